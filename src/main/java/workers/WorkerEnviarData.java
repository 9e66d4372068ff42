/*
 * Uploads base.db through FuncionesPSI.uploadFile on a background thread. MantDB.enviar is
 * disabled during the upload, and a dialog reports success or failure.
 */
package workers;

import controlador.FuncionesPSI;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

import vista.MantDB;

public class WorkerEnviarData extends SwingWorker<Double, Integer> {
    private JProgressBar progreso;

    @Override
    protected Double doInBackground() throws Exception {
        
        try {
            MantDB.enviar.setEnabled(false);
            FuncionesPSI.uploadFile("base.db");
            // The button is enabled again on both paths, so a failed upload can be retried. The
            // dialog is shown first, so the button stays disabled until it is closed.
            JOptionPane.showMessageDialog(null,"Se ha enviado la información para la revisión","OK",JOptionPane.INFORMATION_MESSAGE);
            MantDB.enviar.setEnabled(true);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null,"Se ha producido un error al enviar la información para la revisión","ERROR",JOptionPane.ERROR_MESSAGE);
            MantDB.enviar.setEnabled(true);
        }
               
        return 100.0;
        
    }
    
    @Override
    protected void process(List<Integer> chunks){
        progreso.setValue(chunks.get(0));
    }

    public void setProgreso(JProgressBar prog) {
        this.progreso = prog;
    }
    
}
