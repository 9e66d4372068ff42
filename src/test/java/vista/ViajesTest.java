package vista;

import static org.junit.jupiter.api.Assertions.*;

import controlador.Codebar;
import controlador.Funciones;
import controlador.FuncionesEtiquetas;
import controlador.ImpresionTicket;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import modelo.Viaje;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import popups.PopupActionListener;

/** Jobs 6-7: popup actions and the EditViaje window. */
class ViajesTest {

    static int cod;

    @BeforeAll
    static void iniciar() throws Exception {
        Entorno.iniciar();
        Viaje v = new Viaje();
        v.setDestino("hospital");
        v.setFecha(Funciones.devolverFechaActualStr());
        v.setImporte(2500);
        Principal.con.conectar();
        Principal.con.guardarViaje(v);
        cod = Principal.con.getIdUltimoViaje();
        Principal.con.cerrar();
        Principal.cargarViajes();
        Entorno.esperarEDT();
    }

    private static void popup(String comando) throws Exception {
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < Principal.tablaViajes.getRowCount(); i++) {
                if (Principal.tablaViajes.getValueAt(i, 0).equals(Integer.toString(cod))) {
                    Principal.tablaViajes.setRowSelectionInterval(i, i);
                }
            }
            new PopupActionListener().actionPerformed(new java.awt.event.ActionEvent(Principal.tablaViajes, 0, comando));
        });
        Entorno.esperarWorkers();
    }

    @Test
    void ticketYEtiqueta() throws Exception {
        ImpresionTicket.imprimirTicketViaje(Funciones.getViajePorCod(cod));
        String ticket = Files.readString(Path.of("impresion.txt"));
        assertTrue(ticket.contains("N: " + cod) && ticket.contains("Destino: Hospital") && ticket.contains("$2500"));
        Codebar.generarCodBar(Integer.toString(cod));
        FuncionesEtiquetas.genEtiquetaPDF(Funciones.getViajePorCod(cod));
        assertTrue(new File("etiqueta_" + cod + ".pdf").length() > 0);
    }

    @Test
    void voucherEntregadoSeGuarda() throws Exception {
        popup("Marcar Voucher Entregado");
        Principal.con.conectar();
        Viaje v = Principal.con.getViajePorCod(cod);
        Principal.con.cerrar();
        assertEquals("si", v.getAux2());
        assertFalse(v.getAux1().isEmpty());
    }

    @Test
    void editarFechaYJpg() throws Exception {
        popup("Modificar");
        EditFecha ef = new EditFecha(cod);
        Date nueva = Funciones.sumarDias(Funciones.getDateAct(), -3);
        ef.fecha.setDate(nueva);
        javax.swing.SwingUtilities.invokeAndWait(ef::guardar);
        Entorno.esperarWorkers();
        Principal.con.conectar();
        assertEquals(Funciones.dateAString(nueva), Principal.con.getViajePorCod(cod).getFecha());
        Principal.con.cerrar();
        RutaJPG r = new RutaJPG(Integer.toString(cod));
        r.carpeta.setText(new File(".").getAbsolutePath());
        javax.swing.SwingUtilities.invokeAndWait(r::guardar);
        assertTrue(new File("viaje_" + cod + ".jpg").length() > 0);
        Principal.editViajeWindow.dispose();
    }

    @Test
    void eliminarViajeConConfirmacion() throws Exception {
        Viaje v = new Viaje();
        v.setDestino("borrar");
        Principal.con.conectar();
        Principal.con.guardarViaje(v);
        int otro = Principal.con.getIdUltimoViaje();
        Principal.con.cerrar();
        Principal.cargarViajes();
        Entorno.esperarEDT();
        int guardado = cod;
        cod = otro;
        try {
            popup("Eliminar Viaje");
        } finally {
            cod = guardado;
        }
        Entorno.esperarWorkers();
        assertEquals(0, Funciones.getViajePorCod(otro).getCod());
    }
}
