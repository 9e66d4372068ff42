/*
 * Small dialog that changes the date of one trip, then refreshes EditViaje and the trips table.
 */
package vista;

import controlador.Funciones;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import modelo.Viaje;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Changes the date of one trip: the picker starts at the trip's stored date in dd/MM/yyyy, and
 * saving writes the new date, refreshes the open trip editor and the trips table, then closes the
 * window.
 */
public class EditFecha extends JFrame {

    private final int cod;
    JXDatePicker fecha = new JXDatePicker();

    public EditFecha(int cod) {
        this.cod = cod;
        fecha.setFormats("dd/MM/yyyy");
        fecha.setDate(Funciones.stringADate(Funciones.getViajePorCod(cod).getFecha()));
        JButton btnGuardar = new JButton("Guardar");
        btnGuardar.addActionListener(e -> guardar());
        getContentPane().setLayout(new FlowLayout());
        getContentPane().add(new JLabel("Fecha:"));
        getContentPane().add(fecha);
        getContentPane().add(btnGuardar);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Reloads the trip by its code so the update carries its current stored fields with only the
     * date replaced.
     */
    void guardar() {
        Principal.con.conectar();
        Viaje v = Principal.con.getViajePorCod(cod);
        v.setFecha(Funciones.dateAString(fecha.getDate()));
        Principal.con.actualizarViaje(v);
        Principal.con.cerrar();
        EditViaje.refreshViaje();
        Principal.workerActViajes();
        dispose();
    }
}
