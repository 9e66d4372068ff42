/*
 * Swing component that shows a web page (the news page of the login window). The page is read
 * in the background; when it cannot be reached, a short notice is shown instead.
 */
package controlador;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class SwingBrowser extends JScrollPane {

    private final JEditorPane pagina = new JEditorPane();

    public SwingBrowser() {
        pagina.setEditable(false);
        setViewportView(pagina);
    }

    public void loadURL(String url) {
        new Thread(() -> {
            try {
                pagina.setPage(url);
            } catch (Exception e) {
                SwingUtilities.invokeLater(() -> {
                    pagina.setContentType("text/plain");
                    pagina.setText("No se pudieron cargar las novedades.");
                });
            }
        }).start();
    }
}
