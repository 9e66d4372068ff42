/*
 * Reports window: a date, a date range, a moto and a client choose the trips through Reportes;
 * each report is given as an .xls list (GenerarXLS), a ticket (ImpresionTicket) or a PDF made
 * from the JasperReports templates (VDCDataSource, MDDataSource, CPDataSource).
 */
package vista;

import controlador.Funciones;
import controlador.FuncionesEtiquetas;
import controlador.ImpresionTicket;
import controlador.Reportes;

import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import modelo.CPDataSource;
import modelo.Cliente;
import modelo.MDDataSource;
import modelo.Moto;
import modelo.MotoRep;
import modelo.VDCDataSource;
import modelo.Viaje;

import org.jdesktop.swingx.JXDatePicker;

import syvebex.GenerarXLS;

/**
 * Builds a report of trips from one form: the report type picks which dates, moto and client
 * viajesDelReporte uses, and the button pressed picks the output. generar fetches the trips once,
 * stops on an empty list, then passes them with the period text, and the commission where used, to
 * the spreadsheet, ticket or PDF code. generarPDF sums the amounts per moto and per payment type
 * before filling the data source that matches the type.
 */
public class VentanaReportes extends JFrame {

    /**
     * The index in this array is the report type used by every switch below: 0 and 1 are daily, 2
     * and 3 cover a range.
     */
    static final String[] TIPOS = {"Diario de una moto", "Diario de todas las motos", "Período por moto", "Período por cliente"};

    JComboBox<String> tipo = new JComboBox<>(TIPOS);
    JXDatePicker fecha = new JXDatePicker(Funciones.getDateAct());
    JXDatePicker desde = new JXDatePicker(Funciones.getDateAct());
    JXDatePicker hasta = new JXDatePicker(Funciones.getDateAct());
    JComboBox<String> moto = new JComboBox<>(new String[]{"todas"});
    JComboBox<String> cliente = new JComboBox<>(new String[]{"todos"});

    public VentanaReportes() {
        for (JXDatePicker p : new JXDatePicker[]{fecha, desde, hasta}) {
            p.setFormats("dd/MM/yyyy");
        }
        for (Moto m : Principal.motos) {
            moto.addItem(m.getNombre());
        }
        for (Cliente c : Principal.clientes) {
            cliente.addItem(c.getNombre());
        }
        getContentPane().setLayout(new GridLayout(0, 2, 4, 4));
        Object[] filas = {"Reporte:", tipo, "Fecha:", fecha, "Desde:", desde, "Hasta:", hasta, "Moto:", moto, "Cliente:", cliente};
        for (Object o : filas) {
            // Strings become labels and anything else is added as a component, giving label and
            // field pairs in two columns.
            getContentPane().add(o instanceof String ? new JLabel((String) o) : (java.awt.Component) o);
        }
        for (String salida : new String[]{"Excel", "Ticket", "PDF"}) {
            JButton boton = new JButton(salida);
            boton.addActionListener(e -> generar(salida));
            getContentPane().add(boton);
        }
        pack();
        setLocationRelativeTo(null);
    }

    ArrayList<Viaje> viajesDelReporte() {
        String motoSel = (String) moto.getSelectedItem();
        // Daily types use only fecha; period types use desde and hasta.
        switch (tipo.getSelectedIndex()) {
            case 0:
                return Reportes.viajesDiariosPorChof(Funciones.getMotoPorNombre(motoSel).getCod(), Funciones.dateAString(fecha.getDate()));
            case 1:
                return Reportes.viajesDiariosPorFecha(Funciones.dateAString(fecha.getDate()));
            case 2:
                // The moto name goes in as selected, so todas is passed through as text.
                return Reportes.viajesPorPeriodo(desde.getDate(), hasta.getDate(), motoSel);
            default:
                return Reportes.viajesPorPeriodoYCliente(desde.getDate(), hasta.getDate(), (String) cliente.getSelectedItem());
        }
    }

    private String periodo() {
        // Types 0 and 1 show one date; the others show the from date and the to date joined with
        // al.
        if (tipo.getSelectedIndex() < 2) {
            return Funciones.dateAString(fecha.getDate());
        }
        return Funciones.dateAString(desde.getDate()) + " al " + Funciones.dateAString(hasta.getDate());
    }

    private static double comision() {
        // The aux1 option holds the commission percentage; text that is not digits with an
        // optional decimal part, such as 12,5 or an empty value, counts as 0.
        return Principal.opt.getAux1().matches("[0-9]+(\\.[0-9]+)?") ? Double.parseDouble(Principal.opt.getAux1()) : 0;
    }

