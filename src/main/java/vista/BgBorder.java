/*
 * Border that paints an image stretched over the whole component, used by Acceso for bg.png.
 */
package vista;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.border.AbstractBorder;

public class BgBorder extends AbstractBorder {

    private final BufferedImage imagen;

    public BgBorder(BufferedImage imagen) {
        this.imagen = imagen;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        g.drawImage(imagen, x, y, width, height, null);
    }
}
