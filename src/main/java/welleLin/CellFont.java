/*
 * Per-cell font lookup and assignment, for one cell or for row and column index arrays.
 */
package welleLin;

import java.awt.Font;

public interface CellFont {

    Font getFont(int row, int col);

    void setFont(Font font, int row, int col);

    void setFont(Font font, int[] rows, int[] cols);
}
