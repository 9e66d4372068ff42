/*
 * Saves one trip dated today, for 2500 to "hospital", and drives it through the popup menu of
 * Principal.tablaViajes, the ticket and label printing, and the date, jpg and payment parts of the
 * editing windows. The popup helper right-clicks the row of whichever code cod holds, so the
 * delete test points cod at a throwaway trip and restores it afterwards. Workers started by a menu
 * item are awaited through Entorno before the database is read.
 */
package vista;

import static org.junit.jupiter.api.Assertions.*;

import controlador.Codebar;
import controlador.Funciones;
import controlador.FuncionesEtiquetas;
import controlador.ImpresionTicket;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import modelo.Viaje;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Popup actions and the EditViaje window. */
class ViajesTest {

    /**
     * Code of the trip saved in iniciar, shared by all tests.
     */
    static int cod;

    @BeforeAll
    static void iniciar() throws Exception {
        Entorno.iniciar();
        // The main window is shown so a popup can open over its table.
        javax.swing.SwingUtilities.invokeAndWait(() -> Entorno.principal.setVisible(true));
        Viaje v = new Viaje();
        v.setDestino("hospital");
        v.setFecha(Funciones.devolverFechaActualStr());
        v.setImporte(2500);
        Principal.con.conectar();
        Principal.con.guardarViaje(v);
        cod = Principal.con.getIdUltimoViaje();
        Principal.con.cerrar();
        Principal.cargarViajes();
        // Lets the event thread finish what cargarViajes queued, so the table holds the new row.
        Entorno.esperarEDT();
    }

    /** Right-clicks the trip's row, with no row selected, and picks that item of the popup shown. */
    private static void popup(String comando) throws Exception {
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            JTable t = Principal.tablaViajes;
            // With nothing selected, the popup must take the trip from the clicked row.
            t.clearSelection();
            for (int i = 0; i < t.getRowCount(); i++) {
                if (t.getValueAt(i, 0).equals(Integer.toString(cod))) {
                    Rectangle r = t.getCellRect(i, 1, true);
                    // A button-3 press marked as a popup trigger, two pixels inside column 1 of
                    // the matching row.
                    t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                            InputEvent.BUTTON3_DOWN_MASK, r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
                }
            }
            JPopupMenu menu = (JPopupMenu) Principal.menuItemDatos.getParent();
            assertTrue(menu.isVisible());
            // The first menu item names the clicked trip as "CÓD: <cod> ".
            assertTrue(Principal.menuItemDatos.getText().startsWith("CÓD: " + cod + " "));
            menu.setVisible(false);
            for (java.awt.Component c : menu.getComponents()) {
                // Items are matched by their exact text.
                if (((JMenuItem) c).getText().equals(comando)) {
                    ((JMenuItem) c).doClick();
                }
            }
        });
        Entorno.esperarWorkers();
    }

    @Test
    void ticketYEtiqueta() throws Exception {
        ImpresionTicket.imprimirTicketViaje(Funciones.getViajePorCod(cod));
        String ticket = Files.readString(Path.of("impresion.txt"));
        // The ticket capitalises the destination: "hospital" prints as "Destino: Hospital".
        assertTrue(ticket.contains("N: " + cod) && ticket.contains("Destino: Hospital") && ticket.contains("$2500"));
        // The barcode is made before the label PDF, whose size must then be above zero.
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
        // The voucher item stores "si" in aux2 and a value that is not empty in aux1.
        assertEquals("si", v.getAux2());
        assertFalse(v.getAux1().isEmpty());
    }

    @Test
    void editarFechaYJpg() throws Exception {
        popup("Modificar");
        EditFecha ef = new EditFecha(cod);
        Date nueva = Funciones.sumarDias(Funciones.getDateAct(), -3);
        // The new date is three days back, and it is saved on the event thread before the database
        // is read.
        ef.fecha.setDate(nueva);
        javax.swing.SwingUtilities.invokeAndWait(ef::guardar);
        Entorno.esperarWorkers();
        Principal.con.conectar();
        assertEquals(Funciones.dateAString(nueva), Principal.con.getViajePorCod(cod).getFecha());
        Principal.con.cerrar();
        RutaJPG r = new RutaJPG(Integer.toString(cod));
        r.carpeta.setText(new File(".").getAbsolutePath());
        javax.swing.SwingUtilities.invokeAndWait(r::guardar);
        // The jpg is named after the trip code, in the folder typed into carpeta.
        assertTrue(new File("viaje_" + cod + ".jpg").length() > 0);
        // The payment line tells M. Flex from Efectivo.
        EditViaje.mf.setSelected(true);
        // Takes the top 1400 × 650 pixels with M. Flex picked, to compare them with the Efectivo
        // image.
        int[] flex = EditViaje.GenerarDatosJPG("flex.jpg").getRGB(0, 0, 1400, 650, null, 0, 1400);
        EditViaje.eft.setSelected(true);
        assertFalse(java.util.Arrays.equals(flex, EditViaje.GenerarDatosJPG("efectivo.jpg").getRGB(0, 0, 1400, 650, null, 0, 1400)));
        // Closes the edit window that the Modificar item opened.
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
        // popup finds its row by cod, so cod is pointed at the throwaway trip and restored in
        // finally, even if a popup check fails.
        int guardado = cod;
        cod = otro;
        try {
            popup("Eliminar Viaje");
        } finally {
            cod = guardado;
        }
        Entorno.esperarWorkers();
        // Entorno answers the confirmation with its first button, so the trip is deleted and the
        // lookup gives code 0.
        assertEquals(0, Funciones.getViajePorCod(otro).getCod());
    }
}
