/*
 * Fills the JasperReports templates kept in src/main/resources (compiled at run time) and writes
 * the PDF in the working folder: the 10x15 label of a trip, and the reports of the reports window.
 */
package controlador;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import modelo.Etiqueta10x15DS;
import modelo.Viaje;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

public class FuncionesEtiquetas {

    /**
     * The barcode PNG is not generated here. Only its absolute path goes to the template as
     * "codbar", so Codebar.generarCodBar must have written it first. The PDF is named
     * etiqueta_<cod>.pdf, replaces any earlier file with that name and is then opened.
     */
    public static void genEtiquetaPDF(Viaje v) {
        Etiqueta10x15DS ds = new Etiqueta10x15DS();
        ds.addViaje(v);
        Map<String, Object> parametros = new HashMap<>();
        parametros.put("codbar", Codebar.ARCHIVO.getAbsolutePath());
        try {
            Funciones.abrirArchivo(exportarPDF("/etiqueta10x15.jrxml", ds, parametros, "etiqueta_" + v.getCod() + ".pdf"));
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, "Error al generar la etiqueta.\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The template is read from the classpath and compiled again on each call, then filled and
     * exported. The File is returned so the caller can open it. Failures reach the caller as
     * JRException.
     */
    public static File exportarPDF(String plantilla, JRDataSource ds, Map<String, Object> parametros, String archivo) throws JRException {
        JasperReport reporte = JasperCompileManager.compileReport(FuncionesEtiquetas.class.getResourceAsStream(plantilla));
        JasperPrint impresion = JasperFillManager.fillReport(reporte, parametros, ds);
        File pdf = new File(archivo);
        JasperExportManager.exportReportToPdfFile(impresion, pdf.getAbsolutePath());
        return pdf;
    }
}
