/*
 * Replaces BasicButtonUI's text painting with two centred rows; it centres on the whole button and
 * ignores the layout's text rectangle.
 */
package welleLin;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Button UI of JwToggle2RowButton: the text on two rows, split at its line break or,
 * without one, in the middle.
 */
public class JW2RowButtonUI extends BasicButtonUI {
    public JW2RowButtonUI() {
    }

    protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
        AbstractButton b = (AbstractButton) c;
        FontMetrics fm = g.getFontMetrics();
        int cut = text.indexOf('\n');
        // Without a line break, the first row takes the extra character: "ABCD" gives "AB" and
        // "CD", and "ABCDE" gives "ABC" and "DE". Only the first line break splits the text.
        String[] rows = cut >= 0
                ? new String[] {text.substring(0, cut), text.substring(cut + 1)}
                : new String[] {text.substring(0, (text.length() + 1) / 2),
                                text.substring((text.length() + 1) / 2)};
        // This centres the two-row block vertically; adding the ascent gives the first baseline.
        int y = (c.getHeight() - 2 * fm.getHeight()) / 2 + fm.getAscent();
        g.setColor(b.getForeground());
        for (int i = 0; i < 2; i++) {
            BasicGraphicsUtils.drawString(g, rows[i], 0,
                    (c.getWidth() - fm.stringWidth(rows[i])) / 2, y + i * fm.getHeight());
        }
    }
}
