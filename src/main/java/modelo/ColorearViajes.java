/*
 * Table cell renderer that colors every cell of a row by that row's value in column 8: green when
 * it is the string "0", orange for anything else.
 */
package modelo;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ColorearViajes extends DefaultTableCellRenderer {
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean Selected, boolean hasFocus, int row, int col) {
        
    JLabel l = (JLabel) super.getTableCellRendererComponent(table, value, Selected, hasFocus, row, col);
    
    for(int i = 0; i <= table.getColumnCount(); i ++) {
        // The comparison is with a String, so an Integer 0 in that column does not match and
        // paints orange.
        if(!table.getValueAt(row, 8).equals("0")){
            l.setBackground(new Color(255, 189, 102));
        }else{
            l.setBackground(new Color(102, 255, 102));
        }
    }
    
    return this;
    }
}
