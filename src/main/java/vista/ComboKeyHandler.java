/*
 * Key listener for the text editor of an editable combo: as the user types, the combo lists only
 * the entries it held at the start that contain the typed text.
 */
package vista;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class ComboKeyHandler extends KeyAdapter {

    private final JComboBox<String> combo;
    private final List<String> entradas = new ArrayList<>();
    private String antes = "";

    public ComboKeyHandler(JComboBox<String> combo) {
        this.combo = combo;
        for (int i = 0; i < combo.getItemCount(); i++) {
            entradas.add(combo.getItemAt(i));
        }
    }

    @Override
    public void keyPressed(KeyEvent e) {
        antes = ((JTextField) combo.getEditor().getEditorComponent()).getText();
    }

    /** Filters again only when the key changed the text, so selecting or moving keeps the caret. */
    @Override
    public void keyReleased(KeyEvent e) {
        int tecla = e.getKeyCode();
        JTextField campo = (JTextField) combo.getEditor().getEditorComponent();
        String texto = campo.getText();
        if (tecla == KeyEvent.VK_UP || tecla == KeyEvent.VK_DOWN || tecla == KeyEvent.VK_ENTER || texto.equals(antes)) {
            return;
        }
        antes = texto;
        DefaultComboBoxModel<String> modelo = new DefaultComboBoxModel<>();
        for (String entrada : entradas) {
            if (entrada.toLowerCase().contains(texto.toLowerCase())) {
                modelo.addElement(entrada);
            }
        }
        combo.setModel(modelo);
        combo.setSelectedItem(texto);
        campo.setText(texto);
        if (modelo.getSize() > 0 && combo.isShowing()) {
            combo.showPopup();
        }
    }
}
