/*
 * Handles popup menu commands on the trips table in Principal, told apart by their exact action
 * command text. Each command first reads the trip code from column 0 of the selected row, then
 * deletes the trip after confirmation, prints a ticket, builds a barcode and label, marks the
 * voucher delivered, or opens the edit window. Database changes open Principal.con, run one
 * operation and close it, then reload the table through Principal.cargarViajes.
 */
package popups;

import controlador.Codebar;
import controlador.Funciones;
import controlador.FuncionesEtiquetas;
import controlador.ImpresionTicket;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import modelo.Viaje;

import vista.EditViaje;
import vista.Principal;

public class PopupActionListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
         //TRAIGO EL VALOR DE LA FILA DONDE SELECCIONE
        String codFila = (String) Principal.tablaViajes.getValueAt(Principal.tablaViajes.getSelectedRow(), 0);
        // Parsed before the command is checked, so every command depends on a selected row whose
        // first column holds the numeric code text that TMViaje produces.
        int codS = Integer.parseInt(codFila);  //COD VIAJE
            
        if (actionEvent.getActionCommand().equals("Eliminar Viaje")) { //ELIMINAR
            int dialogResult = JOptionPane.showConfirmDialog(null, "Desea eliminar el viaje?",
                        "Confirmar eliminación", JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE);
            if(dialogResult == JOptionPane.YES_OPTION){
                Funciones.getViajePorCod(codS);
                // The connection is opened just for this delete and closed right after it.
                Principal.con.conectar();
                Principal.con.eliminarViajePorCod(codS);
                Principal.con.cerrar();
            
                // Reloading makes the deleted row disappear from the table.
                Principal.cargarViajes();  
            }                  
        }
        
        if (actionEvent.getActionCommand().equals("Imprimir Ticket")) { 
            Viaje v = Funciones.getViajePorCod(codS);             
            try {
                ImpresionTicket.imprimirTicketViaje(v);
            } catch (FileNotFoundException ex) {
                // The user is told that the ticket could not be written.
                Logger.getLogger(PopupActionListener.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(null, "Error al imprimir el ticket.\n" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
        
        if (actionEvent.getActionCommand().equals("Imprimir Etiqueta")) { 
            /*
             * TOMO LAS FILAS SELECCIONADAS; CON UNA SOLA FILA GENERO EL CODIGO
             * DE BARRAS Y LA ETIQUETA, CON VARIAS SOLO JUNTO LOS VIAJES
             */

                int[] filasSel= Principal.tablaViajes.getSelectedRows();
                ArrayList<Viaje> vs = new ArrayList<Viaje>();
                Viaje v = new Viaje();
                
                // Exactly one selected row produces a barcode and a PDF label for that trip; with
                // several rows the trips are only gathered into vs.
                if(filasSel.length==1 ){
                    
                    String cod = (String)Principal.tablaViajes.getValueAt(filasSel[0], 0);
                    int codInt = Integer.parseInt(cod);
                    v = Funciones.getViajePorCod(codInt);                    
                    // The barcode text is the loaded trip's code, so trip 12 yields "12".
                    Codebar.generarCodBar(Integer.toString(v.getCod()));
                    
                    FuncionesEtiquetas.genEtiquetaPDF(v);
                }else{
                
                    for (int fila: filasSel){
                        String cod = (String)Principal.tablaViajes.getValueAt(fila, 0);
                        int codInt = Integer.parseInt(cod);System.out.println(cod);
                        vs.add(Funciones.getViajePorCod(codInt));                    
                    }
                }
        }

        if (actionEvent.getActionCommand().equals("Marcar Voucher Entregado")) { 
            Viaje v = Funciones.getViajePorCod(codS); 
            v.setAux2("si");
                
            // The delivery time is stamped only the first time; a trip whose aux1 already holds a
            // time keeps it when marked again.
            if(v.getAux1().equals(""))  //AUX1 UTILIZADO PARA GUARDAR FECHA Y HORA DE ENTREGA
            {
                v.setAux1(Funciones.devolverFechaActualStr()+" "+Funciones.devolverHoraActualStr());
            }
            Principal.con.conectar();
            // The whole trip is written back, carrying aux2 "si" and the aux1 timestamp.
            Principal.con.actualizarViaje(v);
            Principal.con.cerrar();
            
            Principal.cargarViajes();  
        }
        
        if (actionEvent.getActionCommand().equals("Modificar")) { 
            Funciones.getViajePorCod(codS); 
                    
            // Principal.editViajeWindow holds a single edit window; an open one is disposed before
            // a new one for codS takes its place.
            if(Principal.editViajeWindow!=null){  //CIERRO VENTANA MODIFICACION SI ESTA ABIERTA
                Principal.editViajeWindow.dispose();
            }
            Principal.editViajeWindow = new EditViaje(codS);
            Principal.editViajeWindow.setTitle("Actualizar Viaje");
            Principal.editViajeWindow.setVisible(true);
        }
    }
 }
