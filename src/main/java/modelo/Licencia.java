/*
 * Holds a state and a message as text, both starting empty.
 */
package modelo;

public class Licencia {

    private String estado = "";
    private String mensaje = "";

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

}
