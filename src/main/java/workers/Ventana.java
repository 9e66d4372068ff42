/*
 * Small load window shown while WorkerCarga fills the lists of Principal: a progress bar, the
 * state label lbLiq and the label leyenda with the part being loaded.
 */
package workers;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class Ventana extends JFrame {

    public static JLabel lbLiq;
    public static JLabel leyenda;
    public JProgressBar progreso;

    public Ventana() {
        lbLiq = new JLabel(" ", SwingConstants.CENTER);
        leyenda = new JLabel(" ", SwingConstants.CENTER);
        progreso = new JProgressBar(0, 100);
        progreso.setStringPainted(true);
        JPanel etiquetas = new JPanel(new GridLayout(2, 1));
        etiquetas.add(lbLiq);
        etiquetas.add(leyenda);
        getContentPane().add(etiquetas, BorderLayout.CENTER);
        getContentPane().add(progreso, BorderLayout.SOUTH);
        setTitle("Cargando");
        setUndecorated(true);
        setSize(320, 90);
        setLocationRelativeTo(null);
    }
}
