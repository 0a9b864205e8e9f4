/*
 * Per-cell foreground and background colors, read one cell at a time and set either for one cell
 * or for row and column index arrays.
 */
package welleLin;

import java.awt.Color;

public interface ColoredCell {

    Color getForeground(int row, int col);

    void setForeground(Color color, int row, int col);

    void setForeground(Color color, int[] rows, int[] cols);

    Color getBackground(int row, int col);

    void setBackground(Color color, int row, int col);

    void setBackground(Color color, int[] rows, int[] cols);
}
