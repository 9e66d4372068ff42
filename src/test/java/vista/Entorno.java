package vista;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import controlador.Funciones;
import servidor.ServidorSimulado;

/** One program run for all tests: a new database, the login user and the loaded main window. */
class Entorno {

    static final List<String> mensajes = new CopyOnWriteArrayList<>();
    static Principal principal;
    static java.net.ServerSocket servidor;
    static Path subidos;
    private static boolean iniciado;

    static synchronized void iniciar() throws Exception {
        if (iniciado) {
            return;
        }
        iniciado = true;
        Path dir = Files.createTempDirectory("viajes");
        // The database file name holds backslashes, as a network path does; the licence check sends it in its URL.
        Funciones.guardaRutaBD(dir.resolve("\\\\SRV\\gestionmens\\base.db").toString());
        for (String img : new String[]{"bg.png", "logobig.png"}) {
            Files.copy(Path.of("..", "..", img), Path.of(img), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        responderDialogos();
        subidos = Files.createTempDirectory("subidos");
        servidor = ServidorSimulado.iniciar(0, subidos);
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", Integer.toString(servidor.getLocalPort()));
        Principal.cargarUsuarios();
        SwingUtilities.invokeAndWait(() -> {
            try {
                principal = new Principal(Funciones.getUsuarioPorNombre(Principal.usuarios, "admin"), 130);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The licence check runs after the load and ends by reloading the options.
        for (int i = 0; i < 100 && !Principal.lbLicencia.getText().startsWith("LICENCIA INACTIVA"); i++) {
            Thread.sleep(100);
        }
        esperarWorkers();
    }

    /** Waits while a worker of the program is running, as they share Principal.con. */
    static void esperarWorkers() throws Exception {
        for (int i = 0; i < 100 && Thread.getAllStackTraces().values().stream()
                .anyMatch(st -> java.util.Arrays.stream(st).anyMatch(e -> e.getClassName().startsWith("workers.Worker"))); i++) {
            Thread.sleep(100);
        }
        esperarEDT();
    }

    /** Answers every dialog with its first button (OK / Yes) and keeps its message. */
    private static void responderDialogos() {
        Thread t = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        JOptionPane op = buscar((JDialog) w, JOptionPane.class, o -> true);
                        JButton b = buscar((JDialog) w, JButton.class, o -> true);
                        if (op != null && b != null) {
                            mensajes.add(String.valueOf(op.getMessage()));
                            SwingUtilities.invokeLater(b::doClick);
                        }
                    }
                }
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** The first component of that type, inside c, that meets the condition. */
    private static <T> T buscar(java.awt.Container c, Class<T> tipo, java.util.function.Predicate<T> condicion) {
        for (java.awt.Component h : c.getComponents()) {
            if (tipo.isInstance(h) && condicion.test(tipo.cast(h))) {
                return tipo.cast(h);
            }
            if (h instanceof java.awt.Container) {
                T r = buscar((java.awt.Container) h, tipo, condicion);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The button of a window with that text. */
    static JButton boton(java.awt.Container c, String texto) {
        return buscar(c, JButton.class, b -> texto.equals(b.getText()));
    }

    static void esperarEDT() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }
}
