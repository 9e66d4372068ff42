/*
 * Table cell renderer that gives every cell a white background; it is set after the call to super,
 * so selected cells are white too.
 */
package modelo;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ColorearViajesWhite extends DefaultTableCellRenderer {
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean Selected, boolean hasFocus, int row, int col) {
        
    JLabel l = (JLabel) super.getTableCellRendererComponent(table, value, Selected, hasFocus, row, col);
    
    for(int i = 0; i <= table.getColumnCount(); i ++) {

        l.setBackground(Color.WHITE);

    }
    
    // Returns this renderer, which the call to super has already set up with the cell's value.
    return this;
    }
}
