/*
 * Table cell renderer that colors every cell of a row by that row's value in column 5: green when
 * it equals the string "no", orange otherwise.
 */
package modelo;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ColorearMotos extends DefaultTableCellRenderer {
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean Selected, boolean hasFocus, int row, int col) {
        
    JLabel l = (JLabel) super.getTableCellRendererComponent(table, value, Selected, hasFocus, row, col);
    
    for(int i = 0; i <= table.getColumnCount(); i ++) {
        // The value must be a String to match; any other type is not equal to "no" and gives
        // orange.
        if(!table.getValueAt(row, 5).equals("no")){
            l.setBackground(new Color(255, 189, 102));
        }else{
            l.setBackground(new Color(102, 255, 102));
        }
    }
    
    return this;
    }
}
