/*
 * Holds a user's code, name, password and type. Funciones.checkPassword matches the name ignoring
 * case and the password exactly.
 */
package modelo;

public class Usuario {

    private int cod;
    private String nombre = "";
    /**
     * Stored as given and compared with String.equals by checkPassword.
     */
    private String password = "";
    private String tipo = "";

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

}
