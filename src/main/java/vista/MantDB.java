/*
 * Database upkeep: clears clients, trips, reservations or motos after a confirmation and reloads
 * the lists; the enviar button sends the database for review (WorkerEnviarData).
 */
package vista;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import workers.WorkerEnviarData;

/**
 * Shows four buttons that each clear one table after a Yes in a warning dialog, and a fifth that
 * starts WorkerEnviarData in the background. Every clearing connects, runs one delete, disconnects
 * and then reloads clients, motos, trips and reservations, so the shared lists and the motos menu
 * match the database.
 */
public class MantDB extends JFrame {

    /**
     * Static so code outside this window can reach the button; each new window replaces it.
     */
    public static JButton enviar;

    public MantDB() {
        getContentPane().setLayout(new GridLayout(5, 1, 4, 4));
        agregarBoton("Borrar clientes", "todos los clientes", 0);
        agregarBoton("Borrar viajes", "todos los viajes", 1);
        agregarBoton("Borrar reservas", "todas las reservas", 2);
        agregarBoton("Borrar motos", "todas las motos", 3);
        enviar = new JButton("Enviar base de datos para revisión");
        enviar.addActionListener(e -> new WorkerEnviarData().execute());
        getContentPane().add(enviar);
        setSize(360, 260);
        setLocationRelativeTo(null);
    }

    /**
     * The que text goes into the confirmation question, and tabla picks the delete that borrar
     * runs.
     */
    private void agregarBoton(String texto, String que, int tabla) {
        JButton boton = new JButton(texto);
        boton.addActionListener(e -> {
            if (JOptionPane.showConfirmDialog(this, "Desea borrar " + que + "?", "Confirmar",
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
                borrar(tabla);
            }
        });
        getContentPane().add(boton);
    }

    static void borrar(int tabla) {
        Principal.con.conectar();
        switch (tabla) {
            case 0:
                Principal.con.borrarClientes();
                break;
            case 1:
                Principal.con.borrarViajes();
                break;
            case 2:
                Principal.con.borrarReservas();
                break;
            // Any code other than 0, 1 or 2 clears the motos.
            default:
                Principal.con.borrarMotos();
        }
        Principal.con.cerrar();
        Principal.cargarClientes();
        Principal.cargarMotos();
        Principal.cargarViajes();
        Principal.cargarReservas();
    }
}
