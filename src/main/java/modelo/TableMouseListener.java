/*
 * On a mouse press in a trips table, selects the row under the pointer, reads that row's code from
 * column 0 of Principal.tablaViajes and loads the trip through Funciones. It then adjusts shared
 * popup menu items in Principal: the voucher item is disabled for a delivered voucher, and the
 * data item shows the trip code with fixed colors on the data and delete items.
 */
package modelo;

import controlador.Funciones;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import vista.Principal;

public class TableMouseListener extends MouseAdapter {

    private JTable table;

    public TableMouseListener(JTable table) {
        this.table = table;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        // selects the row at which point the mouse is clicked
        Point point = event.getPoint();
        int currentRow = table.rowAtPoint(point);
        table.setRowSelectionInterval(currentRow, currentRow);
        // Reads the code from Principal.tablaViajes, not the table field, at the same row index,
        // so both must be the same table for the code to match the clicked row.
        String codFila = (String) Principal.tablaViajes.getValueAt(table.rowAtPoint(point), 0);
        Viaje v = Funciones.getViajePorCod(Integer.parseInt(codFila));
        String tipo="";
            
            // Aux2 "si" marks a delivered voucher, so the option to mark it is disabled.
            if (v.getAux2().equals("si")){ //VOUCHER ENTREGADO
                Principal.menuItemVoucher.setEnabled(false);
            }else{
                Principal.menuItemVoucher.setEnabled(true);
            }
            // For trip code 12 the label starts with "CÓD: 12".
            Principal.menuItemDatos.setText("CÓD: "+Integer.toString(v.getCod())+"  ("+tipo+")");
            Principal.menuItemDatos.setBackground(Color.yellow);
            Principal.menuItemEliminar.setBackground(Color.red);
            Principal.menuItemEliminar.setForeground(Color.white);
    }
}
