/*
 * Checks the installation's license against a remote service on a background thread and stores the
 * outcome in the options record. It reads Opciones through a new Conector and sends the serial,
 * the database path from Funciones.leerRutaBD and the host name as query parameters. Gson parses
 * the JSON reply into Licencia objects, and the first entry decides whether licInactiva is saved
 * as 0 or 1. Afterwards the flag drives the red license banner in Principal, and
 * Principal.cargarOpt reloads the options.
 */
package workers;

import com.google.gson.Gson;

import controlador.Conector;
import controlador.Funciones;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

import modelo.Licencia;
import modelo.Opciones;

import vista.Principal;

public class WorkerLicencia extends SwingWorker<Double, Integer> {
    
    private JProgressBar progreso;

    @Override
    protected Double doInBackground() throws Exception {
        
        Opciones opt;
        Conector con=new Conector();
        
        con.conectar();
        opt=con.getOpciones();
        con.cerrar();

        try {
            
            // If the host name cannot be resolved it stays empty, and the check still runs.
            String hostname = "";
			try {
				hostname = InetAddress.getLocalHost().getHostName();
			} catch (UnknownHostException e) { }
            
            URL url = new URL("http://licencias.example/licencias/validate_key.php?key=" + opt.getSerial() + "&t=" + Funciones.leerRutaBD() + "&soft=MOTOMENSAJERIA&hn=" + hostname);
            InputStreamReader reader = new InputStreamReader(url.openStream());
            // The reply is parsed as a JSON array. A null result leaves the stored options
            // unchanged and only prints a message.
            Licencia lic[] = new Gson().fromJson(reader, Licencia[].class);
            if(lic != null){                
                // Only the state ACTIVA clears the flag and the reason. Any other state marks the
                // license inactive, with the server's message as the reason.
                if(lic[0].getEstado().equals("ACTIVA")){                        
                    con.conectar();
                    opt.setLicInactiva(0);
                    opt.setMotivoInactiva("");
                    con.actualizarOpciones(opt);
                    con.cerrar();
                } else{                        
                    con.conectar();
                    opt.setLicInactiva(1);
                    opt.setMotivoInactiva(lic[0].getMensaje());
                    con.actualizarOpciones(opt);
                    con.cerrar();
                }
            } else{
                System.out.println("NO SE HA ENCONTRADO LICENCIA");
            }
        } catch (MalformedURLException ex) {
            Logger.getLogger(Ventana.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Ventana.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.NullPointerException ex) {
            Logger.getLogger(Ventana.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // The banner is only ever set here, never reset, so an active license leaves the label and
        // panel as they were.
        if(opt.getLicInactiva()==1){
            Principal.lbLicencia.setText("LICENCIA INACTIVA: " + opt.getMotivoInactiva().toUpperCase());
            Principal.lbLicencia.setForeground(Color.WHITE);
            Principal.panelLicencia.setBackground(Color.RED);
        }
        
        Principal.cargarOpt();
        
        System.out.println("SE HA REVISADO LA LICENCIA");
               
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
