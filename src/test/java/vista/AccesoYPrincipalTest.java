/*
 * Checks what Entorno.iniciar leaves behind: the Admin login with an empty password and the
 * default options of the new database, the stored database path, and the new-trip path through
 * Principal.agregarViaje. All three tests share the one Principal window and database that Entorno
 * builds once per run.
 */
package vista;

import static org.junit.jupiter.api.Assertions.*;

import controlador.Funciones;
import modelo.Viaje;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** New database, login check, network setting, load of the main window, new trip. */
class AccesoYPrincipalTest {

    @BeforeAll
    static void iniciar() throws Exception {
        // After its first call Entorno.iniciar returns at once, so each test class can call it
        // without a second database or window.
        Entorno.iniciar();
    }

    @Test
    void baseNuevaTieneAdminSinPasswordYOpciones() {
        assertTrue(Funciones.checkPassword(Principal.usuarios, "Admin", ""));
        assertFalse(Funciones.checkPassword(Principal.usuarios, "Admin", "otra"));
        assertEquals("Mensajeria", Principal.opt.getC1());
    }

    @Test
    void rutaDeRedGuardadaSeLeeDeNuevo() {
        String actual = Funciones.leerRutaBD();
        try {
            // A network path with backslashes; the finally block writes the earlier path back, so
            // later classes still find their database.
            Funciones.guardaRutaBD("\\\\SERVIDOR\\gestionmens\\base.db");
            assertEquals("\\\\SERVIDOR\\gestionmens\\base.db", Funciones.leerRutaBD());
        } finally {
            Funciones.guardaRutaBD(actual);
        }
    }

    @Test
    void nuevoViajeGuardaClienteNuevoYRechazaNombreVacio() throws Exception {
        Principal p = Entorno.principal;
        p.cliente.getEditor().setItem("Cliente Nuevo");
        p.destino.setText("plaza");
        p.importe.setText("700");
        int cod = p.agregarViaje();
        Viaje v = Funciones.getViajePorCod(cod);
        assertEquals("plaza", v.getDestino());
        assertEquals(700, v.getImporte());
        // "Cliente Nuevo" comes back as "cliente nuevo", so the new client is saved under the
        // lower-cased name.
        assertEquals("cliente nuevo", Funciones.getClientePorCod(v.getCodCliente()).getNombre());

        p.cliente.getEditor().setItem("");
        p.destino.setText("plaza");
        // With an empty client name agregarViaje throws this message instead of saving.
        RuntimeException e = assertThrows(RuntimeException.class, p::agregarViaje);
        assertEquals("Debe ingresar un nombre.", e.getMessage());
    }
}
