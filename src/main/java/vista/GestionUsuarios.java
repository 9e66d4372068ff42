/*
 * The actions of the Usuarios menu: add a user, change a password, delete a user. Each one saves
 * through Principal.con and then reloads the users and the menu.
 */
package vista;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import controlador.Funciones;
import controlador.Validar;

import modelo.Usuario;

/**
 * Runs the user actions of the Usuarios menu: the pedir and confirmar methods ask through
 * JOptionPane dialogs and, on OK or Yes, call the matching method that writes through
 * Principal.con between conectar and cerrar. Each write ends with Principal.cargarUsuarios, which
 * reloads the list and rebuilds the menu, so its items point at fresh Usuario objects.
 */
public class GestionUsuarios {

    /** Refuses a name that Validar.nombreUsuario refuses, with its message. */
    static void agregarUsuario(String nombre, String password) {
        // Called before anything is written, so a refused name saves nothing.
        Validar.nombreUsuario(nombre);
        Usuario u = new Usuario();
        // Names are stored in lower case; the menus show them through Funciones.capitalize.
        u.setNombre(nombre.toLowerCase());
        u.setPassword(password);
        // Every user added here gets the plain usuario type.
        u.setTipo("usuario");
        Principal.con.conectar();
        Principal.con.guardarUsuario(u);
        Principal.con.cerrar();
        Principal.cargarUsuarios();
    }

    static void cambiarPassword(Usuario u, String password) {
        u.setPassword(password);
        Principal.con.conectar();
        Principal.con.actualizarUsuario(u);
        Principal.con.cerrar();
        Principal.cargarUsuarios();
    }

    static void eliminarUsuario(Usuario u) {
        Principal.con.conectar();
        Principal.con.eliminarUsuarioPorCod(u.getCod());
        Principal.con.cerrar();
        Principal.cargarUsuarios();
    }

    static void pedirNuevoUsuario() {
        JTextField nombre = new JTextField();
        JPasswordField password = new JPasswordField();
        JPanel panel = new JPanel(new GridLayout(2, 2, 4, 4));
        panel.add(new JLabel("Nombre:"));
        panel.add(nombre);
        panel.add(new JLabel("Contraseña:"));
        panel.add(password);
        if (JOptionPane.showConfirmDialog(null, panel, "Agregar usuario", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            try {
                // getPassword returns a char array, and String.valueOf turns it into the text that
                // is stored.
                agregarUsuario(nombre.getText(), String.valueOf(password.getPassword()));
            } catch (RuntimeException e) {
                // A validation refusal, or any other runtime failure while saving, is shown as an
                // info message instead of reaching the menu action.
                JOptionPane.showMessageDialog(null, e.getMessage(), "..:: INFO ::..", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    static void pedirPassword(Usuario u) {
        JPasswordField password = new JPasswordField();
        if (JOptionPane.showConfirmDialog(null, password, "Nueva contraseña de " + Funciones.capitalize(u.getNombre()),
                JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            // Cancel or closing the dialog changes nothing; OK saves whatever the field holds, an
            // empty one included.
            cambiarPassword(u, String.valueOf(password.getPassword()));
        }
    }

    static void confirmarEliminar(Usuario u) {
        if (JOptionPane.showConfirmDialog(null, "Desea eliminar el usuario " + Funciones.capitalize(u.getNombre()) + "?",
                "Confirmar eliminación", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            eliminarUsuario(u);
        }
    }
}
