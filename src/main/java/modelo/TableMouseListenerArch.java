/*
 * Holds a JTable but handles mouse presses with an empty method, so attaching it has no effect.
 */
package modelo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

public class TableMouseListenerArch extends MouseAdapter {

    private JTable table;

    public TableMouseListenerArch(JTable table) {
        this.table = table;
    }

    @Override
    public void mousePressed(MouseEvent event) {
    }
}
