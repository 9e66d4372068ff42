/*
 * Draws a trip code as a Code 128 barcode and writes it as a PNG image in the working folder,
 * where the 10x15 label reads it.
 */
package controlador;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.io.File;

import javax.swing.JOptionPane;

public class Codebar {

    public static final File ARCHIVO = new File("codbar.png");

    public static void generarCodBar(String codigo) {
        try {
            BitMatrix matriz = new Code128Writer().encode(codigo, BarcodeFormat.CODE_128, 400, 100);
            MatrixToImageWriter.writeToPath(matriz, "png", ARCHIVO.toPath());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al generar el código de barras.\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
