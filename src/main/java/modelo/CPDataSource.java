/*
 * Feeds a JasperReports fill with one row per MotoRep from the list given to setRepList, plus
 * report-wide totals, a date and a trip count stored by the other setters before filling.
 * JasperReports calls next to move to each row and getFieldValue to read each field by name; the
 * per-moto fields read the current element, and the rest return the same value on every row.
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
 * Obtiene datos para reportes por moto.
 */
public class CPDataSource implements JRDataSource {
    private List<MotoRep> listaMoto;
    /**
     * Starts at -1 so the first call to next selects element 0; it is never reset, so an instance
     * walks its list only once.
     */
    private int indiceMoto = -1;
    
    private int total = 0;
    private int totalcc = 0;
    private int totaleft = 0;
    private int totalmf = 0;
    /**
     * Stays 0 unless setViajes is called.
     */
    private int viajes;
    
    private String f;
    
    public CPDataSource() {
        listaMoto = new ArrayList();
        this.total = 0;
        this.totalcc = 0;
        this.totaleft = 0;
        this.totalmf = 0;
    }

    @Override
    public boolean next() throws JRException {
        // Increments before comparing, so for a 3-element list the calls return true, true, true
        // and then false.
        return ++indiceMoto < listaMoto.size();

    }
    
    public void setRepList(ArrayList<MotoRep> motos){
        listaMoto = motos;
    }
    
    public void setFecha(String fec){
        f = fec;
    }
    
    public void setViajes(int i){
        viajes = i;
    }
    
    public void setTotal(int i){
        this.total = i;
    }
    
    public void setTotalCC(int i){
        this.totalcc = i;
    }
    
    public void setTotalMf(int i){
        this.totalmf = i;
    }
    
    public void setTotalEFT(int i){
        this.totaleft = i;
    }

    @Override
    public Object getFieldValue(JRField jrf) throws JRException {
        // A field name that matches none of the branches below leaves this null, and the report
        // gets null.
        Object valor = null;        

        if("moto".equals(jrf.getName())) {
            
            // Per-moto fields may only be read after next has returned true; at index -1 or past
            // the end, get throws.
            valor =  Funciones.capitalize(listaMoto.get(indiceMoto).getNombre());
            
        }else if("totalmoto".equals(jrf.getName())) {
            
            valor =  "$" + Funciones.ponerPuntos(listaMoto.get(indiceMoto).getTotal());
        
        }else if("totalccmoto".equals(jrf.getName())) {
            
            valor =  "$" + Funciones.ponerPuntos(listaMoto.get(indiceMoto).getTotalCC());
            
        }else if("totaleftmoto".equals(jrf.getName())) {
            
            valor =  "$" + Funciones.ponerPuntos(listaMoto.get(indiceMoto).getTotalEft());
            
        }else if("totalmfmoto".equals(jrf.getName())) {
            
            valor =  "$" + Funciones.ponerPuntos(listaMoto.get(indiceMoto).getTotalMf());
        
        }else if("total".equals(jrf.getName())) {
            
            // Report-wide totals are ints turned into strings before Funciones.ponerPuntos, with a
            // dollar sign in front; the per-moto amounts above are already strings.
            valor =  "$" + Funciones.ponerPuntos(Integer.toString(total));
            
        }else if("totalcc".equals(jrf.getName())) {
            
            valor =  "$" + Funciones.ponerPuntos(Integer.toString(totalcc));
            
        }else if("totalmf".equals(jrf.getName())) {
            
            valor =  "$" + Funciones.ponerPuntos(Integer.toString(totalmf));
        
        }else if("totaleft".equals(jrf.getName())) {
            
            valor =  "$" + Funciones.ponerPuntos(Integer.toString(totaleft));
            
        }else if("fechaactual".equals(jrf.getName())) {
            
            // Built when the field is read, so it shows the time of filling.
            valor =  Funciones.devolverFechaActualStr() + " " + Funciones.devolverHoraActualStr();
            
        }else if("fecha".equals(jrf.getName())) {
            
            valor =  f;
            
        }else if("cantviajes".equals(jrf.getName())) {
            
            valor =  Integer.toString(viajes);
            
        }else if("cantviajesmoto".equals(jrf.getName())) {
            
            // Returned as the stored string, unformatted, unlike the money fields.
            valor =  listaMoto.get(indiceMoto).getCantViajes();
            
        }else if("empresa".equals(jrf.getName())) {
            
            valor = Principal.opt.getC1().toUpperCase();
        }
        
        return valor;
    }
    
}
