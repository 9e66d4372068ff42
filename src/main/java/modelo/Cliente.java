/*
 * Holds a client: a numeric code plus text fields that start as empty strings, so the getters
 * return "" rather than null until a setter stores something else.
 */
package modelo;

public class Cliente {

    /**
     * Stays 0 on a fresh Cliente, which is what the Funciones lookups return on a miss.
     */
    private int cod;
    /**
     * getClientePorNombre compares this field ignoring case, and AsignarViajes shows it
     * capitalized.
     */
    private String nombre = "";
    private String contacto = "";
    private String direccion = "";
    private String telefono = "";
    private String obs = "";
    private String fechaAlta = "";
    private String aux1 = "";
    private String aux2 = "";
    private String aux3 = "";
    private String aux4 = "";

    public int getCod() {
        return cod;
    }

    public void setCod(int cod) {
        this.cod = cod;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getContacto() {
        return contacto;
    }

    public void setContacto(String contacto) {
        this.contacto = contacto;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public String getFechaAlta() {
        return fechaAlta;
    }

    public void setFechaAlta(String fechaAlta) {
        this.fechaAlta = fechaAlta;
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

}
