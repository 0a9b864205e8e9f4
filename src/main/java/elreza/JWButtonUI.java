/*
 * Paints button text in the foreground colour when enabled, or in a darkened background colour
 * when disabled. The text baseline is always drawn 28 pixels below the top of the text rectangle.
 */
package elreza;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

class JWButtonUI extends BasicButtonUI {
    public JWButtonUI() {
    }

    protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
        AbstractButton b = (AbstractButton) c;
        g.setColor(b.getModel().isEnabled() ? b.getForeground() : b.getBackground().darker());
        BasicGraphicsUtils.drawString(g, text, b.getModel().getMnemonic(), textRect.x  , textRect.y + 28);
    }
}
