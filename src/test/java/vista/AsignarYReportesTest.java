/*
 * Drives AsignarViajes and VentanaReportes against the shared database. A moto named "veloz" is
 * saved once in iniciar, trips are written straight through Principal.con, and each test reloads
 * the Principal lists before opening its window. One test checks that only the ticked row goes to
 * the moto and that the worker changes the table on the event thread. The other checks the xls,
 * ticket and PDF output of all four report types, a long periodic ticket, and the message for an
 * empty report.
 */
package vista;

import static org.junit.jupiter.api.Assertions.*;

import controlador.Funciones;
import controlador.ImpresionTicket;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import modelo.Cliente;
import modelo.Moto;
import modelo.Viaje;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Assigning trips to a moto, and the reports. */
class AsignarYReportesTest {

    /**
     * Code the database gave "veloz", read back after cargarMotos so trip moto codes can be
     * compared with it.
     */
    static int codMoto;

    @BeforeAll
    static void iniciar() throws Exception {
        Entorno.iniciar();
        Moto m = new Moto();
        m.setNombre("veloz");
        // Each use of Principal.con is wrapped in conectar and cerrar, as the program's workers
        // share that connection.
        Principal.con.conectar();
        Principal.con.guardarMoto(m);
        Principal.con.cerrar();
        Principal.cargarMotos();
        codMoto = Funciones.getMotoPorNombre("veloz").getCod();
    }

    private static int nuevoViaje(String destino, int moto, String tipo, int importe) {
        // Moto 0 and client 0 leave the trip unassigned; the date lies outside the range the
        // report test uses.
        return nuevoViaje(destino, moto, tipo, importe, 0, "01/02/2020");
    }

    private static int nuevoViaje(String destino, int moto, String tipo, int importe, int cliente, String fecha) {
        Viaje v = new Viaje();
        v.setDestino(destino);
        v.setCodMoto(moto);
        v.setCodCliente(cliente);
        v.setTipo(tipo);
        v.setImporte(importe);
        v.setFecha(fecha);
        Principal.con.conectar();
        Principal.con.guardarViaje(v);
        // Read before cerrar, on the connection that just saved the trip, to get the new trip's
        // code.
        int cod = Principal.con.getIdUltimoViaje();
        Principal.con.cerrar();
        return cod;
    }

    @Test
    void asignarSoloLosViajesMarcados() throws Exception {
        int a = nuevoViaje("a", 0, "cc", 100);
        int b = nuevoViaje("b", 0, "cc", 100);
        Principal.cargarViajes();
        AsignarViajes av = new AsignarViajes();
        av.comboMotos.setSelectedItem("Veloz");
        // Component 1 of the content pane is taken as the scroll pane of the trips table; column 0
        // holds the tick and column 1 the trip code as text.
        javax.swing.table.TableModel tm = ((javax.swing.JTable) ((javax.swing.JScrollPane) av.getContentPane().getComponent(1)).getViewport().getView()).getModel();
        for (int i = 0; i < tm.getRowCount(); i++) {
            // Ticks only the row whose code equals a; for example, with a = 5 only the row showing
            // "5" gets true, so b stays unassigned.
            tm.setValueAt(tm.getValueAt(i, 1).equals(Integer.toString(a)), i, 0);
        }
        // The worker changes the window's table on the event thread only.
        List<Boolean> enHiloDeEventos = new java.util.concurrent.CopyOnWriteArrayList<>();
        tm.addTableModelListener(e -> enHiloDeEventos.add(javax.swing.SwingUtilities.isEventDispatchThread()));
        Files.deleteIfExists(Path.of("impresion.txt"));
        // asignar runs on the event thread, as a button press would, and hands the work to
        // av.worker; get() then waits for the worker to end.
        javax.swing.SwingUtilities.invokeAndWait(av::asignar);
        av.worker.get();
        // The ticket file may still be missing when get() returns, so it is polled for up to 50 ×
        // 100 ms = 5 s; the earlier delete stops an old ticket from passing.
        for (int i = 0; i < 50 && !Files.exists(Path.of("impresion.txt")); i++) {
            Thread.sleep(100);
        }
        Principal.con.conectar();
        assertEquals(codMoto, Principal.con.getViajePorCod(a).getCodMoto());
        assertEquals(0, Principal.con.getViajePorCod(b).getCodMoto());
        Principal.con.cerrar();
        assertTrue(Files.readString(Path.of("impresion.txt")).contains("Veloz"));
        assertFalse(enHiloDeEventos.isEmpty());
        // At least one table change must have been seen, and none of them off the event thread.
        assertFalse(enHiloDeEventos.contains(false));
    }

