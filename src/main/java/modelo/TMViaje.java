/*
 * Adapts a list of Viaje records into a read-only Swing table of nine columns, turning each field
 * into display text. The list given to the constructor is held by reference, so row count and cell
 * values follow whatever it holds when the table asks. The Moto and Cliente columns resolve their
 * codes through Funciones on every cell request. The listener methods keep no listeners, so this
 * model never sends change events.
 */
package modelo;

import controlador.Funciones;

import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Implementa TableModel para manejar viajes.
 */
public class TMViaje implements TableModel{

    /**
     * Shared with the caller, not copied: a later change to the list is seen by the next
     * getRowCount or getValueAt call.
     */
    private List<Viaje> viajes;          //LISTA DE VIAJES
    
    public TMViaje (List<Viaje> lista)
    {
        this.viajes = lista;              //LISTA DE VIAJES
    }
    
    @Override
    public int getRowCount() {
        return this.viajes.size();
    }

    @Override
    public int getColumnCount() {
        // Must match the cases 0 to 8 in getColumnName and getValueAt; any index above 8 gets a
        // null title and a null value.
        return 9;

    }

    @Override
    public String getColumnName(int columnIndex) { //TITULOS DE CADA COLUMNA
        // Stays null for an index outside 0 to 8.
        String titulo=null;
        switch (columnIndex){
            case 0: //COD
                titulo="Cód";
                break;
            case 1: //FECHA
                titulo="Fecha";
                break;
            case 2://MOTO
                titulo="Moto";
                break;
            case 3: //CLIENTE
                titulo="Cliente";
                break;
            case 4: //ORIGEN
                titulo="Origen";
                break;
            case 5: //DESTINO
                titulo="Destino";
                break;
            case 6:
                titulo="Tipo";
                break;
            case 7: //PAGO
                titulo="Pago";
                break;
            case 8: //IMPORTE
                titulo="Importe";
                break;
       }
       return titulo;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        
        // Only the code column is declared Integer; every other index, including out-of-range
        // ones, is reported as String.
        if (columnIndex == 0)
            return Integer.class;
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, so a JTable never opens an editor on this model.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        //obtiene el "obj" de tipo viaje de la lista
        Viaje viaje = viajes.get(rowIndex);
        // Returned as null when columnIndex is outside 0 to 8.
        String valor=null;
       
        switch (columnIndex) {
             case 0: //COD
                 valor = Integer.toString(viaje.getCod());
                 break;
             case 1: //FECHA
                 valor = viaje.getFecha();
                 break;
             case 2: //MOTO
                 // The motorcycle record is looked up by the trip's moto code each time the cell
                 // is drawn, and its name is shown capitalized.
                 valor = Funciones.capitalize(Funciones.getMotoPorCod(viaje.getCodMoto()).getNombre());
                 break;
             case 3: //CLIENTE
                 valor = Funciones.capitalize(Funciones.getClientePorCod(viaje.getCodCliente()).getNombre());
                 break;
             case 4: //ORIGEN             
                 valor = Funciones.capitalize(viaje.getOrigen());
                 break;
             case 5: //DESTINO
                 // The locality is appended only when it is non-empty: destino "centro" with
                 // locDest "norte" becomes capitalize("centro - norte").
                 if (viaje.getLocDest().equals("")){
                     valor = Funciones.capitalize(viaje.getDestino());
                 }else{
                     valor = Funciones.capitalize(viaje.getDestino()+" - "+viaje.getLocDest());
                 }
                 break;               
             case 6: //TIPO
                // Only aux3 exactly equal to "web" shows WEB; any other value shows NORMAL.
                if(viaje.getAux3().equals("web")){
                    valor = "WEB";
                }else{
                    valor = "NORMAL";
                }
                 break;
             case 7: //PAGO
                // Tipo "cc" maps to CC and "eft" to EFECTIVO; every other value falls through to
                // M. FLEX.
                if (viaje.getTipo().equals("cc")){
                    valor = "CC";
                }else if(viaje.getTipo().equals("eft")){
                    valor = "EFECTIVO";
                }else{
                    valor = "M. FLEX";
                }
                 break;
             case 8: //IMPORTE
                 valor = Integer.toString(viaje.getImporte()); 
                 break;                             
         }              
        return valor;
       
    }

    /**
     * Left empty because isCellEditable returns false for all cells.
     */
    @Override
    public void setValueAt(Object valor, int rowIndex, int columnIndex) {
        
    }

    /**
     * Listeners are not stored, so no TableModelEvent ever reaches a registered table.
     */
    @Override
    public void addTableModelListener(TableModelListener l) {
        
    }

    @Override
    public void removeTableModelListener(TableModelListener l) {
        
    }
}
