/*
 * Builds trip listings as binary .xls workbooks with Apache POI, saves each one under the user's
 * home folder and opens it with the desktop's default program. All three static methods run the
 * same sequence. Each deletes and recreates a fixed file, opens a stream on it and creates one
 * sheet with print setup, column widths, fonts and cell styles. It then fills the sheet row by row
 * and cell by cell from the Viaje list, and finally writes, closes and opens the file. Row 0 holds
 * the title, row 1 the column headers, rows 2 onward one trip each, and five empty rows follow.
 * Vehicle and client names come from Funciones lookups by code. listaViajesDiarios and
 * listaViajesPeriodicosCliente write the same file name, so whichever runs later replaces the file
 * left by the other.
 */
package syvebex;

import controlador.Funciones;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import modelo.Viaje;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Holds only static report builders and no fields, so calls share nothing in memory; they interact
 * only through the files they write.
 */
public class GenerarXLS 
{    
    /**
     * Writes the daily list with 11 columns: code, vehicle, client, voucher status, type, origin,
     * destination, amount, and that amount split into agency and driver parts using comision as a
     * percentage. fecha appears only inside the title text. Any I/O or POI failure is thrown to
     * the caller. Every trip's vehicle and client codes must resolve through Funciones, because
     * getNombre is called on each lookup result.
     */
    public static void listaViajesDiarios(ArrayList<Viaje> viajes, double comision, String fecha) throws Exception
    {
        // One title row, one header row, one row per trip and five trailing rows that stay empty;
        // with 3 trips the loop creates rows 0 to 9, and with an empty list it creates rows 0 to 6
        // holding only the title and headers.
        int cantFilas = viajes.size() + 7;
        // Index of the header row; the title sits at inicioDatos - 1 and trips start at
        // inicioDatos + 1, while the autofilter range "A2:K2" is fixed text and would not follow a
        // change here.
        int inicioDatos = 1;
        // Placeholder only; each data cell replaces it with viajes.get(indiceDatos) before reading
        // it.
        Viaje vx = new Viaje();
        // Position in viajes of the trip for the current data row, trailing the row number by two.
        int indiceDatos = 0;
        // Fixed file name in the home folder, so every run replaces the previous daily list.
        String rutaArchivo = System.getProperty("user.home") + "/lista_viajes_diarios.xls";
        File archivoXLS = new File(rutaArchivo);
        // Any earlier report at this path is removed and an empty file created before the stream
        // below is opened on it.
        if (archivoXLS.exists()) {
            archivoXLS.delete();
        }
        archivoXLS.createNewFile();
        Workbook libro = new HSSFWorkbook();
        // Nothing reaches this stream until libro.write near the end, so the file on disk stays
        // empty while the sheet is built.
        FileOutputStream archivo = new FileOutputStream(archivoXLS);
        Sheet hoja = libro.createSheet("Listado de viajes diarios");
        // Portrait A4, scaled to one page wide; a fit height of 0 lets the printout run as many
        // pages tall as the rows need.
        hoja.getPrintSetup().setLandscape(false); //opcion vertical
        hoja.getPrintSetup().setPaperSize(PrintSetup.A4_PAPERSIZE); //papel A4        
        hoja.getPrintSetup().setFitWidth((short) 1); //paginas de ancho
        hoja.getPrintSetup().setFitHeight((short) 0); //paginas de alto
        hoja.setAutobreaks(true);
        // POI widths are in 1/256 of a character, so 1700 gives the code column about 6.6
        // characters and 4700 gives client and voucher about 18.
        hoja.setColumnWidth(0,1700); 
        hoja.setColumnWidth(1,3300); 
        hoja.setColumnWidth(2,4700);
        hoja.setColumnWidth(3,4700);
        hoja.setColumnWidth(4,3500);
        hoja.setColumnWidth(5,3500);
        hoja.setColumnWidth(6,3500);
        hoja.setColumnWidth(7,3500);
        hoja.setColumnWidth(8,3500);
        hoja.setColumnWidth(9,3500);
        hoja.setColumnWidth(10,3500);        
        //estilos de fuente
        Font font = hoja.getWorkbook().createFont();
        // Bold white Arial at default size, used through style for the header labels on dark blue.
        font.setFontName("Arial");
        font.setBold(true);
        font.setColor(HSSFColor.HSSFColorPredefined.WHITE.getIndex());//letra blanca
        Font fontB = hoja.getWorkbook().createFont();
        // 18-point bold white, used through styleLeft for the title text on its black band.
        fontB.setFontName("Arial");
        fontB.setBold(true);
        fontB.setColor(HSSFColor.HSSFColorPredefined.WHITE.getIndex());//letra blanca
        fontB.setFontHeightInPoints((short) 18);
        Font fontC = hoja.getWorkbook().createFont();
        // 22-point black, used only by styleH, whose styling of row 0 is replaced by the title
        // style.
        fontC.setFontName("Arial");
        fontC.setBold(true);
        fontC.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());//letra negra        
        fontC.setFontHeightInPoints((short) 22);
        //estilos de celda
        CellStyle style = hoja.getWorkbook().createCellStyle();
        // Header row style: white bold text centred on a solid dark blue fill.
        style.setFont(font);
        style.setFillForegroundColor(HSSFColor.HSSFColorPredefined.DARK_BLUE.getIndex());//color de fondo
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        style.setAlignment(HorizontalAlignment.CENTER);
        Font fontR = hoja.getWorkbook().createFont();
        // 10-point bold black, applied through styleR to the vehicle column.
        fontR.setFontName("Arial");
        fontR.setBold(true);
        fontR.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());//letra negra
        fontR.setFontHeightInPoints((short) 10);
        CellStyle styleR = hoja.getWorkbook().createCellStyle();        
        styleR.setFont(fontR);        
        styleR.setAlignment(HorizontalAlignment.LEFT);
        CellStyle dinero = hoja.getWorkbook().createCellStyle();        
        dinero.setFont(fontR);        
        dinero.setAlignment(HorizontalAlignment.LEFT);
        dinero.setDataFormat((short) 8);//formato de dinero
        //TÍTULO
        CellStyle styleLeft = hoja.getWorkbook().createCellStyle();
        // Title style; all 11 cells of row 0 receive it, so the black band spans the full table
        // width while only cell A holds text.
        styleLeft.setFont(fontB);
        styleLeft.setFillForegroundColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());//color de fondo
        styleLeft.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        styleLeft.setVerticalAlignment(VerticalAlignment.CENTER);
        styleLeft.setAlignment(HorizontalAlignment.LEFT);
        //FECHA
        CellStyle styleH = hoja.getWorkbook().createCellStyle();
        // Assigned to row 0 first, but the title block later in the same iteration overwrites it.
        styleH.setFont(fontC);
        styleH.setFillForegroundColor(HSSFColor.HSSFColorPredefined.WHITE.getIndex());//color de fondo
        styleH.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        styleH.setVerticalAlignment(VerticalAlignment.CENTER);
        styleH.setAlignment(HorizontalAlignment.LEFT);
        //para indicar las filas pares
        CellStyle stylePar = hoja.getWorkbook().createCellStyle();
        stylePar.setFillForegroundColor(HSSFColor.HSSFColorPredefined.GREY_25_PERCENT.getIndex());//color de fondo
        stylePar.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        //fin estilos
        System.out.println("cant filas: " + Integer.toString(cantFilas));
        // Prints the planned row count to standard output, then creates every row from 0 to
        // cantFilas - 1 with all 11 cells, so even blank rows exist as real cells.
        for (int f = 0; f < cantFilas; f++) {
            //se crea una fila y se rellena columna por columna, de acuerdo a c
            Row fila = hoja.createRow(f);                    
            // The column index c decides each cell's content; the header labels and data branches
            // must use the same c for the same field, or headings and values drift apart.
            for (int c = 0; c < 11; c++) {
                //se crea una celda
                Cell celda = fila.createCell(c);                
                //título y encabezados
                if (f == 0) {
                    // With inicioDatos at 1, both f == 0 and f == inicioDatos - 1 hold on row 0;
                    // this block runs first and the next one replaces its style and empty text, so
                    // row 0 ends with styleLeft and the title.
                    celda.setCellStyle(styleH);
                    if (c == 0) celda.setCellValue(""); 
                }
                if (f == inicioDatos - 1) {
                    celda.setCellStyle(styleLeft);
                    // Example: with 3 trips the title ends in "  [3 REGISTRADOS]"; the count is
                    // the list size, not the number of rows.
                    if (c == 0) celda.setCellValue("LISTADO DE VIAJES DIARIOS  " + fecha + "  [" + Integer.toString(viajes.size()) + " REGISTRADOS]");
                }
                if (f == inicioDatos) {
                    celda.setCellStyle(style);
                    if (c == 0) celda.setCellValue("Cód");
                    if (c == 1) celda.setCellValue("Vehículo");
                    if (c == 2) celda.setCellValue("Cliente");
                    if (c == 3) celda.setCellValue("Voucher");
                    if (c == 4) celda.setCellValue("Tipo");
                    if (c == 5) celda.setCellValue("Origen");
                    if (c == 6) celda.setCellValue("Destino");
                    if (c == 7) celda.setCellValue("Importe");
                    if (c == 8) celda.setCellValue("Agencia");
                    if (c == 9) celda.setCellValue("Chofer");
                    if (c == 10) celda.setCellValue("Observaciones");
                }
                // Data rows are 2 through viajes.size() + 1; the five rows after that fail this
                // test and stay blank.
                if (f >= inicioDatos + 1 && f < inicioDatos + 1 + viajes.size()) {
                    //datos de viajes
                    vx = viajes.get(indiceDatos);                    
                    // The trip is fetched again for each of the row's 11 cells, but indiceDatos
                    // changes only after the cell loop, so every cell in a row sees the same trip.
                    // comision is a percentage of importe: comision 20 with importe 500 gives 100
                    // for the agency and 400 for the driver, which add back to 500 before
                    // rounding.
                    double impAgencia = comision * vx.getImporte()/100;
                    double impChofer = vx.getImporte() - impAgencia;                    
                    if (c == 0) {
                        celda.setCellValue(vx.getCod());
                    }
                    if (c == 1) {
                        // Only the vehicle column gets styleR (bold 10-point, left aligned); the
                        // other data cells keep the workbook's default style.
                        celda.setCellStyle(styleR);
                        celda.setCellValue(Funciones.capitalize(Funciones.getMotoPorCod(vx.getCodMoto()).getNombre()));
                    }
                    if (c == 2) {
                        celda.setCellValue(Funciones.capitalize(Funciones.getClientePorCod(vx.getCodCliente()).getNombre()));
                    }
                    if (c == 3) {
                        // The status depends only on aux2: an empty string gives "Pendiente" and
                        // any other text "Entregado"; aux2 must not be null, because equals is
                        // called on it.
                        String voucher = "Entregado";
                        if (vx.getAux2().equals("")) voucher = "Pendiente";
                        celda.setCellValue(voucher);
                    }
                    if (c == 4) {
                        // The type is shown upper-cased; getTipo must not return null.
                        celda.setCellValue(vx.getTipo().toUpperCase());
                    }
                    if (c == 5) {
                        celda.setCellValue(Funciones.capitalize(vx.getOrigen()));
                    }
                    if (c == 6) {
                        // Destination and locality are joined with " - " and passed to
                        // Funciones.capitalize as one string.
                        celda.setCellValue(Funciones.capitalize(vx.getDestino() + " - " + vx.getLocDest()));
                    }
                    if (c == 7) {
                        // The amount goes in unchanged as a double, unlike the agency and driver
                        // columns, which pass through formatearDecimales first.
                        celda.setCellValue(vx.getImporte());
                    }
                    if (c == 8) {
                        // The result of Funciones.formatearDecimales with 2 is turned back into a
                        // double, so the cell stays numeric and can be summed or sorted in the
                        // spreadsheet.
                        celda.setCellValue(Funciones.formatearDecimales(impAgencia, 2).doubleValue());
                    }
                    if (c == 9) {
                        celda.setCellValue(Funciones.formatearDecimales(impChofer, 2).doubleValue());
                    }
                    if (c == 10) {
                        celda.setCellValue(vx.getObs());
                    }
                }
            }    
            // Advances only while f < inicioDatos + viajes.size(), one row short of the data
            // range, so the index stops at the last trip instead of stepping past the list. With 3
            // trips: row 2 reads index 0 then moves to 1, row 3 reads 1 then moves to 2, and row 4
            // reads 2 and stops.
            if (f >= inicioDatos + 1 && f < inicioDatos + viajes.size()) indiceDatos++;
        }
        // A2:K2 is the header row (index 1) across the 11 used columns, so drop-down filters sit
        // on the labels and act on the trip rows below.
        hoja.setAutoFilter(CellRangeAddress.valueOf("A2:K2"));        
        //se escribe el archivo
        libro.write(archivo);
        // The stream is closed only after the whole workbook has been written to it.
        archivo.close();
        // Opens the saved file with the system's default handler for .xls where the desktop can.
        Funciones.abrirArchivo(archivoXLS);
    }
    
    /**
     * Same layout as the daily list, with a Fecha column inserted at B that moves every later
     * column one to the right, giving 12 columns from A to L. Each row shows its trip's date from
     * getFecha. Output goes to its own file, lista_viajes_periodicos.xls, so it does not replace
     * the daily list.
     */
    public static void listaViajesPeriodicos(ArrayList<Viaje> viajes, double comision, String fecha) throws Exception
    {
        // Same row plan as the daily list: title, headers, one row per trip, then five empty rows.
        int cantFilas = viajes.size() + 7;
        int inicioDatos = 1;
        Viaje vx = new Viaje();
        int indiceDatos = 0;
        // A separate file name from the other two methods, so this report survives a later daily
        // or client run.
        String rutaArchivo = System.getProperty("user.home") + "/lista_viajes_periodicos.xls";
        File archivoXLS = new File(rutaArchivo);
        if (archivoXLS.exists()) {
            archivoXLS.delete();
        }
        archivoXLS.createNewFile();
        Workbook libro = new HSSFWorkbook();
        FileOutputStream archivo = new FileOutputStream(archivoXLS);
        Sheet hoja = libro.createSheet("Listado de viajes periódicos");
        hoja.getPrintSetup().setLandscape(false); //opcion vertical
        hoja.getPrintSetup().setPaperSize(PrintSetup.A4_PAPERSIZE); //papel A4        
        hoja.getPrintSetup().setFitWidth((short) 1); //paginas de ancho
        hoja.getPrintSetup().setFitHeight((short) 0); //paginas de alto
        hoja.setAutobreaks(true);
        // B (date) and C (vehicle) get 3300, D and E (client, voucher) 4700, and F through L 3500
        // each, in 1/256 of a character.
        hoja.setColumnWidth(0,1700); 
        hoja.setColumnWidth(1,3300); 
        hoja.setColumnWidth(2,3300);
        hoja.setColumnWidth(3,4700);
        hoja.setColumnWidth(4,4700);
        hoja.setColumnWidth(5,3500);
        hoja.setColumnWidth(6,3500);
        hoja.setColumnWidth(7,3500);
        hoja.setColumnWidth(8,3500);
        hoja.setColumnWidth(9,3500);
        hoja.setColumnWidth(10,3500);      
        hoja.setColumnWidth(11,3500);      
        //estilos de fuente
        Font font = hoja.getWorkbook().createFont();
        // The fonts and styles below are built exactly as in the daily list.
        font.setFontName("Arial");
        font.setBold(true);
        font.setColor(HSSFColor.HSSFColorPredefined.WHITE.getIndex());//letra blanca
        Font fontB = hoja.getWorkbook().createFont();
        fontB.setFontName("Arial");
        fontB.setBold(true);
        fontB.setColor(HSSFColor.HSSFColorPredefined.WHITE.getIndex());//letra blanca
        fontB.setFontHeightInPoints((short) 18);
        Font fontC = hoja.getWorkbook().createFont();
        fontC.setFontName("Arial");
        fontC.setBold(true);
        fontC.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());//letra negra        
        fontC.setFontHeightInPoints((short) 22);
        //estilos de celda
        CellStyle style = hoja.getWorkbook().createCellStyle();
        style.setFont(font);
        style.setFillForegroundColor(HSSFColor.HSSFColorPredefined.DARK_BLUE.getIndex());//color de fondo
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        style.setAlignment(HorizontalAlignment.CENTER);
        Font fontR = hoja.getWorkbook().createFont();
        fontR.setFontName("Arial");
        fontR.setBold(true);
        fontR.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());//letra negra
        fontR.setFontHeightInPoints((short) 10);
        CellStyle styleR = hoja.getWorkbook().createCellStyle();        
        styleR.setFont(fontR);        
        styleR.setAlignment(HorizontalAlignment.LEFT);
        CellStyle dinero = hoja.getWorkbook().createCellStyle();        
        dinero.setFont(fontR);        
        dinero.setAlignment(HorizontalAlignment.LEFT);
        dinero.setDataFormat((short) 8);//formato de dinero
        //TÍTULO
        CellStyle styleLeft = hoja.getWorkbook().createCellStyle();
        styleLeft.setFont(fontB);
        styleLeft.setFillForegroundColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());//color de fondo
        styleLeft.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        styleLeft.setVerticalAlignment(VerticalAlignment.CENTER);
        styleLeft.setAlignment(HorizontalAlignment.LEFT);
        //FECHA
        CellStyle styleH = hoja.getWorkbook().createCellStyle();
        styleH.setFont(fontC);
        styleH.setFillForegroundColor(HSSFColor.HSSFColorPredefined.WHITE.getIndex());//color de fondo
        styleH.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        styleH.setVerticalAlignment(VerticalAlignment.CENTER);
        styleH.setAlignment(HorizontalAlignment.LEFT);
        //para indicar las filas pares
        CellStyle stylePar = hoja.getWorkbook().createCellStyle();
        stylePar.setFillForegroundColor(HSSFColor.HSSFColorPredefined.GREY_25_PERCENT.getIndex());//color de fondo
        stylePar.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        //fin estilos
        System.out.println("cant filas: " + Integer.toString(cantFilas));
        // As in the daily list, every row and all 12 cells are created even when they stay empty.
        for (int f = 0; f < cantFilas; f++) {
            //se crea una fila y se rellena columna por columna, de acuerdo a c
            Row fila = hoja.createRow(f);                    
            // Twelve columns, A to L, matching the header labels and the autofilter range.
            for (int c = 0; c < 12; c++) {
                //se crea una celda
                Cell celda = fila.createCell(c);                
                //título y encabezados
                if (f == 0) {
                    // Row 0 satisfies both this test and the title test below, so styleLeft and
                    // the title text end up in row 0.
                    celda.setCellStyle(styleH);
                    if (c == 0) celda.setCellValue(""); 
                }
                if (f == inicioDatos - 1) {
                    celda.setCellStyle(styleLeft);
                    // The title also reports viajes.size(), for example "  [12 REGISTRADOS]" for
                    // twelve trips.
                    if (c == 0) celda.setCellValue("LISTADO DE VIAJES PERIÓDICOS  " + fecha + "  [" + Integer.toString(viajes.size()) + " REGISTRADOS]");
                }
                if (f == inicioDatos) {
                    celda.setCellStyle(style);
                    if (c == 0) celda.setCellValue("Cód");
                    if (c == 1) celda.setCellValue("Fecha");
                    if (c == 2) celda.setCellValue("Vehículo");
                    if (c == 3) celda.setCellValue("Cliente");
                    if (c == 4) celda.setCellValue("Voucher");
                    if (c == 5) celda.setCellValue("Tipo");
                    if (c == 6) celda.setCellValue("Origen");
                    if (c == 7) celda.setCellValue("Destino");
                    if (c == 8) celda.setCellValue("Importe");
                    if (c == 9) celda.setCellValue("Agencia");
                    if (c == 10) celda.setCellValue("Chofer");
                    if (c == 11) celda.setCellValue("Observaciones");
                }
                // Trips fill rows 2 through viajes.size() + 1, one trip per row.
                if (f >= inicioDatos + 1 && f < inicioDatos + 1 + viajes.size()) {
                    //datos de viajes
                    vx = viajes.get(indiceDatos);
                    // Same percentage split as the daily list; with the date column inserted,
                    // agency lands in J and driver in K.
                    double impAgencia = comision * vx.getImporte()/100;
                    double impChofer = vx.getImporte() - impAgencia;   
                    if (c == 0) {
                        celda.setCellValue(vx.getCod());
                    }
                    if (c == 1) {
                        // Written as getFecha returns it; the setCellValue overload, and so the
                        // cell type, follows that value's Java type.
                        celda.setCellValue(vx.getFecha());
                    }
                    if (c == 2) {
                        // Vehicle is column C here, still the only data cell with styleR.
                        celda.setCellStyle(styleR);
                        celda.setCellValue(Funciones.capitalize(Funciones.getMotoPorCod(vx.getCodMoto()).getNombre()));
                    }
                    if (c == 3) {
                        celda.setCellValue(Funciones.capitalize(Funciones.getClientePorCod(vx.getCodCliente()).getNombre()));
                    }
                    if (c == 4) {
                        String voucher = "Entregado";
                        if (vx.getAux2().equals("")) voucher = "Pendiente";
                        celda.setCellValue(voucher);
                    }
                    if (c == 5) {
                        celda.setCellValue(vx.getTipo().toUpperCase());
                    }
                    if (c == 6) {
                        celda.setCellValue(Funciones.capitalize(vx.getOrigen()));
                    }
                    if (c == 7) {
                        celda.setCellValue(Funciones.capitalize(vx.getDestino() + " - " + vx.getLocDest()));
                    }
                    if (c == 8) {
                        celda.setCellValue(vx.getImporte());
                    }
                    if (c == 9) {
                        celda.setCellValue(Funciones.formatearDecimales(impAgencia, 2).doubleValue());
                    }
                    if (c == 10) {
                        celda.setCellValue(Funciones.formatearDecimales(impChofer, 2).doubleValue());
                    }
                    if (c == 11) {
                        celda.setCellValue(vx.getObs());
                    }
                }
            }    
            // Same lagging increment as the daily list, keeping indiceDatos within the list on the
            // last data row.
            if (f >= inicioDatos + 1 && f < inicioDatos + viajes.size()) indiceDatos++;
        }
        // Filters on all 12 header labels in row index 1.
        hoja.setAutoFilter(CellRangeAddress.valueOf("A2:L2"));
        // Replaces the portrait setting made at the start, so the sheet prints landscape on A4,
        // still scaled to one page wide.
        hoja.getPrintSetup().setLandscape(true); //opcion horizontal
        hoja.getPrintSetup().setPaperSize(PrintSetup.A4_PAPERSIZE); //papel A4   
        //se escribe el archivo
        libro.write(archivo);
        archivo.close();
        Funciones.abrirArchivo(archivoXLS);
    }
    
    /**
     * Variant with no commission argument: 10 columns from A to J with no agency or driver split
     * and no autofilter. The title names periodic trips, but the file path and sheet name are the
     * daily list's, so any daily list on disk is replaced. fecha appears only in the title.
     */
    public static void listaViajesPeriodicosCliente(ArrayList<Viaje> viajes, String fecha) throws Exception
    {
        // Same row plan: title, headers, one row per trip and five trailing empty rows.
        int cantFilas = viajes.size() + 7;
        int inicioDatos = 1;
        Viaje vx = new Viaje();
        int indiceDatos = 0;
        // Same path as listaViajesDiarios; whichever of the two runs last determines the file's
        // contents.
        String rutaArchivo = System.getProperty("user.home") + "/lista_viajes_diarios.xls";
        File archivoXLS = new File(rutaArchivo);
        if (archivoXLS.exists()) {
            archivoXLS.delete();
        }
        archivoXLS.createNewFile();
        Workbook libro = new HSSFWorkbook();
        FileOutputStream archivo = new FileOutputStream(archivoXLS);
        Sheet hoja = libro.createSheet("Listado de viajes diarios");
        hoja.getPrintSetup().setLandscape(false); //opcion vertical
        hoja.getPrintSetup().setPaperSize(PrintSetup.A4_PAPERSIZE); //papel A4        
        hoja.getPrintSetup().setFitWidth((short) 1); //paginas de ancho
        hoja.getPrintSetup().setFitHeight((short) 0); //paginas de alto
        hoja.setAutobreaks(true);
        // Widths follow the periodic list: narrow code, 3300 for date and vehicle, 4700 for client
        // and voucher, 3500 for the rest.
        hoja.setColumnWidth(0,1700); 
        hoja.setColumnWidth(1,3300); 
        hoja.setColumnWidth(2,3300);
        hoja.setColumnWidth(3,4700);
        hoja.setColumnWidth(4,4700);
        hoja.setColumnWidth(5,3500);
        hoja.setColumnWidth(6,3500);
        hoja.setColumnWidth(7,3500);
        hoja.setColumnWidth(8,3500);
        hoja.setColumnWidth(9,3500);
        hoja.setColumnWidth(10,3500);      
        //estilos de fuente
        Font font = hoja.getWorkbook().createFont();
        // Fonts and styles repeat those of the other two methods.
        font.setFontName("Arial");
        font.setBold(true);
        font.setColor(HSSFColor.HSSFColorPredefined.WHITE.getIndex());//letra blanca
        Font fontB = hoja.getWorkbook().createFont();
        fontB.setFontName("Arial");
        fontB.setBold(true);
        fontB.setColor(HSSFColor.HSSFColorPredefined.WHITE.getIndex());//letra blanca
        fontB.setFontHeightInPoints((short) 18);
        Font fontC = hoja.getWorkbook().createFont();
        fontC.setFontName("Arial");
        fontC.setBold(true);
        fontC.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());//letra negra        
        fontC.setFontHeightInPoints((short) 22);
        //estilos de celda
        CellStyle style = hoja.getWorkbook().createCellStyle();
        style.setFont(font);
        style.setFillForegroundColor(HSSFColor.HSSFColorPredefined.DARK_BLUE.getIndex());//color de fondo
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        style.setAlignment(HorizontalAlignment.CENTER);
        Font fontR = hoja.getWorkbook().createFont();
        fontR.setFontName("Arial");
        fontR.setBold(true);
        fontR.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());//letra negra
        fontR.setFontHeightInPoints((short) 10);
        CellStyle styleR = hoja.getWorkbook().createCellStyle();        
        styleR.setFont(fontR);        
        styleR.setAlignment(HorizontalAlignment.LEFT);
        CellStyle dinero = hoja.getWorkbook().createCellStyle();        
        dinero.setFont(fontR);        
        dinero.setAlignment(HorizontalAlignment.LEFT);
        dinero.setDataFormat((short) 8);//formato de dinero
        //TÍTULO
        CellStyle styleLeft = hoja.getWorkbook().createCellStyle();
        styleLeft.setFont(fontB);
        styleLeft.setFillForegroundColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());//color de fondo
        styleLeft.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        styleLeft.setVerticalAlignment(VerticalAlignment.CENTER);
        styleLeft.setAlignment(HorizontalAlignment.LEFT);
        //FECHA
        CellStyle styleH = hoja.getWorkbook().createCellStyle();
        styleH.setFont(fontC);
        styleH.setFillForegroundColor(HSSFColor.HSSFColorPredefined.WHITE.getIndex());//color de fondo
        styleH.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        styleH.setVerticalAlignment(VerticalAlignment.CENTER);
        styleH.setAlignment(HorizontalAlignment.LEFT);
        //para indicar las filas pares
        CellStyle stylePar = hoja.getWorkbook().createCellStyle();
        stylePar.setFillForegroundColor(HSSFColor.HSSFColorPredefined.GREY_25_PERCENT.getIndex());//color de fondo
        stylePar.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        //fin estilos
        System.out.println("cant filas: " + Integer.toString(cantFilas));
        for (int f = 0; f < cantFilas; f++) {
            //se crea una fila y se rellena columna por columna, de acuerdo a c
            Row fila = hoja.createRow(f);                    
            // Ten cells per row, so the title band and header fill stop at column J.
            for (int c = 0; c < 10; c++) {
                //se crea una celda
                Cell celda = fila.createCell(c);                
                //título y encabezados
                if (f == 0) {
                    // Overwritten in the same iteration by the title style, as in the other
                    // methods.
                    celda.setCellStyle(styleH);
                    if (c == 0) celda.setCellValue(""); 
                }
                if (f == inicioDatos - 1) {
                    celda.setCellStyle(styleLeft);
                    if (c == 0) celda.setCellValue("LISTADO DE VIAJES PERIÓDICOS  " + fecha + "  [" + Integer.toString(viajes.size()) + " REGISTRADOS]");
                }
                // Header labels run from Cód to Observaciones with Importe at I; there is no
                // Agencia or Chofer column.
                if (f == inicioDatos) {
                    celda.setCellStyle(style);
                    if (c == 0) celda.setCellValue("Cód");
                    if (c == 1) celda.setCellValue("Fecha");
                    if (c == 2) celda.setCellValue("Vehículo");
                    if (c == 3) celda.setCellValue("Cliente");
                    if (c == 4) celda.setCellValue("Voucher");
                    if (c == 5) celda.setCellValue("Tipo");
                    if (c == 6) celda.setCellValue("Origen");
                    if (c == 7) celda.setCellValue("Destino");
                    if (c == 8) celda.setCellValue("Importe");
                    if (c == 9) celda.setCellValue("Observaciones");
                }
                // Trip rows run from 2 through viajes.size() + 1, and indiceDatos selects the
                // trip.
                if (f >= inicioDatos + 1 && f < inicioDatos + 1 + viajes.size()) {
                    //datos de viajes
                    vx = viajes.get(indiceDatos);
                    if (c == 0) {
                        celda.setCellValue(vx.getCod());
                    }
                    if (c == 1) {
                        // The date in column B comes from getFecha, written with the matching
                        // setCellValue overload.
                        celda.setCellValue(vx.getFecha());
                    }
                    if (c == 2) {
                        celda.setCellStyle(styleR);
                        celda.setCellValue(Funciones.capitalize(Funciones.getMotoPorCod(vx.getCodMoto()).getNombre()));
                    }
                    if (c == 3) {
                        celda.setCellValue(Funciones.capitalize(Funciones.getClientePorCod(vx.getCodCliente()).getNombre()));
                    }
                    if (c == 4) {
                        String voucher = "Entregado";
                        // Empty aux2 means "Pendiente", anything else "Entregado"; aux2 must not
                        // be null.
                        if (vx.getAux2().equals("")) voucher = "Pendiente";
                        celda.setCellValue(voucher);
                    }
                    if (c == 5) {
                        celda.setCellValue(vx.getTipo().toUpperCase());
                    }
                    if (c == 6) {
                        celda.setCellValue(Funciones.capitalize(vx.getOrigen()));
                    }
                    if (c == 7) {
                        celda.setCellValue(Funciones.capitalize(vx.getDestino() + " - " + vx.getLocDest()));
                    }
                    if (c == 8) {
                        // Only the gross amount appears; no share is computed in this report.
                        celda.setCellValue(vx.getImporte());
                    }
                    if (c == 9) {
                        // Observations end the row in column J.
                        celda.setCellValue(vx.getObs());
                    }
                }
            }    
            // Same lagging increment: row 2 reads index 0, and the last data row reads
            // viajes.size() - 1 without advancing.
            if (f >= inicioDatos + 1 && f < inicioDatos + viajes.size()) indiceDatos++;
        }
        //se escribe el archivo
        libro.write(archivo);
        // Written without an autofilter, unlike the other two reports, then closed before opening.
        archivo.close();
        // Opens the finished file in the default .xls program where the desktop can.
        Funciones.abrirArchivo(archivoXLS);
    }
}
