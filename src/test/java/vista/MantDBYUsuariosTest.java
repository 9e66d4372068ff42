/*
 * Covers the simulated server set up by Entorno (licence refusal and file upload), clearing the
 * trips with MantDB.borrar, and adding, changing and removing users through GestionUsuarios, all
 * on the shared run.
 */
package vista;

import static org.junit.jupiter.api.Assertions.*;

import controlador.Funciones;
import controlador.FuncionesPSI;
import java.nio.file.Files;
import java.nio.file.Path;
import modelo.Usuario;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Upload, licence refusal, clearing the trips, and the users. */
class MantDBYUsuariosTest {

    @BeforeAll
    static void iniciar() throws Exception {
        Entorno.iniciar();
    }

    @Test
    void subidaYLicenciaPorElServidorSimulado() throws Exception {
        // The licence server always refuses, so after the load the label shows this refusal.
        assertEquals("LICENCIA INACTIVA: LICENCIA NO REGISTRADA", Principal.lbLicencia.getText());
        Files.writeString(Path.of("base.db"), "datos");
        FuncionesPSI.uploadFile("base.db");
        // The server stores the posted body under its file name in Entorno.subidos.
        assertEquals("datos", Files.readString(Entorno.subidos.resolve("base.db")));
        // Closing the shared server makes the second upload fail, and any later upload in the run
        // fails too.
        Entorno.servidor.close();
        assertThrows(Exception.class, () -> FuncionesPSI.uploadFile("base.db"));
    }

    @Test
    void borrarViajes() {
        MantDB.borrar(1);
        // The check reads Principal.viajes, so borrar(1) must empty the loaded list, not only the
        // database.
        assertTrue(Principal.viajes.isEmpty());
    }

    @Test
    void usuariosAgregarCambiarEliminar() {
        GestionUsuarios.agregarUsuario("pedro", "uno");
        assertEquals("Debe ingresar un nombre.", assertThrows(RuntimeException.class, () -> GestionUsuarios.agregarUsuario("", "x")).getMessage());
        // Names clash regardless of case: "Pedro" matches the saved "pedro", and checkPassword
        // accepts "Pedro" below.
        assertEquals("El nombre ya se encuentra registrado.", assertThrows(RuntimeException.class, () -> GestionUsuarios.agregarUsuario("Pedro", "x")).getMessage());
        Usuario u = Funciones.getUsuarioPorNombre(Principal.usuarios, "pedro");
        GestionUsuarios.cambiarPassword(u, "dos");
        assertTrue(Funciones.checkPassword(Principal.usuarios, "Pedro", "dos"));
        // After the change the old password no longer passes.
        assertFalse(Funciones.checkPassword(Principal.usuarios, "Pedro", "uno"));
        GestionUsuarios.eliminarUsuario(u);
        assertNull(Funciones.getUsuarioPorNombre(Principal.usuarios, "pedro"));
    }
}
