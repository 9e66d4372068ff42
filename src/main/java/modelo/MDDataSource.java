/*
 * Report data source that yields one row per MotoRep added through addMoto, along with report-wide
 * totals, a date string and a trip count that the setters store before the fill. JasperReports
 * calls next to move to each moto and getFieldValue to get a named field; the moto field and those
 * ending in moto read the current element, and the rest give the same value on every row. Besides
 * the cash and card totals it also exposes totalcom and totalchof as fields.
 */
package modelo;

import controlador.Funciones;

import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import vista.Principal;

public class MDDataSource implements JRDataSource {
    private List<MotoRep> listaMoto;
    /**
     * Starts at -1 so the first call to next selects element 0; it is not reset, so the list is
     * walked once per instance.
     */
    private int indiceMoto = -1;
    
    private int total = 0;
    private int totalcc = 0;
    private int totaleft = 0;
    private int totalmf = 0;
    /**
     * totalcom and totalchof stay 0 unless setTotalCom or setTotalChof is called.
     */
    private int totalcom = 0;
    private int totalchof = 0;
    /**
     * Defaults to 0 and is shown through the cantviajes field.
     */
    private int viajes;
    
    private String f;
    
    public MDDataSource() {
        listaMoto = new ArrayList();
        this.total = 0;
        this.totalcc = 0;
        this.totaleft = 0;
        this.totalmf = 0;
    }

    @Override
    public boolean next() throws JRException {
        // With two motos added, the calls return true, true, then false, after which the fill
        // stops reading fields.
        return ++indiceMoto < listaMoto.size();

    }
    
    /**
     * Appends, so rows come out in the order of the calls.
     */
    public void addMoto(MotoRep moto){
        listaMoto.add(moto);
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
    
    public void setTotalCom(int i){
        this.totalcom = i;
    }
    
    public void setTotalChof(int i){
        this.totalchof = i;
    }

    @Override
    public Object getFieldValue(JRField jrf) throws JRException {
        Object valor = null;        

        if("moto".equals(jrf.getName())) {
            
            valor =  Funciones.capitalize(listaMoto.get(indiceMoto).getNombre());
            
        }else if("totalmoto".equals(jrf.getName())) {
            
            // Per-moto amounts are stored as strings and go to Funciones.ponerPuntos as they are,
            // with a dollar sign in front.
            valor =  "$" + Funciones.ponerPuntos(listaMoto.get(indiceMoto).getTotal());
        
        }else if("totalccmoto".equals(jrf.getName())) {
            
            valor =  "$" + Funciones.ponerPuntos(listaMoto.get(indiceMoto).getTotalCC());
            
        }else if("totaleftmoto".equals(jrf.getName())) {
            
            valor =  "$" + Funciones.ponerPuntos(listaMoto.get(indiceMoto).getTotalEft());
            
        }else if("totalmfmoto".equals(jrf.getName())) {
            
            valor =  "$" + Funciones.ponerPuntos(listaMoto.get(indiceMoto).getTotalMf());
        
        }else if("total".equals(jrf.getName())) {
            
            valor =  "$" + Funciones.ponerPuntos(Integer.toString(total));
            
        }else if("totalcc".equals(jrf.getName())) {
            
            valor =  "$" + Funciones.ponerPuntos(Integer.toString(totalcc));
            
        }else if("totalmf".equals(jrf.getName())) {
            
            valor =  "$" + Funciones.ponerPuntos(Integer.toString(totalmf));
        
        }else if("totaleft".equals(jrf.getName())) {
            
            valor =  "$" + Funciones.ponerPuntos(Integer.toString(totaleft));
            
        
        }else if("totalcom".equals(jrf.getName())) {
            
            // Report-wide ints such as totalcom are first turned into strings with
            // Integer.toString.
            valor =  "$" + Funciones.ponerPuntos(Integer.toString(totalcom));
        
        }else if("totalchof".equals(jrf.getName())) {
            
            valor =  "$" + Funciones.ponerPuntos(Integer.toString(totalchof));
            
        
        }else if("fechaactual".equals(jrf.getName())) {
            
            valor =  Funciones.devolverFechaActualStr() + " " + Funciones.devolverHoraActualStr();
            
        }else if("fecha".equals(jrf.getName())) {
            
            valor =  f;
            
        }else if("cantviajes".equals(jrf.getName())) {
            
            valor =  Integer.toString(viajes);
            
        }else if("cantviajesmoto".equals(jrf.getName())) {
            
            // Returned as the stored string, without formatting.
            valor =  listaMoto.get(indiceMoto).getCantViajes();
            
        }else if("empresa".equals(jrf.getName())) {
            
            valor = Principal.opt.getC1().toUpperCase();
        }
        
        // Null for any field name not listed.
        return valor;
    }
    
}
