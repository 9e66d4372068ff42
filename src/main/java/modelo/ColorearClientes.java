/*
 * Table cell renderer that colors every cell of a row by that row's value in column 6: green when
 * it equals the string "no", orange otherwise.
 */
package modelo;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ColorearClientes extends DefaultTableCellRenderer {
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean Selected, boolean hasFocus, int row, int col) {
        
    JLabel l = (JLabel) super.getTableCellRendererComponent(table, value, Selected, hasFocus, row, col);
    
    for(int i = 0; i <= table.getColumnCount(); i ++) {
        if(!table.getValueAt(row, 6).equals("no")){
            // Set after the call to super, so this color also replaces the selection highlight.
            l.setBackground(new Color(255, 189, 102));
        }else{
            l.setBackground(new Color(102, 255, 102));
        }
    }
    
    return this;
    }
}
