/*
 * Holds a moto, with a numeric code, a name and text fields that start empty.
 */
package modelo;

public class Moto {

    /**
     * 0 on a fresh Moto, which is what getMotoPorNombre returns on a miss. AsignarViajes.asignar
     * refuses to proceed when it sees 0.
     */
    private int cod;
    /**
     * AsignarViajes lists this name capitalized. capitalize only changes letter case, so
     * getMotoPorNombre, which ignores case, finds the moto again from the combo text.
     */
    private String nombre = "";
    private String descripcion = "";
    private String aux1 = "";
    private String aux2 = "";
    private String aux3 = "";
    private String aux4 = "";
    private String nombreWeb = "";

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

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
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

    public String getNombreWeb() {
        return nombreWeb;
    }

    public void setNombreWeb(String nombreWeb) {
        this.nombreWeb = nombreWeb;
    }

}
