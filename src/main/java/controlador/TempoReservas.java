/*
 * Runs a background thread that checks reservations every 35 seconds. On each pass it refills the
 * shared Principal.reservasV list with overdue reservations and updates the reservations panel:
 * red with a beep and a count when any are found, green otherwise.
 */
package controlador;

import java.awt.Color;
import java.awt.Toolkit;
import java.util.Date;

import javax.swing.JOptionPane;

import modelo.Reserva;

import vista.Principal;

public class TempoReservas implements Runnable {

    /**
     * This is the thread started by the constructor. The loop in run keeps going only while the
     * running thread is this one.
     */
    Thread h1;

    public TempoReservas() {
        initComponents();
        h1 = new Thread(this);
        h1.start();
    }

    private void initComponents() {
    }

    @Override
    public void run() {
        Thread ct = Thread.currentThread();
        while (ct == h1) {
            // hoy is today's date without the time, taken on each pass, so it compares with the
            // stored reservation dates and follows the day past midnight.
            Date hoy = Funciones.getDateAct();
            System.out.println("\n--------------------------\n");
            // TempoReservasOld fills the same list, so each pass holds it from the clear to its
            // last read and the two never mix their entries.
            synchronized (Principal.reservasV) {
                // The list is cleared before each scan so that reservations from earlier passes do not
                // pile up.
                Principal.reservasV.clear();
                System.out.println("Clear Reservas");
                for (Reserva r : Principal.reservas) {
                    System.out.println("RESERVA "+r.getFechaReserva()+"   "+r.getHoraReserva());
                    System.out.println("RESERVA "+r.getDateReserva()+"   "+r.getHoraReserva());
                    // A reservation counts as overdue when its date equals hoy and
                    // Funciones.reservaAtrasada reports it late, or when its date is before hoy. The
                    // two tests cannot both hold, so no reservation is added twice.
                    if (r.getDateReserva().equals(hoy) && Funciones.reservaAtrasada(r)) {
                        Principal.reservasV.add(r);
                    }
                    if (r.getDateReserva().before(hoy)) {
                        Principal.reservasV.add(r);
                    }
                }
                System.out.println("Reservas atrasadas: "+Integer.toString(Principal.reservasV.size()));
                if (Principal.reservasV.size() > 0) {
                    if (Principal.reservasV.size() == 1) {
                        Toolkit.getDefaultToolkit().beep();
                        Principal.panelRes.setBackground(Color.red);
                        Principal.panelRes.setForeground(Color.white);
                        Principal.lbRes.setText("1 reserva pendiente");
                    } else {
                        Toolkit.getDefaultToolkit().beep();
                        Principal.panelRes.setBackground(Color.red);
                        Principal.panelRes.setForeground(Color.white);
                        Principal.lbRes.setText(Integer.toString(Principal.reservasV.size()) + " reservas pendientes");
                    }
                } else {
                    Principal.panelRes.setBackground(new Color(0, 153, 0));
                    Principal.panelRes.setForeground(Color.white);
                    Principal.lbRes.setText("Sin reservas pendientes");
                }
            }

            try {
                Thread.sleep(35000);
            } catch (InterruptedException e) {
                JOptionPane.showMessageDialog(null, "Error al actualizar RESERVAS, por favor reinicie el programa." + e.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
