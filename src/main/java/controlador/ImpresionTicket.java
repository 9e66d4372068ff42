/*
 * Lays out printable tickets on a 40-column PrinterMatrix grid and sends them to a printer. There
 * are four layouts: a single trip, a day's trips, a period's trips, and the trips assigned to one
 * moto. Each builder sizes the grid, writes rows with its own row counter, saves the grid to
 * impresion.txt and then calls imprimirTxt. imprimirTxt reads that same file back, so each ticket
 * overwrites the previous one. The header rows come from the five C1 to C5 texts in Principal.opt,
 * and client and moto names are looked up through Funciones by code.
 */
package controlador;

import br.com.adilson.util.Extenso;
import br.com.adilson.util.PrinterMatrix;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import modelo.Viaje;

import vista.Principal;

public class ImpresionTicket {

    /**
     * Returns the start column that centres a line on the 40-column ticket, as 20 minus half the
     * length (integer division). For example, "Hola mundo" has 10 characters, so it starts at
     * column 15.
     */
    public static int getPosCentrado(String linea) {
        int mitad = linea.length() / 2;
        int pos = 20 - mitad;
        return pos;
    }

    /**
     * Prints one trip's ticket. The grid height is 35 fixed rows plus two rows for each
     * observation piece plus 3. For example, observations split into 2 pieces give 35 + 4 + 3 = 42
     * rows. The row counter i starts at 1 and moves down one row per printed line, with extra
     * increments for blank spacer rows.
     */
    public static void imprimirTicketViaje(Viaje viaje) throws FileNotFoundException {
        PrinterMatrix printer = new PrinterMatrix();

        Extenso e = new Extenso();
        e.setNumber(101.85);

        // The observation text is split here for sizing and split again later for printing, with
        // the same width of 38, so both calls yield the same number of pieces.
        int tam = 35 + (Funciones.splitString(viaje.getObs(), 38).size()) * 2 + 3;
        printer.setOutSize(tam, 40);
        int i = 1;
        //Encabezado
        printer.printTextWrap(i, i, getPosCentrado(Principal.opt.getC1()), 40, Principal.opt.getC1());
        i++;
        printer.printTextWrap(i, i, getPosCentrado(Principal.opt.getC2()), 40, Principal.opt.getC2());
        i++;
        printer.printTextWrap(i, i, 14, 40, "");
        i++;
        printer.printTextWrap(i, i, getPosCentrado(Principal.opt.getC3()), 40, Principal.opt.getC3());
        i++;
        printer.printTextWrap(i, i, getPosCentrado(Principal.opt.getC4()), 40, Principal.opt.getC4());
        i++;
        printer.printTextWrap(i, i, getPosCentrado(Principal.opt.getC5()), 40, Principal.opt.getC5());
        i++;
        printer.printTextWrap(i, i, 10, 40, "");
        i++;
        //Cuerpo
        printer.printCharAtCol(i, 1, 40, "=");
        printer.printTextWrap(i, i, 1, 40, "Fecha: " + viaje.getFecha());
        printer.printTextWrap(i, i, 26, 40, "N: " + Integer.toString(viaje.getCod()));
        i++;
        printer.printTextWrap(i, i, 1, 40, "");
        i++;
        printer.printTextWrap(i, i, 1, 40, "Empresa: " + Funciones.capitalize(Funciones.getClientePorCod(viaje.getCodCliente()).getNombre()));
        i++;
        printer.printTextWrap(i, i, 1, 40, "Origen: " + Funciones.capitalize(viaje.getOrigen()));
        i++;
        printer.printTextWrap(i, i, 1, 40, "Destino: " + Funciones.capitalize(viaje.getDestino()));
        i++;
        printer.printTextWrap(i, i, 1, 40, "Localidad: " + Funciones.capitalize(viaje.getLocDest()));
        i++;
        printer.printTextWrap(i, i, 1, 40, "Solicitante: " + Funciones.capitalize(viaje.getSolicitante()));
        i++;
        // The moto name is looked up by the trip's moto code, and the client name above by the
        // trip's client code. Both lookups go through Funciones, and the name is read straight
        // from the returned object.
        printer.printTextWrap(i, i, 1, 40, "Moto: = " + Funciones.capitalize(Funciones.getMotoPorCod(viaje.getCodMoto()).getNombre()) + " =");
        i++;
        i++;
        printer.printTextWrap(i, i, 1, 40, "* Demora: " + viaje.getDemora());
        i++;
        printer.printTextWrap(i, i, 1, 40, "* Importe: $" + Integer.toString(viaje.getImporte()));
        i++;
        i++;
        printer.printTextWrap(i, i, 1, 40, "OBSERVACIONES: ");
        i++;
        // Each piece of the observation text gets its own row, so a long note adds rows rather
        // than being cut at 40 columns.
        for (String s : Funciones.splitString(viaje.getObs(), 38)) {
            printer.printTextWrap(i, i, 1, 40, s);
            i++;
        }
        i++;
        printer.printCharAtCol(i, 1, 40, "=");
        i++;
        i++;
        i++;
        printer.printTextWrap(i, i, 1, 40, "_______________");
        // The signature and clarification lines share one row, starting at columns 1 and 23. The
        // labels under them go on the next row at the same columns.
        printer.printTextWrap(i, i, 23, 40, "________________________");
        i++;
        printer.printTextWrap(i, i, 1, 40, "Firma");
        printer.printTextWrap(i, i, 23, 40, "Aclaracion");

        // The file must be written before imprimirTxt runs, because that method prints whatever
        // impresion.txt holds at that moment.
        printer.toFile("impresion.txt");

        imprimirTxt();
    }

