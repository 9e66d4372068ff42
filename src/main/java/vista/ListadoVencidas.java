/*
 * Window that lists the overdue reservations that TempoReservasOld found (Principal.reservasV):
 * client, date, time, origin and destination.
 */
package vista;

import controlador.Funciones;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import modelo.Reserva;

/**
 * Shows a read-only table of overdue reservations, one row per entry of Principal.reservasV at the
 * moment the window is built, with the client name and both places capitalized.
 */
public class ListadoVencidas extends JFrame {

    JTable tabla;

    public ListadoVencidas() {
        DefaultTableModel modelo = new DefaultTableModel(
                new Object[]{"Cliente", "Fecha", "Hora", "Origen", "Destino"}, 0);
        for (Reserva r : Principal.reservasV) {
            // The client name is looked up by code, so it depends on Principal.clientes being
            // loaded.
            modelo.addRow(new Object[]{
                Funciones.capitalize(Funciones.getClientePorCod(r.getCodCliente()).getNombre()),
                r.getFechaReserva(), r.getHoraReserva(),
                Funciones.capitalize(r.getOrigen()), Funciones.capitalize(r.getDestino())});
        }
        tabla = new JTable(modelo);
        // A null editor for Object cells makes every column read-only.
        tabla.setDefaultEditor(Object.class, null);
        getContentPane().add(new JScrollPane(tabla));
        setSize(700, 300);
        setLocationRelativeTo(null);
    }
}
