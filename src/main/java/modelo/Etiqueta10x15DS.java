/*
 * Supplies JasperReports with one row per Viaje added through addViaje, for printing 10x15
 * shipping labels. next moves an index that starts at -1, and getFieldValue returns, by field
 * name, values of the current trip formatted through Funciones, or settings from Principal.opt
 * that repeat on every label.
 */
package modelo;

import controlador.Funciones;

import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import vista.Principal;

/**
 * Devuelve valores para etiquetas de envios (10x15)
 */
public class Etiqueta10x15DS implements JRDataSource{
    
    private List<Viaje> listaViajes;
    /**
     * Starts at -1 so the first call to next selects the first trip; it is never reset.
     */
    private int indiceViaje = -1;

    public Etiqueta10x15DS() {
        listaViajes = new ArrayList<Viaje>();
    }

    @Override
    public boolean next() throws JRException {
        return ++indiceViaje < listaViajes.size();
    }
    
    public void addViaje(Viaje viaje){
        listaViajes.add(viaje);
    }

    @Override
    public Object getFieldValue(JRField jrf) throws JRException {
        
        Object valor = null;
        
        if("destino".equals(jrf.getName())) {
            
            valor =  Funciones.capitalize(listaViajes.get(indiceViaje).getDestino());
            
        }else if("origen".equals(jrf.getName())) {  
            
            valor =  Funciones.capitalize(listaViajes.get(indiceViaje).getOrigen());
            
        }else if("fecha".equals(jrf.getName())) {
            
            // The print date, not a date stored in the trip.
            valor =  Funciones.devolverFechaActualStr();
            
        }else if("cod".equals(jrf.getName())) {
            
            valor =  Integer.toString(listaViajes.get(indiceViaje).getCod());
        
        }else if("cliente".equals(jrf.getName())) {
            
            // Looks the client up by the trip's client code each time this field is read.
            valor =  Funciones.capitalize(Funciones.getClientePorCod(listaViajes.get(indiceViaje).getCodCliente()).getNombre());
        
        }else if("localidad".equals(jrf.getName())) {
            
            valor =  Funciones.capitalize(listaViajes.get(indiceViaje).getLocDest());
            
        }else if("obs".equals(jrf.getName())) {
            
            valor =  Funciones.pMayus(listaViajes.get(indiceViaje).getObs());
            
        }else if("motd".equals(jrf.getName())) {
            
            valor =  Funciones.pMayus(Principal.opt.getMotd());
        
        }else if("tels".equals(jrf.getName())) {
            
            valor =  Funciones.pMayus(Principal.opt.getC3());
        
        }else if("email".equals(jrf.getName())) {
            
            valor =  Funciones.pMayus(Principal.opt.getC4());
        
        }else if("empresa".equals(jrf.getName())) {
            
            valor = Principal.opt.getC1().toUpperCase();
        }
        
        // Null for any field name not listed above.
        return valor;
    }
    
}
