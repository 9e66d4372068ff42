/*
 * Drives the startup load shown in a loading window. Each of twelve steps names a section on
 * Ventana.leyenda, calls one Principal loader and publishes its percentage, with the options
 * loaded first. Step 1 replaces Principal's newClientes, newMotos, newViajes and newReservas with
 * empty lists. After the loop the labels show the finished state and Principal.loadWindow is
 * disposed. setProgreso must be called before execute, because process writes to that bar.
 */
package workers;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

import vista.Principal;

public class WorkerCarga extends SwingWorker<Double, Integer> {
    private JProgressBar progreso;

    @Override
    protected Double doInBackground() throws Exception {
        
        Ventana.lbLiq.setText("Cargando...");
        
        // This keeps the loading window above the others while the loaders run, until it is
        // disposed after the loop.
        Principal.loadWindow.setAlwaysOnTop(true);
        
        for(int i=0; i<12; i++){
            
            // Step i reports (i+1)*100/12 with integer division: 8, 16, 25 and so on up to 91 for
            // i = 10, then 100 for i = 11.
            int newVal=(i+1)*100/12;
            
            
            // No case matches i = 11, so the last pass only publishes 100.
            switch(i){
                case 0:                         
                    Ventana.leyenda.setText("OPCIONES");
                    Principal.cargarOpt();
                    break;
                 case 1:
                    Ventana.leyenda.setText("LISTAS VACÍAS");
                    Principal.newClientes = new ArrayList<>();
                    Principal.newMotos = new ArrayList<>();
                    Principal.newViajes = new ArrayList<>();
                    Principal.newReservas = new ArrayList<>();
                    break;
                case 2:
                    Ventana.leyenda.setText("MENÚ VIAJES");
                    Principal.cargaMenuViajes();
                    break;
                case 3:
                    Ventana.leyenda.setText("MENÚ USUARIOS");
                    Principal.cargaMenuUsuarios();
                    break;
                case 4:
                    Ventana.leyenda.setText("MENÚ MOTOS");
                    Principal.cargaMenuMotos();
                    break;
                case 5:
                    Ventana.leyenda.setText("CLIENTES");
                    Principal.cargarClientes();
                    break;
                case 6:
                    Ventana.leyenda.setText("MOTOS");
                    Principal.cargarMotos();
                    break;
                case 7:                                        
                    Ventana.leyenda.setText("VIAJES");
                    Principal.cargarViajes();
                    break;
                case 8:                    
                    Ventana.leyenda.setText("RESERVAS");
                    Principal.cargarReservas();
                    break;
                case 9:                    
                    Ventana.leyenda.setText("TEMPORIZADORES");
                    Principal.cargarTempos();
                    break;
                case 10:
                    Ventana.leyenda.setText("USUARIOS");
                    Principal.cargarUsuarios();
                    break;
                
            }
            this.publish(newVal);
        }
        
        Ventana.lbLiq.setText("Finalizado.");
        Ventana.leyenda.setText("");
        Principal.loadWindow.dispose();
        
        return 100.0;
        
    }
    
    @Override
    protected void process(List<Integer> chunks){
        // Only the first value of each chunk list is taken, so when publishes are merged the bar
        // shows the earliest of them until the next call.
        progreso.setValue(chunks.get(0));
    }

    public void setProgreso(JProgressBar prog) {
        this.progreso = prog;
    }
    
}