    /**
     * Collects each numeric cell of the first sheet row by row; text cells are skipped, so an
     * amount is only found if it is stored as a number.
     */
    private static List<Double> numeros(String archivo) throws Exception {
        List<Double> numeros = new ArrayList<>();
        try (HSSFWorkbook libro = new HSSFWorkbook(new FileInputStream(archivo))) {
            libro.getSheetAt(0).forEach(fila -> fila.forEach(celda -> {
                if (celda.getCellType() == CellType.NUMERIC) {
                    numeros.add(celda.getNumericCellValue());
                }
            }));
        }
        return numeros;
    }

    @Test
    void cadaReporteDaXlsTicketYPdf() throws Exception {
        Cliente c = new Cliente();
        c.setNombre("farmacia");
        Principal.con.conectar();
        Principal.con.guardarCliente(c);
        Principal.con.cerrar();
        Principal.cargarClientes();
        int codCliente = Funciones.getClientePorNombre("farmacia").getCod();
        nuevoViaje("x", codMoto, "cc", 1000, codCliente, "01/03/2020");
        nuevoViaje("y", codMoto, "eft", 500, codCliente, "02/03/2020");
        Principal.cargarViajes();
        System.setProperty("user.home", new File(".").getAbsolutePath());
        VentanaReportes vr = new VentanaReportes();
        vr.fecha.setDate(Funciones.stringADate("01/03/2020"));
        vr.desde.setDate(Funciones.stringADate("01/03/2020"));
        vr.hasta.setDate(Funciones.stringADate("02/03/2020"));
        vr.moto.setSelectedItem("veloz");
        vr.cliente.setSelectedItem("farmacia");
        // Report types 0, 1 and 3 write the daily file and type 2 the periodic one; index t picks
        // the file to delete and read.
        String[] xls = {"lista_viajes_diarios.xls", "lista_viajes_diarios.xls", "lista_viajes_periodicos.xls", "lista_viajes_diarios.xls"};
        for (int t = 0; t < 4; t++) {
            vr.tipo.setSelectedIndex(t);
            ArrayList<Viaje> viajes = vr.viajesDelReporte();
            // Types 0 and 1 use the single date 01/03/2020 and find only the 1000 trip; types 2
            // and 3 span 01/03 to 02/03 and find both.
            assertEquals(t < 2 ? 1 : 2, viajes.size());
            // Deleted first so the check reads what this round wrote.
            new File(xls[t]).delete();
            vr.generar("Excel");
            assertTrue(numeros(xls[t]).contains(1000.0));
            if (t < 2) {
                // 20 % commission of the new database's options: agency 200, driver 800.
                assertTrue(numeros(xls[t]).containsAll(List.of(200.0, 800.0)));
            } else {
                assertTrue(numeros(xls[t]).contains(500.0));
            }
            vr.generar("Ticket");
            // The total is 1000 for the one-trip types and 1000 + 500 = 1500 for the others.
            assertTrue(Files.readString(Path.of("impresion.txt")).contains("Total: $" + (t < 2 ? 1000 : 1500)));
            assertTrue(VentanaReportes.generarPDF(viajes, t, "periodo").length() > 0);
        }
        // 18 trips in a period still leave room for the total and the signatures.
        ArrayList<Viaje> periodo = vr.viajesDelReporte();
        ArrayList<Viaje> largo = new ArrayList<>();
        // Nine copies of the two trips give 18 trips and a total of 9 × 1500 = 13500.
        for (int i = 0; i < 9; i++) {
            largo.addAll(periodo);
        }
        ImpresionTicket.imprimirTicketPeriodicos(largo, "periodo");
        String ticket = Files.readString(Path.of("impresion.txt"));
        assertTrue(ticket.contains("Total: $13500") && ticket.contains("Aclaracion"));
        vr.tipo.setSelectedIndex(0);
        // No trip has this date, so no file may appear and a message dialog is expected instead.
        vr.fecha.setDate(Funciones.stringADate("01/01/2001"));
        new File("lista_viajes_diarios.xls").delete();
        // Cleared so only this report's message is checked.
        Entorno.mensajes.clear();
        vr.generar("Excel");
        assertFalse(new File("lista_viajes_diarios.xls").exists());
        // Entorno's dialog thread looks every 150 ms, so half a second gives it time to record the
        // message.
        Thread.sleep(500);
        assertTrue(Entorno.mensajes.contains("No hay viajes para el reporte elegido."));
    }
}