    /**
     * Prints a day's summary for a list of trips. The date is read from the first trip, so an
     * empty list throws IndexOutOfBoundsException. The grid height is 12 header rows plus 7 rows
     * per trip plus 21. For example, 3 trips give 12 + 21 + 21 = 54 rows.
     */
    public static void imprimirTicketDiarios(ArrayList<Viaje> viajes) throws FileNotFoundException {
        PrinterMatrix printer = new PrinterMatrix();
        int total = 0;
        int eft = 0;
        int cc = 0;
        int mf = 0;
        Extenso e = new Extenso();
        e.setNumber(101.85);
        
        int tam = 12 + 7 * viajes.size() + 21;
        printer.setOutSize(tam, 40);
        printer.printTextWrap(1, 1, getPosCentrado(Principal.opt.getC1()), 40, Principal.opt.getC1());
        printer.printTextWrap(2, 2, getPosCentrado(Principal.opt.getC2()), 40, Principal.opt.getC2());
        printer.printTextWrap(3, 3, 14, 40, "");
        printer.printTextWrap(4, 4, getPosCentrado(Principal.opt.getC3()), 40, Principal.opt.getC3());
        printer.printTextWrap(5, 5, getPosCentrado(Principal.opt.getC4()), 40, Principal.opt.getC4());
        printer.printTextWrap(6, 6, getPosCentrado(Principal.opt.getC5()), 40, Principal.opt.getC5());
        printer.printTextWrap(7, 7, 10, 40, "");
        
        printer.printCharAtCol(8, 1, 40, "=");
        printer.printTextWrap(8, 8, 1, 40, "Fecha: " + viajes.get(0).getFecha());
        printer.printTextWrap(9, 9, 1, 40, "");
        // This call and the next pass different start and end rows (11 to 17 and 12 to 18), unlike
        // the single-row calls around them. Trip rows then start at 13.
        printer.printTextWrap(11, 17, 1, 40, "DESTINOS:");
        printer.printTextWrap(12, 18, 1, 40, "");

        int posI = 13;
        for (int i = 0; i <= viajes.size() - 1; i++) {
            Viaje viaje = viajes.get(i);
            // A trip whose aux2 field is exactly "si" is printed as voucher delivered. Any other
            // value, including a different case, is printed as pending.
            if (viaje.getAux2().equals("si")) {
                printer.printTextWrap(posI, posI, 1, 40, "* Voucher: Entregado");
            } else {
                printer.printTextWrap(posI, posI, 1, 40, "* Voucher: Pendiente");
            }
            posI++;
            printer.printTextWrap(posI, posI, 1, 40, "* Moto:" + Funciones.capitalize(Funciones.getMotoPorCod(viaje.getCodMoto()).getNombre()));
            posI++;
            printer.printTextWrap(posI, posI, 1, 40, "* Cliente:" + Funciones.capitalize(Funciones.getClientePorCod(viaje.getCodCliente()).getNombre()));
            posI++;
            printer.printTextWrap(posI, posI, 1, 40, "* Destino: " + Funciones.capitalize(viaje.getDestino()));
            posI++;
            printer.printTextWrap(posI, posI, 1, 40, "* Importe: $" + Integer.toString(viaje.getImporte()));
            posI++;
            printer.printTextWrap(posI, posI, 1, 40, "");
            posI++;
            printer.printCharAtCol(posI, 1, 40, "-");
            posI++;
            // Every trip adds to the total. Only the types "cc", "eft" and "mf" also add to the
            // cash, current-account and flex subtotals. For example, a trip of type "x" for 500
            // raises Total by 500 but none of the three subtotal lines.
            total += viaje.getImporte();
            if (viaje.getTipo().equals("cc")) {
                cc += viaje.getImporte();
            }
            if (viaje.getTipo().equals("eft")) {
                eft += viaje.getImporte();
            }
            if (viaje.getTipo().equals("mf")) {
                mf += viaje.getImporte();
            }
        }
        // The subtotals and total are printed after the last trip's dash line, from the row where
        // the loop stopped.
        printer.printTextWrap(posI, posI, 1, 40, "Efectivo: $" + eft);
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "C. Corriente: $" + cc);
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "M. Flex: $" + mf);
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "Total: $" + total);
        posI++;
        posI++;
        posI++;
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "_______________");
        printer.printTextWrap(posI, posI, 23, 40, "________________________");
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "Firma");
        printer.printTextWrap(posI, posI, 23, 40, "Aclaracion");
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "");
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "");

        printer.toFile("impresion.txt");

        imprimirTxt();
    }

    /**
     * Works like the daily summary, but the heading shows the given period text instead of a date.
     * Each trip block also has an extra Fecha line, so dates can differ within the list.
     */
    public static void imprimirTicketPeriodicos(ArrayList<Viaje> viajes, String periodo) throws FileNotFoundException {
        PrinterMatrix printer = new PrinterMatrix();
        int total = 0;
        int eft = 0;
        int cc = 0;
        int mf = 0;
        Extenso e = new Extenso();
        e.setNumber(101.85);
        
        int tam = 12 + 8 * viajes.size() + 21;
        printer.setOutSize(tam, 40);
        printer.printTextWrap(1, 1, getPosCentrado(Principal.opt.getC1()), 40, Principal.opt.getC1());
        printer.printTextWrap(2, 2, getPosCentrado(Principal.opt.getC2()), 40, Principal.opt.getC2());
        printer.printTextWrap(3, 3, 14, 40, "");
        printer.printTextWrap(4, 4, getPosCentrado(Principal.opt.getC3()), 40, Principal.opt.getC3());
        printer.printTextWrap(5, 5, getPosCentrado(Principal.opt.getC4()), 40, Principal.opt.getC4());
        printer.printTextWrap(6, 6, getPosCentrado(Principal.opt.getC5()), 40, Principal.opt.getC5());
        printer.printTextWrap(7, 7, 10, 40, "");
        
        
        printer.printCharAtCol(8, 1, 40, "=");
        printer.printTextWrap(8, 8, 1, 40, "Periodo: " + periodo);
        printer.printTextWrap(9, 9, 1, 40, "");
        printer.printTextWrap(11, 17, 1, 40, "DESTINOS:");
        printer.printTextWrap(12, 18, 1, 40, "");

        // Trip blocks start at row 13, just below the DESTINOS heading written on rows 11 and 12.
        int posI = 13;
        for (int i = 0; i <= viajes.size() - 1; i++) {
            Viaje viaje = viajes.get(i);
            if (viaje.getAux2().equals("si")) {
                printer.printTextWrap(posI, posI, 1, 40, "* Voucher: Entregado");
            } else {
                printer.printTextWrap(posI, posI, 1, 40, "* Voucher: Pendiente");
            }
            posI++;
            printer.printTextWrap(posI, posI, 1, 40, "* Fecha:" + viaje.getFecha());
            posI++;
            printer.printTextWrap(posI, posI, 1, 40, "* Moto:" + Funciones.capitalize(Funciones.getMotoPorCod(viaje.getCodMoto()).getNombre()));
            posI++;
            printer.printTextWrap(posI, posI, 1, 40, "* Cliente:" + Funciones.capitalize(Funciones.getClientePorCod(viaje.getCodCliente()).getNombre()));
            posI++;
            printer.printTextWrap(posI, posI, 1, 40, "* Destino: " + Funciones.capitalize(viaje.getDestino()));
            posI++;
            printer.printTextWrap(posI, posI, 1, 40, "* Importe: $" + Integer.toString(viaje.getImporte()));
            posI++;
            printer.printTextWrap(posI, posI, 1, 40, "");
            posI++;
            printer.printCharAtCol(posI, 1, 40, "-");
            posI++;
            // The totals follow the same rule as the daily ticket: any type adds to the total, and
            // only "cc", "eft" and "mf" add to their own subtotal.
            total += viaje.getImporte();
            if (viaje.getTipo().equals("cc")) {
                cc += viaje.getImporte();
            }
            if (viaje.getTipo().equals("eft")) {
                eft += viaje.getImporte();
            }
            if (viaje.getTipo().equals("mf")) {
                mf += viaje.getImporte();
            }
        }
        printer.printTextWrap(posI, posI, 1, 40, "Efectivo: $" + eft);
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "C. Corriente: $" + cc);
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "M. Flex: $" + mf);
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "Total: $" + total);
        posI++;
        posI++;
        posI++;
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "_______________");
        printer.printTextWrap(posI, posI, 23, 40, "________________________");
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "Firma");
        printer.printTextWrap(posI, posI, 23, 40, "Aclaracion");
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "");
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "");

        printer.toFile("impresion.txt");

        imprimirTxt();
    }

    /**
     * Sends impresion.txt to a printer. There are two routes, chosen by the Principal.alternativa
     * toggle. Failures are logged or printed and never thrown to the caller, even though the
     * method declares FileNotFoundException.
     */
    public static void imprimirTxt() throws FileNotFoundException {
        // When the toggle is selected, the file is handed to the desktop's print action for .txt
        // files, so the operating system's associated application does the printing.
        if (Principal.alternativa.isSelected()) {
            File ticket = new File("impresion.txt");
            try {
                Desktop.getDesktop().print(ticket);
            } catch (IOException ex) {
                Logger.getLogger(ImpresionTicket.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else {

            // On the direct route, a missing file prints a stack trace and makes the method return
            // without printing.
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream("impresion.txt");
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
            if (inputStream == null) {
                return;
            }

            // AUTOSENSE lets the print service choose how to read the raw bytes. The attribute set
            // passed below is empty, so the printer's defaults apply.
            DocFlavor docFormat = DocFlavor.INPUT_STREAM.AUTOSENSE;

            Doc document = new SimpleDoc(inputStream, docFormat, null);

            PrintRequestAttributeSet attributeSet = new HashPrintRequestAttributeSet();

            PrintService defaultPrintService = PrintServiceLookup.lookupDefaultPrintService();

            // When no default print service is configured, only a message goes to standard error
            // and nothing is printed.
            if (defaultPrintService != null) {
                DocPrintJob printJob = defaultPrintService.createPrintJob();
                try {

                    printJob.print(document, attributeSet);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                System.err.println("No existen impresoras instaladas");
            }
            // The file is released after each print, so the next ticket can overwrite it.
            try {
                inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Prints the trips assigned to one moto. The date and the moto name in the header come from
     * the first trip only, so all trips are expected to share them, and an empty list throws. The
     * count line shows how many trips are in the list.
     */
    public static void imprimirTicketsVAsignados(ArrayList<Viaje> viajes) throws FileNotFoundException {
        PrinterMatrix printer = new PrinterMatrix();
        int total = 0;
        int eft = 0;
        int cc = 0;
        int mf = 0;
        Extenso e = new Extenso();
        e.setNumber(101.85);

        int tam = 12 + 7 * viajes.size() + 21;
        printer.setOutSize(tam, 40);
        printer.printTextWrap(1, 1, getPosCentrado(Principal.opt.getC1()), 40, Principal.opt.getC1());
        printer.printTextWrap(2, 2, getPosCentrado(Principal.opt.getC2()), 40, Principal.opt.getC2());
        printer.printTextWrap(3, 3, 14, 40, "");
        printer.printTextWrap(4, 4, getPosCentrado(Principal.opt.getC3()), 40, Principal.opt.getC3());
        printer.printTextWrap(5, 5, getPosCentrado(Principal.opt.getC4()), 40, Principal.opt.getC4());
        printer.printTextWrap(6, 6, getPosCentrado(Principal.opt.getC5()), 40, Principal.opt.getC5());
        printer.printTextWrap(7, 7, 10, 40, "");

        printer.printCharAtCol(8, 1, 40, "=");
        printer.printTextWrap(8, 8, 1, 40, "Fecha: " + viajes.get(0).getFecha());
        printer.printTextWrap(9, 9, 1, 40, "Moto: "+Funciones.capitalize(Funciones.getMotoPorCod(viajes.get(0).getCodMoto()).getNombre()));
        printer.printTextWrap(10, 10, 1, 40, "Cant. Asignados: "+Integer.toString(viajes.size()));
        printer.printTextWrap(11, 11, 1, 40, "");
        printer.printTextWrap(13, 17, 1, 40, "DESTINOS:");
        printer.printTextWrap(14, 18, 1, 40, "");

        // Trip rows start at 15 because this header has two more lines (moto and count) than the
        // daily ticket. Each trip takes 5 rows: client, destination, amount, a blank row and a
        // dash line.
        int posI = 15;
        for (int i = 0; i <= viajes.size() - 1; i++) {
            Viaje viaje = viajes.get(i);
            // tipo holds the payment label shown next to the amount. It stays empty for a type
            // other than "cc", "eft" or "mf", so that trip prints with empty parentheses.
            String tipo = "";
            total += viaje.getImporte();
            if (viaje.getTipo().equals("cc")) {
                cc += viaje.getImporte();
                tipo = "C.C.";
            }
            if (viaje.getTipo().equals("eft")) {
                eft += viaje.getImporte();
                tipo = "EFECTIVO";
            }
            if (viaje.getTipo().equals("mf")) {
                mf += viaje.getImporte();
                tipo = "M. FLEX";
            }
            printer.printTextWrap(posI, posI, 1, 40, "* Cliente:" + Funciones.capitalize(Funciones.getClientePorCod(viaje.getCodCliente()).getNombre()));
            posI++;
            printer.printTextWrap(posI, posI, 1, 40, "* Destino: " + Funciones.capitalize(viaje.getDestino()));
            posI++;
            printer.printTextWrap(posI, posI, 1, 40, "* Importe: $" + Integer.toString(viaje.getImporte()) + "  (" + tipo + ")");
            posI++;
            printer.printTextWrap(posI, posI, 1, 40, "");
            posI++;
            printer.printCharAtCol(posI, 1, 40, "-");
            posI++;
        }
        printer.printTextWrap(posI, posI, 1, 40, "Efectivo: $" + eft);
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "C. Corriente: $" + cc);
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "M. Flex: $" + mf);
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "Total: $" + total);
        posI++;
        posI++;
        posI++;
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "_______________");
        printer.printTextWrap(posI, posI, 23, 40, "________________________");
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "Firma");
        printer.printTextWrap(posI, posI, 23, 40, "Aclaracion");
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "");
        posI++;
        printer.printTextWrap(posI, posI, 1, 40, "");

        printer.toFile("impresion.txt");

        imprimirTxt();
        }
    
    
}
