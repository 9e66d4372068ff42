/*
 * Holds one moto's report figures (name, trip count and several totals), all as strings, and
 * orders motos by trip count. The report data sources pass the strings on directly, and compareTo
 * is the only code in the class that reads one as a number.
 */
package modelo;

/**
 * Objeto MotoRep.
 */
public class MotoRep implements Comparable<MotoRep> {
    
    private String nombre;
    /**
     * Must hold a numeric string before sorting, because compareTo parses it with
     * Integer.parseInt.
     */
    private String cantViajes;
    private String total;
    private String totalCC;
    private String totalEft;
    private String totalMf;
    
    /**
     * Every field starts as an empty string, so sorting a MotoRep whose trip count was never set
     * throws NumberFormatException.
     */
    public MotoRep(){
        this.nombre = "";
        this.cantViajes = "";
        this.total = "";
        this.totalCC = "";
        this.totalEft = "";
        this.totalMf = "";
    }

    /**
     * Devuelve el nombre.
     * @return nombre
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * Setea el nombre.
     * @param nombre the nombre to set
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Devuelve la cant. viajes.
     * @return cantViajes
     */
    public String getCantViajes() {
        return cantViajes;
    }

    /**
     * Setea la cant de viajes.
     * @param cantViajes the cantViajes to set
     */
    public void setCantViajes(String cantViajes) {
        this.cantViajes = cantViajes;
    }
    
    /**
     * Devuelve el total de la moto.
     * @return total
     */
    public String getTotal() {
        return total;
    }

    /**
     * Setea el total.
     * @param total 
     */
    public void setTotal(String total) {
        this.total = total;
    }
    
    /**
     * Devuelve el total CC.
     * @return totalCC
     */
    public String getTotalCC() {
        return totalCC;
    }

    /**
     * Setea el total CC.
     * @param totalCC 
     */
    public void setTotalCC(String totalCC) {
        this.totalCC = totalCC;
    }

    /**
     * Setea el total Mf.
     * @param totalMf the totalMf to set
     */
    public void setTotalMf(String totalMf) {
        this.totalMf = totalMf;
    }
    
    /**
     * Devuelve el total en efectivo.
     * @return totalEft
     */
    public String getTotalEft() {
        return totalEft;
    }

    /**
     * Setea el total en efectivo.
     * @param totalEft 
     */
    public void setTotalEft(String totalEft) {
        this.totalEft = totalEft;
    }

    /**
     * Devuelve el total Mf.
     * @return the totalMf
     */
    public String getTotalMf() {
        return totalMf;
    }

    /**
     * Ordena de mayor a menor cantidad de viajes.
     * @param o
     * @return int
     */
    @Override
    public int compareTo(MotoRep o) {
        // The comparison is reversed to get descending order: with 7 trips here and 3 in o it
        // returns -1, so this moto sorts first; equal counts return 0 and keep their relative
        // order under a stable sort such as Collections.sort.
        if(Integer.parseInt(this.cantViajes) < (Integer.parseInt(o.cantViajes))){
            return 1;
        }else if(Integer.parseInt(this.cantViajes) > (Integer.parseInt(o.cantViajes))){
            return -1;
        }
        return 0;
    }
}
