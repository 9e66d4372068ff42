/*
 * Runs one background refresh of the trip list. It shows a status text on Principal.lbInfoViajes,
 * calls Principal.cargarViajes, publishes one progress value and clears the text before returning
 * 100.0.
 */
package workers;

import java.util.List;

import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

import vista.Principal;

public class WorkerActViajes extends SwingWorker<Double, Integer> {

    @Override
    protected Double doInBackground() throws Exception {
        
        for(int i=0; i<1; i++){
            // The loop makes a single pass with i = 0, so newVal is (0+1)*100/10 = 10, not 100.
            int newVal=(i+1)*100/10;
            switch(i){
                case 0:                                        
                    Principal.lbInfoViajes.setText("Actualizando listado de viajes...");
                    Principal.cargarViajes();
                    break;
                
            }
            this.publish(newVal);
        }
        
        Principal.lbInfoViajes.setText("");
        
        return 100.0;
        
    }
    
    /**
     * process and setProgreso do nothing here, so the published value reaches no progress bar.
     */
    @Override
    protected void process(List<Integer> chunks){
    }

    public void setProgreso(JProgressBar prog) {
    }
    
}
