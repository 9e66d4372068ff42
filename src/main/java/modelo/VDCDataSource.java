/*
 * Feeds a JasperReports report with a list of trips plus report-wide totals and a period string.
 * Callers add trips with addViaje and store precomputed totals through the setters; the report
 * engine then walks the trips with next and asks getFieldValue for each named field. Row fields
 * come from the trip at the current index, with moto and client names resolved through Funciones,
 * while summary fields return the stored totals formatted with ponerPuntos and a dollar sign.
 * Totals are not computed here, so they reflect only what the setters received. The cursor starts
 * before the first trip and is never reset, so one instance serves a single pass.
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
 *
 * Implementa Reporte de Venta Diaria de Chofer.
 */

public class VDCDataSource implements JRDataSource{

    private List<Viaje> listaViajes;   //LISTA QUE CONTIENE LOS VIAJES(DATOS)
    /**
     * A value of -1 means before the first row; the first next call moves it to index 0.
     */
    private int indiceViaje =-1;       //SIMULA MOVIMIENTO DE PUNTERO POR REGISTROS 
    /**
     * Totals are only stored and each setter overwrites the last value; each stays 0 if its setter
     * is never called.
     */
    private int total;                 
    private int totalcc;
    private int totaleft;
    private int totalmf;
    private int totalcom;
    private int totalchof;
    private String periodo;

    public VDCDataSource() {          //CONSTRUCTOR
        this.listaViajes = new ArrayList<Viaje>();
        this.total=0;
        this.totalcc=0;
        this.totaleft=0;
        this.totalmf=0;
        this.totalcom=0;
        this.totalchof=0;
        this.periodo="";
    }

    /**
     * POSICION EN EL SIGUIENTE REGISTRO DEL DATASOURCE, Y SI NO HAY MAS RETORNA FALSE
     * @return (SI o NO)
     * @throws JRException 
     */
    public boolean next() throws JRException {  
        // With three trips, next returns true for indexes 0, 1 and 2 and false on the fourth call;
        // nothing rewinds the index.
        indiceViaje ++;
        return indiceViaje<listaViajes.size(); 
    }

    /**
     * AGREGO UN ITEM VIAJE A LA LISTA DE VIAJES
     * @param viaje 
     */
    public void addViaje(Viaje viaje){
        listaViajes.add(viaje);
    }
    
    /**
     * SETEO TOTAL DE PRECIOS DE LOS VIAJES
     * @param monto 
     */
    public void setTotal(int monto){
        total = monto;
    }
    
    /**
     * SETEA STRING CON EL PERIODO DE FECHAS DEL REPORTE
     * @param valorPeriodo 
     */
    public void setPeriodo(String valorPeriodo){
        periodo = valorPeriodo;
    }
    
    public void setTotalCC(int monto){
        totalcc = monto;
    }
    
    public void setTotalMF(int monto){
        totalmf = monto;
    }
    
    public void setTotalCom(int monto){
        totalcom = monto;
    }
    
    public void setTotalChof(int monto){
        totalchof = monto;
    }
    
    public void setTotalEFT(int monto){
        totaleft = monto;
    }
    
