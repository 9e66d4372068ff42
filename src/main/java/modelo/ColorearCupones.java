/*
 * Table cell renderer that colors every cell of a row by that row's value in column 6: green for
 * "ACTIVO", orange for "INACTIVO" and for any other value.
 */
package modelo;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ColorearCupones extends DefaultTableCellRenderer {
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean Selected, boolean hasFocus, int row, int col) {
        
    JLabel l = (JLabel) super.getTableCellRendererComponent(table, value, Selected, hasFocus, row, col);
    
    for(int i = 0; i <= table.getColumnCount(); i ++) {
        // A null in column 6 makes this equals call throw NullPointerException.
        if(table.getValueAt(row, 6).equals("ACTIVO")){
            l.setBackground(new Color(102, 255, 102));
        }else if(table.getValueAt(row, 6).equals("INACTIVO")){
            l.setBackground(new Color(255, 189, 102));
        }else{
            l.setBackground(new Color(255, 189, 102));
        }
    }
    
    return this;
    }
}
