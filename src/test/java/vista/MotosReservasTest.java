/*
 * Covers the motos and the name rules of Validar, the AddReserva form for single and periodic
 * reservations, the overdue test of Funciones.reservaAtrasada with the ListadoVencidas window, and
 * the two reservation checks that cargarTempos starts together. Dates are built from today's date,
 * so the tests hold on any day they run.
 */
package vista;

import static org.junit.jupiter.api.Assertions.*;

import controlador.Funciones;
import controlador.Validar;
import modelo.Moto;
import modelo.Reserva;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Motos with the name checks, reservations and the overdue list. */
class MotosReservasTest {

    @BeforeAll
    static void iniciar() throws Exception {
        Entorno.iniciar();
    }

    @Test
    void motoAgregarActualizarEliminar() {
        Moto m = new Moto();
        m.setNombre("rayo");
        Principal.con.conectar();
        Principal.con.guardarMoto(m);
        Principal.con.cerrar();
        // Reloaded after each change so the name lookups and checks below see it.
        Principal.cargarMotos();
        assertEquals("Debe ingresar un nombre.", assertThrows(RuntimeException.class, () -> Validar.nombreVehiculo("")).getMessage());
        // "Rayo" clashes with the saved "rayo", so names are compared regardless of case.
        assertEquals("El nombre ya se encuentra registrado.", assertThrows(RuntimeException.class, () -> Validar.nombreVehiculo("Rayo")).getMessage());
        Moto guardada = Funciones.getMotoPorNombre("rayo");
        guardada.setNombre("trueno");
        Principal.con.conectar();
        Principal.con.actualizarMoto(guardada);
        Principal.con.cerrar();
        Principal.cargarMotos();
        // Renaming keeps the code: the moto found as "trueno" has the code it was saved with as
        // "rayo".
        assertEquals(guardada.getCod(), Funciones.getMotoPorNombre("trueno").getCod());
        Principal.con.conectar();
        Principal.con.eliminarMotoPorCod(guardada.getCod());
        Principal.con.cerrar();
        Principal.cargarMotos();
        // Once the moto is deleted, the lookup gives a moto with code 0 rather than null.
        assertEquals(0, Funciones.getMotoPorNombre("trueno").getCod());
    }

    @Test
    void reservaSimpleYPeriodicaSeGuardan() throws Exception {
        int antes = Principal.reservas.size();
        // Both forms are built and saved on the event thread, as button presses would be.
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            // Both forms are open when the first one is saved.
            AddReserva simple = new AddReserva();
            simple.comboDestino.setSelectedItem("terminal");
            AddReserva periodica = new AddReserva();
            periodica.comboDestino.setSelectedItem("escuela");
            periodica.periodica.doClick();
            // The periodic form repeats until fHasta, set 14 days after its reservation date.
            periodica.fHasta.setDate(Funciones.sumarDias(periodica.fReserva.getDate(), 14));
            Entorno.boton(simple, "Guardar").doClick();
            Entorno.boton(periodica, "Guardar").doClick();
        });
        // One row from the simple form and two from the periodic one: today and today + 7; a date
        // 14 days on, the fHasta date itself, is not added.
        assertEquals(antes + 3, Principal.reservas.size());
        String hoy = Funciones.devolverFechaActualStr();
        String enSieteDias = Funciones.dateAString(Funciones.sumarDias(Funciones.getDateAct(), 7));
        assertTrue(Principal.reservas.stream().anyMatch(r -> r.getDestino().equals("terminal") && r.getFechaReserva().equals(hoy)));
        assertEquals(java.util.Set.of(hoy, enSieteDias), Principal.reservas.stream()
                .filter(r -> r.getA1().equals("periodica")).map(Reserva::getFechaReserva).collect(java.util.stream.Collectors.toSet()));
    }

    @Test
    void reservaAtrasadaSeListaYLaFuturaNo() throws Exception {
        // Yesterday at 10:00 counts as overdue; two days ahead does not.
        Reserva pasada = reserva(Funciones.sumarDias(Funciones.getDateAct(), -1), "10:00");
        Reserva futura = reserva(Funciones.sumarDias(Funciones.getDateAct(), 2), "10:00");
        assertTrue(Funciones.reservaAtrasada(pasada));
        assertFalse(Funciones.reservaAtrasada(futura));
        Principal.reservasV.clear();
        Principal.reservasV.add(pasada);
        ListadoVencidas lista = new ListadoVencidas();
        assertEquals(1, lista.tabla.getRowCount());
        // Column 4 shows the destination with a capital: "oficina" appears as "Oficina".
        assertEquals("Oficina", lista.tabla.getValueAt(0, 4));
        lista.dispose();
    }

    @Test
    void losDosControlesDeReservasNoDuplicanLasVencidas() throws Exception {
        Principal.con.conectar();
        Principal.con.guardarReserva(reserva(Funciones.sumarDias(Funciones.getDateAct(), -1), "10:00"));
        Principal.con.cerrar();
        Principal.cargarReservas();
        Entorno.mensajes.clear();
        // Both checks start together, as after the load, and fill Principal.reservasV.
        Principal.cargarTempos();
        // Waits up to 5 s for the first dialog, then half a second more so the other check can
        // finish too.
        for (int i = 0; i < 50 && Entorno.mensajes.isEmpty(); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(500);
        java.util.List<Reserva> vencidas = new java.util.ArrayList<>(Principal.reservasV);
        // A set of the same size as the list means no entry repeats.
        assertEquals(new java.util.HashSet<>(vencidas).size(), vencidas.size());
        // The label must count exactly the listed overdue reservations, for example "1 reserva".
        assertTrue(Principal.lbRes.getText().startsWith(vencidas.size() + " reserva"));
    }

    /**
     * Builds an unsaved reservation to "oficina" at the given date and hour.
     */
    private static Reserva reserva(java.util.Date fecha, String hora) {
        Reserva r = new Reserva();
        r.setFechaReserva(Funciones.dateAString(fecha));
        r.setHoraReserva(hora);
        r.setDestino("oficina");
        return r;
    }
}
