/*
 * Small dialog to choose the folder and the file name of the JPG that EditViaje.GenerarDatosJPG
 * draws for a trip.
 */
package vista;

import java.awt.GridLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Collects a folder, preset to the user's home, and a file name, preset to viaje_ plus the given
 * code plus .jpg, then asks EditViaje.GenerarDatosJPG to write the image at their joined path. A
 * success message closes the window; any exception keeps it open with the error shown.
 */
public class RutaJPG extends JFrame {

    JTextField carpeta = new JTextField(System.getProperty("user.home"));
    JTextField nombre;

    public RutaJPG(String cod) {
        nombre = new JTextField("viaje_" + cod + ".jpg");
        JButton btnCarpeta = new JButton("Elegir carpeta");
        btnCarpeta.addActionListener(e -> {
            JFileChooser fc = new JFileChooser(carpeta.getText());
            // Only folders can be picked; the file name stays in its own field.
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                carpeta.setText(fc.getSelectedFile().getAbsolutePath());
            }
        });
        JButton btnGuardar = new JButton("Guardar");
        btnGuardar.addActionListener(e -> guardar());
        getContentPane().setLayout(new GridLayout(3, 2, 4, 4));
        getContentPane().add(carpeta);
        getContentPane().add(btnCarpeta);
        getContentPane().add(new JLabel("Nombre del archivo:"));
        getContentPane().add(nombre);
        getContentPane().add(new JLabel());
        getContentPane().add(btnGuardar);
        setSize(520, 130);
        setLocationRelativeTo(null);
    }

    void guardar() {
        // The folder and the name are joined with the platform separator, for example the home
        // folder plus viaje_12.jpg.
        File archivo = new File(carpeta.getText(), nombre.getText());
        try {
            EditViaje.GenerarDatosJPG(archivo.getAbsolutePath());
            JOptionPane.showMessageDialog(null, "Imagen guardada en:\n" + archivo.getAbsolutePath(), "OK", JOptionPane.INFORMATION_MESSAGE);
            dispose();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "No se pudo guardar la imagen.\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
