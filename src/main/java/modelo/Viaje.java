/*
 * Holds a trip. The client and moto are linked through int codes that the Funciones lookups
 * resolve from the lists in Principal. A codMoto of 0 marks a trip with no moto yet: AsignarViajes
 * lists those trips and sets the code once the assignment worker finishes. Text fields start
 * empty, and the int fields start at 0.
 */
package modelo;

public class Viaje {

    /**
     * Shown in the AsignarViajes table and used in the label file name etiqueta_<cod>.pdf.
     */
    private int cod;
    /**
     * Resolved through getClientePorCod, so an unknown code shows as an empty client name.
     */
    private int codCliente;
    /**
     * 0 means unassigned. AsignarViajes selects trips on exactly this value.
     */
    private int codMoto;
    /**
     * An int. Funciones.importeValido limits entry to nine digits, which always fits.
     */
    private int importe;
    private String solicitante = "";
    private String origen = "";
    private String destino = "";
    private String locDest = "";
    private String fecha = "";
    private String hora = "";
    private String tipo = "";
    private String obs = "";
    private String demora = "";
    private String aux1 = "";
    private String aux2 = "";
    private String aux3 = "";
    private String aux4 = "";
    private String usuario = "";
    private String cp = "";

    public int getCod() {
        return cod;
    }

    public void setCod(int cod) {
        this.cod = cod;
    }

    public int getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(int codCliente) {
        this.codCliente = codCliente;
    }

    public int getCodMoto() {
        return codMoto;
    }

    public void setCodMoto(int codMoto) {
        this.codMoto = codMoto;
    }

    public int getImporte() {
        return importe;
    }

    public void setImporte(int importe) {
        this.importe = importe;
    }

    public String getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(String solicitante) {
        this.solicitante = solicitante;
    }

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getLocDest() {
        return locDest;
    }

    public void setLocDest(String locDest) {
        this.locDest = locDest;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public String getDemora() {
        return demora;
    }

    public void setDemora(String demora) {
        this.demora = demora;
    }

    public String getAux1() {
        return aux1;
    }

    public void setAux1(String aux1) {
        this.aux1 = aux1;
    }

    public String getAux2() {
        return aux2;
    }

    public void setAux2(String aux2) {
        this.aux2 = aux2;
    }

    public String getAux3() {
        return aux3;
    }

    public void setAux3(String aux3) {
        this.aux3 = aux3;
    }

    public String getAux4() {
        return aux4;
    }

    public void setAux4(String aux4) {
        this.aux4 = aux4;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

}
