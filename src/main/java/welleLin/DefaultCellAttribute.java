/*
 * Stores one page as a two-dimensional array of Cell records and serves the span, font, colour and
 * text interfaces from it. combine turns a rectangle of empty cells into one button: it writes
 * back-offsets into the covered cells and a default style into the top-left cell. split turns a
 * button back into empty cells, and resize rebuilds the array when rows or columns are added or
 * inserted. Every getter and setter goes through cellAt, so indexes outside the grid never throw.
 */
package welleLin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * The attributes of one page of the preset grid: for each cell its span, font, colours, text
 * and three call codes. An empty cell spans {0,0}; a button's top-left cell spans
 * {rows, columns}; every other cell of it holds {-dRow, -dColumn}, the way back to the top-left.
 */
public class DefaultCellAttribute
        implements CellAttribute, CellSpan, CellFont, ColoredCell, CellText {

    protected static class Cell {
        int[] span = {0, 0};
        Font font;
        Color foreground;
        Color background;
        String text;
        /**
         * There is one slot for each call code, indexed 0 to 2 by getCallCode and setCallCode; any
         * other index throws.
         */
        String[] callCode = new String[3];
    }

    protected int rowSize;
    protected int columnSize;
    protected Cell[][] cells = new Cell[0][0];

    public DefaultCellAttribute(int numRows, int numColumns) {
        setSize(new Dimension(numColumns, numRows));
    }

    // a cell outside the grid reads as empty
    protected Cell cellAt(int row, int col) {
        if (row < 0 || row >= rowSize || col < 0 || col >= columnSize) {
            // The fresh Cell is never stored, so a setter aimed outside the grid has no effect.
            return new Cell();
        }
        return cells[row][col];
    }

    protected boolean isEmpty(int row, int col) {
        int[] span = getSpan(row, col);
        return span[0] == 0 && span[1] == 0;
    }

    // CellSpan
    public int[] getSpan(int row, int col) {
        // This returns a copy, so a caller that changes the array can't alter the stored span;
        // setSpan copies its input for the same reason.
        return cellAt(row, col).span.clone();
    }

    public void setSpan(int[] span, int row, int col) {
        cellAt(row, col).span = new int[] {span[0], span[1]};
    }

    public boolean isVisible(int row, int col) {
        int[] span = getSpan(row, col);
        return span[0] >= 0 && span[1] >= 0;
    }

    /**
     * Returns 0 when nothing is made, 1 when a button is made, and 2 when the single given cell is
     * already a button's top-left. rows and cols must be consecutive and ascending, because each
     * covered cell's back-offset is its index in these arrays.
     */
    public int combine(int[] rows, int[] cols) {
        if (rows.length == 0 || cols.length == 0) {
            return 0;
        }
        if (rows.length == 1 && cols.length == 1) {
            int[] span = getSpan(rows[0], cols[0]);
            if (span[0] > 0 && span[1] > 0) {
                return 2;
            }
        }
        // Any cell outside the grid or not empty, including one covered by a button, rejects the
        // whole rectangle before anything is written.
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < cols.length; j++) {
                if (rows[i] < 0 || rows[i] >= rowSize || cols[j] < 0 ||
                    cols[j] >= columnSize || !isEmpty(rows[i], cols[j])) {
                    return 0;
                }
            }
        }
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < cols.length; j++) {
                // For rows {2,3} and cols {5,6} this writes {0,0}, {0,-1}, {-1,0} and {-1,-1}; the
                // next step then overwrites the top-left cell with {2,2}.
                setSpan(new int[] {-i, -j}, rows[i], cols[j]);
            }
        }
        int row = rows[0], col = cols[0];
        setSpan(new int[] {rows.length, cols.length}, row, col);
        setFont(new Font("Dialog", Font.BOLD, 15), row, col);
        setForeground(Color.black, row, col);
        setBackground(Color.white, row, col);
        setText("", row, col);
        for (int i = 0; i < 3; i++) {
            setCallCode("", row, col, i);
        }
        return 1;
    }

    public void split(int row, int col) {
        // Meant for a top-left cell: each covered cell becomes a fresh empty Cell, which drops its
        // text, style and codes. On an empty or covered cell both loops run zero times.
        int[] span = getSpan(row, col);
        for (int i = 0; i < span[0]; i++) {
            for (int j = 0; j < span[1]; j++) {
                cells[row + i][col + j] = new Cell();
            }
        }
    }

    // CellFont
    public Font getFont(int row, int col) {
        return cellAt(row, col).font;
    }

    public void setFont(Font font, int row, int col) {
        cellAt(row, col).font = font;
    }

    public void setFont(Font font, int[] rows, int[] cols) {
        // The font goes to every pair in the cross product of rows and cols; the colour setters
        // below work the same way.
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < cols.length; j++) {
                setFont(font, rows[i], cols[j]);
            }
        }
    }

    // ColoredCell
    public Color getForeground(int row, int col) {
        return cellAt(row, col).foreground;
    }

    public void setForeground(Color color, int row, int col) {
        cellAt(row, col).foreground = color;
    }

    public void setForeground(Color color, int[] rows, int[] cols) {
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < cols.length; j++) {
                setForeground(color, rows[i], cols[j]);
            }
        }
    }

    public Color getBackground(int row, int col) {
        return cellAt(row, col).background;
    }

    public void setBackground(Color color, int row, int col) {
        cellAt(row, col).background = color;
    }

    public void setBackground(Color color, int[] rows, int[] cols) {
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < cols.length; j++) {
                setBackground(color, rows[i], cols[j]);
            }
        }
    }

    // CellText
    public String getText(int row, int col) {
        return cellAt(row, col).text;
    }

    public void setText(String text, int row, int col) {
        cellAt(row, col).text = text;
    }

    public String getCallCode(int row, int col, int CallID) {
        return cellAt(row, col).callCode[CallID];
    }

    public void setCallCode(String CallCode, int row, int col, int CallID) {
        cellAt(row, col).callCode[CallID] = CallCode;
    }

    // CellAttribute
    public void addColumn() {
        resize(rowSize, columnSize + 1, -1);
    }

    public void addRow() {
        resize(rowSize + 1, columnSize, -1);
    }

    public void insertRow(int row) {
        resize(rowSize + 1, columnSize, row);
    }

    public Dimension getSize() {
        return new Dimension(columnSize, rowSize);
    }

    public void setSize(Dimension size) {
        // Width is the column count and height the row count, matching how the constructor builds
        // the Dimension.
        resize(size.height, size.width, -1);
    }

    // new cell arrays; from the inserted row on (none when negative) the old rows move down one
    protected void resize(int numRows, int numColumns, int inserted) {
        // Growing 3 rows to 4 with inserted 1 gives: new row 0 is old row 0, row 1 is fresh, and
        // rows 2 and 3 are old rows 1 and 2. With inserted negative, old cells keep their places.
        // New rows and columns get fresh cells, and rows or columns past a smaller size are
        // dropped.
        Cell[][] newCells = new Cell[numRows][numColumns];
        for (int i = 0; i < numRows; i++) {
            int from = (inserted >= 0 && i >= inserted) ? i - 1 : i;
            for (int j = 0; j < numColumns; j++) {
                boolean old = i != inserted && from < rowSize && j < columnSize;
                newCells[i][j] = old ? cells[from][j] : new Cell();
            }
        }
        cells = newCells;
        rowSize = numRows;
        columnSize = numColumns;
    }
}
