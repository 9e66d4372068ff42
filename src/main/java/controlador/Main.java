/*
 * Starts the application by creating and showing the access window, passing it the version string.
 */
package controlador;

import vista.Acceso;

public class Main {

    public static void main(String args[]) throws Exception {
        String version = "1.30";
        Acceso acceso = new Acceso(version);
        acceso.setVisible(true);
        acceso.setTitle("Acceso al sistema");
    }
}
