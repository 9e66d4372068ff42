/*
 * Sends a file of the working folder to the company site by HTTP POST, for its review.
 */
package controlador;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class FuncionesPSI {

    /**
     * The whole file is read into memory before connecting, so a read error throws before any
     * request is made. The bytes go as a raw octet-stream body, with the file name URL-encoded in
     * the query.
     */
    public static void uploadFile(String file) throws IOException {
        byte[] datos = Files.readAllBytes(Path.of(file));
        URL url = new URL("http://empresa.example/moto/upload.php?archivo=" + URLEncoder.encode(file, StandardCharsets.UTF_8));
        HttpURLConnection conexion = (HttpURLConnection) url.openConnection();
        conexion.setRequestMethod("POST");
        conexion.setDoOutput(true);
        conexion.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = conexion.getOutputStream()) {
            out.write(datos);
        }
        // Blocks until the server answers after the body has been sent. The connection is then
        // closed, and any status other than 200 becomes an IOException carrying the code.
        int codigo = conexion.getResponseCode();
        conexion.disconnect();
        if (codigo != HttpURLConnection.HTTP_OK) {
            throw new IOException("El servidor respondió " + codigo);
        }
    }
}
