/*
 * Runs a background thread that every 35 seconds rebuilds the shared list Principal.reservasV from
 * Principal.reservas and, when that list is not empty, beeps and shows a red alert dialog. The
 * constructor creates and starts the thread on this object, so creating an instance is enough to
 * start the checks. Choosing the second dialog button closes any window held in
 * Principal.listaVenc and replaces it with a new ListadoVencidas.
 */
package controlador;

import java.awt.Color;
import java.awt.Toolkit;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import modelo.Reserva;

import vista.ListadoVencidas;
import vista.Principal;

public class TempoReservasOld implements Runnable{
    /**
     * The checking thread; run keeps looping only while this field still refers to the thread that
     * is running it.
     */
    Thread h1;

    public TempoReservasOld() {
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
            // Taken on each pass, so the comparison follows the day past midnight.
            Date hoy = Funciones.getDateAct();
            System.out.println("\n--------------------------\n");
            // TempoReservas fills the same list, so each pass holds it from the clear to its
            // last read and the two never mix their entries.
            synchronized (Principal.reservasV) {
                Principal.reservasV.clear();
                System.out.println("Clear Reservas");
                for(Reserva r : Principal.reservas){
                    // A reservation qualifies when its date is today or earlier and
                    // Funciones.reservaAtrasada also accepts it.
                    if((r.getDateReserva().equals(hoy) || r.getDateReserva().before(hoy)) && Funciones.reservaAtrasada(r)){
                        Principal.reservasV.add(r);
                    }
                }
            
                if(Principal.reservasV.size() > 0){
                    Toolkit.getDefaultToolkit().beep();
                    String[] buttons = {"Entendido!", "Ver listado de pendientes"};
                    String msg = "";
                    if(Principal.reservasV.size() == 1){                  
                        msg = "<html><font size='12' color=#ffffdd>Hay 1 reserva pendiente.</font></html>";
                    }else{                            
                        msg = "<html><font size='12' color=#ffffdd>Hay reservas pendientes.<br><br>Actualmente hay " + Principal.reservasV.size() + " reservas<br>vencidas o por vencer proximamente.</font></html>";
                  
                    }
                    UIManager.put("OptionPane.background", Color.RED);
                    UIManager.getLookAndFeelDefaults().put("Panel.background", Color.RED);
                    // Blocks this thread until the user answers, so the 35-second wait starts only
                    // after the dialog closes; the result is the chosen button index, or -1 if the
                    // dialog is closed.
                    int rc = JOptionPane.showOptionDialog(null, msg, "ALERTA!",
                                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE,
                                        null, buttons, buttons[1]);
                
                    // The colors go back to white so that other option panes are not shown in red.
                    UIManager.put("OptionPane.background", Color.white);
                    UIManager.getLookAndFeelDefaults().put("Panel.background", Color.white);
                
                    // Only index 1, the second button, opens the list; the first button or a closed
                    // dialog just dismisses the alert.
                    if(rc == 1){
                        if(Principal.listaVenc != null) Principal.listaVenc.dispose();
                        Principal.listaVenc = new ListadoVencidas();
                        Principal.listaVenc.setTitle("Reservas próximas");
                        Principal.listaVenc.setVisible(true);
                    }
                }
            }
            
            try {
                Thread.sleep(35000);
            } catch (InterruptedException e) {
                // After an interruption the loop still goes on to the next pass.
                JOptionPane.showMessageDialog(null, "Error al actualizar el reloj, por favor reinicie el programa." + e.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
                   
}