    /** Writes the chosen report; an empty result is answered with a message and writes nothing. */
    void generar(String salida) {
        ArrayList<Viaje> viajes = viajesDelReporte();
        // Checked before any output is started, so no empty file or ticket is made.
        if (viajes.isEmpty()) {
            JOptionPane.showMessageDialog(this, "No hay viajes para el reporte elegido.", "..:: INFO ::..", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        int t = tipo.getSelectedIndex();
        try {
            if (salida.equals("Excel")) {
                // Both daily types share one spreadsheet layout; the client period type gets no
                // commission.
                if (t < 2) {
                    GenerarXLS.listaViajesDiarios(viajes, comision(), periodo());
                } else if (t == 2) {
                    GenerarXLS.listaViajesPeriodicos(viajes, comision(), periodo());
                } else {
                    GenerarXLS.listaViajesPeriodicosCliente(viajes, periodo());
                }
            } else if (salida.equals("Ticket")) {
                if (t < 2) {
                    ImpresionTicket.imprimirTicketDiarios(viajes);
                } else {
                    ImpresionTicket.imprimirTicketPeriodicos(viajes, periodo());
                }
            } else {
                // The PDF is opened after it is written.
                Funciones.abrirArchivo(generarPDF(viajes, t, periodo()));
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al generar el reporte.\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    static File generarPDF(ArrayList<Viaje> viajes, int t, String periodo) throws Exception {
        int total = 0, cc = 0, eft = 0, mf = 0;
        // Per moto code, in first-seen order, five counters: 0 trips, 1 total, 2 cc, 3 eft, 4 mf.
        Map<Integer, int[]> porMoto = new LinkedHashMap<>();
        for (Viaje v : viajes) {
            int[] m = porMoto.computeIfAbsent(v.getCodMoto(), k -> new int[5]);
            // Any type other than cc or eft is counted as mf.
            int columna = v.getTipo().equals("cc") ? 2 : v.getTipo().equals("eft") ? 3 : 4;
            m[0]++;
            m[1] += v.getImporte();
            // Example: a 500 eft trip adds 1 to its moto's count, 500 to its total and 500 to
            // column 3, and 500 to the eft sum.
            m[columna] += v.getImporte();
            total += v.getImporte();
            cc += columna == 2 ? v.getImporte() : 0;
            eft += columna == 3 ? v.getImporte() : 0;
            mf += columna == 4 ? v.getImporte() : 0;
        }
        // The commission is a rounded percentage of the grand total: a total of 1000 at 12.5 gives
        // 125, and 875 is passed as totalChof.
        int com = (int) Math.round(total * comision() / 100);
        ArrayList<MotoRep> reps = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : porMoto.entrySet()) {
            MotoRep r = new MotoRep();
            r.setNombre(Funciones.getMotoPorCod(e.getKey()).getNombre());
            r.setCantViajes(Integer.toString(e.getValue()[0]));
            r.setTotal(Integer.toString(e.getValue()[1]));
            r.setTotalCC(Integer.toString(e.getValue()[2]));
            r.setTotalEft(Integer.toString(e.getValue()[3]));
            r.setTotalMf(Integer.toString(e.getValue()[4]));
            reps.add(r);
        }
        // Sorting uses MotoRep's own ordering.
        Collections.sort(reps);
        // Type 1, all motos for one day, gets per-moto rows with commission; type 2 gets them
        // without; types 0 and 3 list each trip.
        if (t == 1) {
            MDDataSource ds = new MDDataSource();
            reps.forEach(ds::addMoto);
            ds.setFecha(periodo);
            ds.setViajes(viajes.size());
            ds.setTotal(total);
            ds.setTotalCC(cc);
            ds.setTotalEFT(eft);
            ds.setTotalMf(mf);
            ds.setTotalCom(com);
            ds.setTotalChof(total - com);
            return FuncionesEtiquetas.exportarPDF("/motosdiario.jrxml", ds, new HashMap<>(), "reporte_diario_motos.pdf");
        }
        if (t == 2) {
            CPDataSource ds = new CPDataSource();
            ds.setRepList(reps);
            ds.setFecha(periodo);
            ds.setViajes(viajes.size());
            ds.setTotal(total);
            ds.setTotalCC(cc);
            ds.setTotalEFT(eft);
            ds.setTotalMf(mf);
            return FuncionesEtiquetas.exportarPDF("/motosperiodo.jrxml", ds, new HashMap<>(), "reporte_periodo_motos.pdf");
        }
        VDCDataSource ds = new VDCDataSource();
        viajes.forEach(ds::addViaje);
        ds.setPeriodo(periodo);
        ds.setTotal(total);
        ds.setTotalCC(cc);
        ds.setTotalEFT(eft);
        ds.setTotalMF(mf);
        ds.setTotalCom(com);
        ds.setTotalChof(total - com);
        return FuncionesEtiquetas.exportarPDF("/viajes.jrxml", ds, new HashMap<>(), "reporte_viajes.pdf");
    }
}
