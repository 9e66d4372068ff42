/*
 * Stand-in for the two outside sites the program talks to, reached through the JVM's proxy
 * settings (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT) so that the given URLs stay:
 * - the licence server (licencias.example, validate_key.php): it always refuses the licence;
 * - the company site (empresa.example): it serves the news page /moto/indexsoft.html and stores
 *   what is posted to /moto/upload.php in a folder.
 * Arguments: port (default 8089) and upload folder (default "subidos").
 */
package servidor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Reads the request line and headers itself, so that a URL with backslashes, as a network path has, gets its answer. */
public class ServidorSimulado {

    public static ServerSocket iniciar(int puerto, Path carpeta) throws IOException {
        ServerSocket server = new ServerSocket(puerto, 0, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    if (server.isClosed()) {
                        // accepted while close() was running: a closed server answers nothing
                        s.close();
                        break;
                    }
                    Thread t = new Thread(() -> atender(s, carpeta));
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }).start();
        return server;
    }

    private static void atender(Socket s, Path carpeta) {
        try (s; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            s.setSoTimeout(10000);
            String[] pedido = leerLinea(in).split(" ");
            int largo = 0;
            for (String h = leerLinea(in); !h.isEmpty(); h = leerLinea(in)) {
                if (h.toLowerCase().startsWith("content-length:")) {
                    largo = Integer.parseInt(h.substring(15).trim());
                }
            }
            byte[] cuerpo = in.readNBytes(largo);
            // The proxy's request target is a whole URL: keep its path and query.
            String destino = pedido.length > 1 ? pedido[1].replaceFirst("^http://[^/]*", "") : "";
            int q = destino.indexOf('?');
            String ruta = q < 0 ? destino : destino.substring(0, q);
            String query = q < 0 ? "" : destino.substring(q + 1);
            if (ruta.equals("/licencias/validate_key.php")) {
                responder(out, 200, "application/json",
                        "[{\"estado\":\"INACTIVA\",\"mensaje\":\"licencia no registrada\"}]");
            } else if (ruta.equals("/moto/indexsoft.html")) {
                responder(out, 200, "text/html; charset=UTF-8",
                        "<html><body><h2>Novedades</h2><p>Servidor de prueba: sin novedades.</p></body></html>");
            } else if (ruta.equals("/moto/upload.php")) {
                if (!pedido[0].equals("POST")) {
                    responder(out, 405, "text/plain", "POST");
                    return;
                }
                String nombre = query.startsWith("archivo=") ? URLDecoder.decode(query.substring(8), StandardCharsets.UTF_8) : "archivo";
                Files.createDirectories(carpeta);
                Files.write(carpeta.resolve(Path.of(nombre).getFileName()), cuerpo);
                responder(out, 200, "text/plain", "OK");
            } else {
                responder(out, 404, "text/plain", "No encontrado");
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("Servidor simulado: " + e);
        }
    }

    /** One header line, read as ISO-8859-1 up to CRLF. */
    private static String leerLinea(InputStream in) throws IOException {
        ByteArrayOutputStream linea = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                linea.write(c);
            }
        }
        return linea.toString(StandardCharsets.ISO_8859_1);
    }

    private static void responder(OutputStream out, int codigo, String tipo, String cuerpo) throws IOException {
        byte[] datos = cuerpo.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + codigo + (codigo == 200 ? " OK" : " Error") + "\r\nContent-Type: " + tipo
                + "\r\nContent-Length: " + datos.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(datos);
        out.flush();
    }

    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path carpeta = Path.of(args.length > 1 ? args[1] : "subidos");
        iniciar(puerto, carpeta);
        System.out.println("Servidor simulado en localhost:" + puerto + ", subidas en " + carpeta.toAbsolutePath());
    }
}