    /**
     * DEVUELVE EL VALOR DEL CAMPO A INSERTAR EN LA PLANTILLA
     * @param campo
     * @return
     * @throws JRException 
     */
    public Object getFieldValue(JRField campo) throws JRException {
        
        Object valor = null;
        // The current trip is read before the field name is checked, even for report-wide fields
        // like total, so next must have returned true before any field is requested.
        Cliente cli = Funciones.getClientePorCod(listaViajes.get(indiceViaje).getCodCliente());
        // Names are compared exactly and case-sensitively; a name not listed leaves valor null.
        // Chofer and moto both resolve to the moto record's name.
        if("chofer".equals(campo.getName())){          //CHOFER
            valor = Funciones.capitalize(Funciones.getMotoPorCod(listaViajes.get(indiceViaje)
                    .getCodMoto()).getNombre());
        }else if("cliente".equals(campo.getName())){     //CLIENTE
            valor = Funciones.capitalize(cli.getNombre());
        }else if("moto".equals(campo.getName())){          //MOTO
            valor = Funciones.capitalize(Funciones.getMotoPorCod(listaViajes
                    .get(indiceViaje).getCodMoto()).getNombre());
        }else if("origen".equals(campo.getName())){   //ORIGEN
            valor = Funciones.capitalize(listaViajes.get(indiceViaje).getOrigen());
        }else if("tel".equals(campo.getName())){   //TELEFONO
            // The phone is returned as stored, without capitalizing.
            valor = (cli.getTelefono());
        }else if("cod".equals(campo.getName())){   //COD
            System.out.println(listaViajes.get(indiceViaje).getCod());
            valor = Integer.toString(listaViajes.get(indiceViaje).getCod());
        }else if("destino".equals(campo.getName())){  //DESTINO
            valor = Funciones.capitalize(listaViajes.get(indiceViaje).getDestino());
        }else if("locdest".equals(campo.getName())){  //LOC_DEST
            valor = Funciones.capitalize(listaViajes.get(indiceViaje).getLocDest());
        }else if("obs".equals(campo.getName())){    //OBSERVACIONES
            // Observations are formatted with pMayus rather than capitalize.
            valor = Funciones.pMayus( listaViajes.get(indiceViaje).getObs());
        }else if("voucher".equals(campo.getName())){    //VOUCHER (E = ENTREGADO, P = PENDIENTE)
            // Aux2 "si" prints E for a delivered voucher; any other value prints P.
            if(listaViajes.get(indiceViaje).getAux2().equals("si")){
                valor = "E";
            }else{
                valor = "P";
            }
        }else if("periodo".equals(campo.getName())){  //PERIODO FECHA
            valor = periodo;
        }else if("fecha".equals(campo.getName())){   //FECHA DEL VIAJE
            valor = listaViajes.get(indiceViaje).getFecha();
        }else if("tipo".equals(campo.getName())){   //TIPO (EFT O CC)
            // The payment type is uppercased, so "eft" prints as "EFT".
            valor = listaViajes.get(indiceViaje).getTipo().toUpperCase();
        }else if("precio".equals(campo.getName())){   //IMPORTE DE VIAJE
            // The trip price has separators from ponerPuntos but, unlike the totals, no dollar
            // sign.
            valor = Funciones.ponerPuntos(Integer.toString(listaViajes.get(indiceViaje).getImporte()));
        }else if("total".equals(campo.getName())){   //TOTAL IMPORTE DE LOS VIAJES
            valor = "$"+Funciones.ponerPuntos(Integer.toString(total));
        }else if("totalcc".equals(campo.getName())){   //TOTAL CC
            valor = "$"+Funciones.ponerPuntos(Integer.toString(totalcc));
        }else if("totaleft".equals(campo.getName())){   //TOTAL EFT
            valor = "$"+Funciones.ponerPuntos(Integer.toString(totaleft));
        }else if("totalmf".equals(campo.getName())){   //TOTAL MF
            valor = "$"+Funciones.ponerPuntos(Integer.toString(totalmf));
        }else if("totalcom".equals(campo.getName())){   //TOTAL COMISION
            valor = "$"+Funciones.ponerPuntos(Integer.toString(totalcom));
        }else if("totalchof".equals(campo.getName())){   //TOTAL CHOFERES
            valor = "$"+Funciones.ponerPuntos(Integer.toString(totalchof));
        }else if("fechaactual".equals(campo.getName())){   //FECHA ACTUAL CON HORA
            // Date and time are taken when the field is evaluated and joined by a space.
            valor = Funciones.devolverFechaActualStr()+" "+Funciones.devolverHoraActualStr();
        }else if("cantviajes".equals(campo.getName())){  
            // Counts every trip added, independent of the cursor position.
            valor = Integer.toString(listaViajes.size());
        }else if("empresa".equals(campo.getName())){ //NOMBRE EMPRESA
            // The company name comes from the shared options object in Principal, uppercased.
            valor = Principal.opt.getC1().toUpperCase();
        }   
         
       
        return valor;
    }
}
