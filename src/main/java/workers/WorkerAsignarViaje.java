/*
 * Assigns each trip in viajes to the motorcycle codMoto on a background thread, opening and
 * closing Principal.con once per trip. A trip whose update throws is collected in viajesPendientes
 * and does not stop the loop. Percentages pass through publish to process, which sets the bar
 * given by setProgreso, so setViajes, setCodMoto and setProgreso must be called before execute. At
 * the end a dialog reports the result, the main trip list is refreshed and the assignment window
 * is disposed.
 */
package workers;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import modelo.Viaje;

import vista.AsignarViajes;
import vista.Principal;

public class WorkerAsignarViaje extends SwingWorker<Double, Integer> {
    
    private ArrayList<Viaje> viajes;
    private ArrayList<Viaje> viajesPendientes;
    private int codMoto;
    private JProgressBar progreso;

    public ArrayList<Viaje> getViajes() {
        return viajes;
    }

    public void setViajes(ArrayList<Viaje> viajes) {
        this.viajes = viajes;
    }

    public int getCodMoto() {
        return codMoto;
    }

    public void setCodMoto(int codMoto) {
        this.codMoto = codMoto;
    }

    
    
    @Override
    protected Double doInBackground() throws Exception {
        
        boolean hayPendientes=false;
        viajesPendientes=new ArrayList<>();
               
        // The window's widgets are changed on the event thread only.
        SwingUtilities.invokeLater(() -> AsignarViajes.vAs.lbLiq.setText("Asignando"));
        
        for(int i=0; i<viajes.size(); i++){
            
            // This is the percentage of trips started, counted before each update: with 4 trips it
            // goes 25, 50, 75, 100. An empty list skips the loop, so nothing is divided by zero.
            int newVal=(i+1)*100/viajes.size();
                    
            String paso = i+1 + " de " + Integer.toString(viajes.size());
            SwingUtilities.invokeLater(() -> AsignarViajes.vAs.leyenda.setText(paso));
            this.publish(newVal);
            
            try {
                
                Principal.con.conectar();
                Principal.con.actualizarMotoViaje(viajes.get(i).getCod(), codMoto);
                Principal.con.cerrar();
                
            } catch (Exception e) {
                
                // Los viajes que fallan quedan pendientes para reintentar
                viajesPendientes.add(viajes.get(i));
                hayPendientes=true;
                
            }
            
        }
        
        // A lambda can only capture effectively final locals, so hayPendientes is copied first.
        boolean pendientes = hayPendientes;
        // invokeAndWait blocks this thread until the dialog is closed and the window is updated,
        // so the list refresh below runs only after the user has seen the result.
        SwingUtilities.invokeAndWait(() -> {
            if(pendientes){
                JOptionPane.showMessageDialog(null,"Algunos viajes no pudieron ser asignados, vuelva a intentarlo.","*** ERROR ***",JOptionPane.ERROR_MESSAGE);
                AsignarViajes.cargarViajesPendientes(viajesPendientes);
                AsignarViajes.setNotif("Se muestran " + Integer.toString(viajesPendientes.size()) + " viajes que no fueron asignados.");
            } else {
                AsignarViajes.setNotif("");
                AsignarViajes.clearViajes();
                AsignarViajes.setNotif("Todos los viajes fueron asignados.");
            }
        
            AsignarViajes.vAs.lbLiq.setText("Finalizado");
            AsignarViajes.vAs.btnCerrar.setEnabled(true);
        });
        
        Principal.actualizarListaViajes();
    
        SwingUtilities.invokeLater(AsignarViajes.vAs::dispose);
        
        return 100.0;
        
    }

    @Override
    protected void process(List<Integer> chunks) {
        System.out.println("process() esta en el hilo " + Thread.currentThread().getName());
        // Several publish calls may be merged into one chunk list, and only the newest percentage
        // matters, so the last element is shown.
        progreso.setValue(chunks.get(chunks.size() - 1));
    }

    public void setProgreso(JProgressBar prog) {
        this.progreso = prog;
    }
    
}
