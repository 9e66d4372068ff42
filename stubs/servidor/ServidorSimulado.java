/*
 * Stand-in for the two outside sites the program talks to, reached through the JVM's proxy
 * settings (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT) so that the given URLs stay:
 * - the licence server (licencias.example, validate_key.php): it always refuses the licence;
 * - the company site (empresa.example): it serves the news page /moto/indexsoft.html and stores
 *   what is posted to /moto/upload.php in a folder.
 * Arguments: port (default 8089) and upload folder (default "subidos").
 */
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ServidorSimulado {

    public static HttpServer iniciar(int puerto, Path carpeta) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
        server.createContext("/licencias/validate_key.php", ex -> responder(ex, 200, "application/json",
                "[{\"estado\":\"INACTIVA\",\"mensaje\":\"licencia no registrada\"}]"));
        server.createContext("/moto/indexsoft.html", ex -> responder(ex, 200, "text/html; charset=UTF-8",
                "<html><body><h2>Novedades</h2><p>Servidor de prueba: sin novedades.</p></body></html>"));
        server.createContext("/moto/upload.php", ex -> {
            if (!ex.getRequestMethod().equals("POST")) {
                responder(ex, 405, "text/plain", "POST");
                return;
            }
            String query = ex.getRequestURI().getQuery();
            String nombre = query != null && query.startsWith("archivo=") ? query.substring(8) : "archivo";
            Files.createDirectories(carpeta);
            Files.write(carpeta.resolve(Path.of(nombre).getFileName()), ex.getRequestBody().readAllBytes());
            responder(ex, 200, "text/plain", "OK");
        });
        server.start();
        return server;
    }

    private static void responder(HttpExchange ex, int codigo, String tipo, String cuerpo) throws IOException {
        byte[] datos = cuerpo.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(codigo, datos.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(datos);
        }
    }

    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path carpeta = Path.of(args.length > 1 ? args[1] : "subidos");
        iniciar(puerto, carpeta);
        System.out.println("Servidor simulado en localhost:" + puerto + ", subidas en " + carpeta.toAbsolutePath());
    }
}
