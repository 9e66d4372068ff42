/*
 * Gives a moto to the trips that have none yet: the user chooses the moto and ticks the trips,
 * WorkerAsignarViaje stores them and the assigned trips are printed on one ticket.
 */
package vista;

import controlador.Funciones;
import controlador.ImpresionTicket;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import modelo.Moto;
import modelo.Viaje;

import workers.WorkerAsignarViaje;

/**
 * Table rows and the pendientes list are static, so every instance of this window shares them and
 * each new window replaces the previous rows.
 */
public class AsignarViajes extends JFrame {

    /**
     * Reassigned by each constructor call, so it points to the most recently built window.
     */
    public static AsignarViajes vAs;
    public JLabel lbLiq = new JLabel(" ");
    public JLabel leyenda = new JLabel(" ");
    /**
     * asignar disables it while the worker runs.
     */
    public JButton btnCerrar = new JButton("Cerrar");

    /**
     * Row i of modelo is always pendientes.get(i). cargarViajesPendientes fills both together and
     * clearViajes empties both together, which is how asignar maps ticked rows back to Viaje
     * objects.
     */
    private static final ArrayList<Viaje> pendientes = new ArrayList<>();
    /**
     * Column 0 is Boolean so the table draws a checkbox, and it is the only editable column. The
     * other columns are display text.
     */
    private static final DefaultTableModel modelo = new DefaultTableModel(new Object[]{"Asignar", "Cód", "Fecha", "Cliente", "Destino"}, 0) {
        @Override
        public Class<?> getColumnClass(int col) {
            return col == 0 ? Boolean.class : String.class;
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return col == 0;
        }
    };
    /**
     * Static, so setNotif can be called without holding a window.
     */
    private static final JLabel lbNotif = new JLabel(" ");

    JComboBox<String> comboMotos = new JComboBox<>();
    JProgressBar progreso = new JProgressBar(0, 100);
    WorkerAsignarViaje worker;

    public AsignarViajes() {
        vAs = this;
        // Offered as the first choice. Unless a moto carries this name, getMotoPorNombre returns
        // an empty Moto with cod 0, and asignar refuses to proceed.
        comboMotos.addItem("Sin especificar");
        for (Moto m : Principal.motos) {
            comboMotos.addItem(Funciones.capitalize(m.getNombre()));
        }
        ArrayList<Viaje> sinMoto = new ArrayList<>();
        // Only trips with codMoto 0, meaning no moto yet, are offered.
        for (Viaje v : Principal.viajes) {
            if (v.getCodMoto() == 0) {
                sinMoto.add(v);
            }
        }
        // The model is static, so this load also removes rows left by an earlier window.
        cargarViajesPendientes(sinMoto);
        setNotif("");

        JButton btnAsignar = new JButton("Asignar");
        btnAsignar.addActionListener(e -> asignar());
        btnCerrar.addActionListener(e -> dispose());
        JPanel arriba = new JPanel(new FlowLayout(FlowLayout.LEFT));
        arriba.add(new JLabel("Moto:"));
        arriba.add(comboMotos);
        arriba.add(btnAsignar);
        arriba.add(btnCerrar);
        JPanel abajo = new JPanel(new FlowLayout(FlowLayout.LEFT));
        abajo.add(progreso);
        abajo.add(lbLiq);
        abajo.add(leyenda);
        abajo.add(lbNotif);
        getContentPane().add(arriba, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(new JTable(modelo)), BorderLayout.CENTER);
        getContentPane().add(abajo, BorderLayout.SOUTH);
        setSize(800, 450);
        setLocationRelativeTo(null);
    }

    /**
     * Clears before adding, so loading the same list twice does not duplicate rows and pendientes
     * stays aligned with the rows.
     */
    public static void cargarViajesPendientes(ArrayList<Viaje> lista) {
        clearViajes();
        for (Viaje v : lista) {
            pendientes.add(v);
            // A client code that is not found gives an empty Cliente, so the row shows a blank
            // name instead of failing.
            modelo.addRow(new Object[]{false, Integer.toString(v.getCod()), v.getFecha(),
                Funciones.capitalize(Funciones.getClientePorCod(v.getCodCliente()).getNombre()),
                Funciones.capitalize(v.getDestino())});
        }
    }

    public static void setNotif(String texto) {
        lbNotif.setText(texto);
    }

    public static void clearViajes() {
        pendientes.clear();
        modelo.setRowCount(0);
    }

    /**
     * Collects the ticked trips, checks that a real moto and at least one trip were chosen, then
     * hands them to the worker.
     */
    void asignar() {
        Moto moto = Funciones.getMotoPorNombre((String) comboMotos.getSelectedItem());
        ArrayList<Viaje> elegidos = new ArrayList<>();
        for (int i = 0; i < modelo.getRowCount(); i++) {
            // Boolean.TRUE.equals also handles a null cell value, treating it as unticked.
            if (Boolean.TRUE.equals(modelo.getValueAt(i, 0))) {
                elegidos.add(pendientes.get(i));
            }
        }
        if (moto.getCod() == 0) {
            JOptionPane.showMessageDialog(this, "Debe elegir una moto.", "..:: INFO ::..", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (elegidos.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Debe marcar al menos un viaje.", "..:: INFO ::..", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        btnCerrar.setEnabled(false);
        worker = new WorkerAsignarViaje();
        worker.setViajes(elegidos);
        worker.setCodMoto(moto.getCod());
        worker.setProgreso(progreso);
        // SwingWorker fires this state change on the event thread. When the state reaches DONE,
        // the same Viaje objects held in pendientes get the moto code in memory and are then
        // printed on one ticket. A printing error is only logged.
        worker.addPropertyChangeListener(e -> {
            if (e.getNewValue() == SwingWorker.StateValue.DONE) {
                for (Viaje v : elegidos) {
                    v.setCodMoto(moto.getCod());
                }
                try {
                    ImpresionTicket.imprimirTicketsVAsignados(elegidos);
                } catch (Exception ex) {
                    System.err.println(ex.getMessage());
                }
            }
        });
        worker.execute();
    }
}
