/*
 * Extends JTable so that a point anywhere inside a button maps to the button's top-left cell, and
 * paints the whole grid itself from the current page's spans. The editor stores the chosen button
 * with SetCurrentCellFnV and reads it back through the getters. SetIsResizeableFnV turns the point
 * mapping off so that a click can name any cell. SetSelectStatusFnV chooses whether painting marks
 * the stored button or the table's own cell selection.
 */
package welleLin;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.InputMap;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * The preset grid: selects rectangles of cells and draws each button as one raised cell over
 * its span. A click on a button acts on its top-left cell, except in resize mode. It keeps the
 * selected button (row, column and page of its top-left cell).
 */
public class MultiSpanCellTable extends JTable {

    protected int iSelRow = -1;
    protected int iSelColumn = -1;
    /**
     * -1 in all three fields means no button is chosen.
     */
    protected int iSelPage = -1;
    protected boolean bResizeable = false;
    protected boolean bSelectStatus = true;

    public MultiSpanCellTable(AttributiveCellTableModel model) {
        super(model);
        setCellSelectionEnabled(true);
        // Only one rectangle of cells can be selected, so a drag selects the block that a new
        // button would cover.
        setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // Tab and Ctrl+arrows are the editor's own keys: the table must not move its selection
        InputMap map = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        String[] keys = {"TAB", "shift TAB", "ctrl LEFT", "ctrl UP", "ctrl RIGHT", "ctrl DOWN"};
        for (int i = 0; i < keys.length; i++) {
            map.put(KeyStroke.getKeyStroke(keys[i]), "none");
        }
    }

    protected CellSpan getCellSpan() {
        return (CellSpan) ((AttributiveCellTableModel) getModel()).getCellAttribute();
    }

    // the cell at the point or, outside resize mode, the top-left cell of the button there
    protected int[] CellAtPointFnV(Point point) {
        int row = super.rowAtPoint(point);
        int column = super.columnAtPoint(point);
        if (bResizeable || row < 0 || column < 0) {
            return new int[] {row, column};
        }
        int[] span = getCellSpan().getSpan(row, column);
        // Negative span entries are offsets back to the top-left cell. A point in (1,3) of a 2x2
        // button at (0,2) has span {-1,-1} and gives (0,2); empty and top-left cells map to
        // themselves.
        return new int[] {span[0] > 0 ? row : row + span[0],
                          span[1] > 0 ? column : column + span[1]};
    }

    public int rowAtPoint(Point point) {
        // JTable's mouse handling calls these two methods, so outside resize mode, presses and
        // drags select top-left cells.
        return CellAtPointFnV(point)[0];
    }

    public int columnAtPoint(Point point) {
        return CellAtPointFnV(point)[1];
    }

    public void SetCurrentCellFnV(int row, int column, int page) {
        if (row < 0 || column < 0) {
            iSelRow = iSelColumn = iSelPage = -1;
            clearSelection();
        } else {
            iSelRow = row;
            iSelColumn = column;
            iSelPage = page;
            // This also moves the table's own selection to that cell, so the two stay together.
            changeSelection(row, column, false, false);
        }
    }

    public int getSelectedRowFnV() {
        return iSelRow;
    }

    public int getSelectedColumnFnV() {
        return iSelColumn;
    }

    public int getSelectedPageFnV() {
        return iSelPage;
    }

    public boolean isSelected() {
        // The page isn't checked, so a button stored on another page still counts as selected.
        return iSelRow >= 0 && iSelColumn >= 0;
    }

    public void SetIsResizeableFnV(boolean bResize) {
        bResizeable = bResize;
    }

    public void SetSelectStatusFnV(boolean bStatus) {
        bSelectStatus = bStatus;
        repaint();
    }

    protected void paintComponent(Graphics g) {
        CellSpan cellAtt = getCellSpan();
        int page = ((AttributiveCellTableModel) getModel()).getCurrentPage();
        g.setColor(getBackground());
        // There is no super call: this code draws the background and every cell, and no cell
        // renderer is used.
        g.fillRect(0, 0, getWidth(), getHeight());
        for (int row = 0; row < getRowCount(); row++) {
            for (int column = 0; column < getColumnCount(); column++) {
                int[] span = cellAtt.getSpan(row, column);
                // With bSelectStatus, only the stored button's top-left cell is marked, and only
                // on the page it was stored for; otherwise any cell in the table selection is
                // marked.
                boolean marked = bSelectStatus
                        ? row == iSelRow && column == iSelColumn && page == iSelPage
                        : isCellSelected(row, column);
                Rectangle rect = getCellRect(row, column, true);
                if (span[0] == 0 && span[1] == 0) {
                    g.setColor(marked ? getSelectionBackground() : Color.white);
                    g.fillRect(rect.x, rect.y, rect.width, rect.height);
                    g.setColor(getGridColor());
                    g.drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
                } else if (span[0] > 0 && span[1] > 0) {
                    rect = rect.union(getCellRect(row + span[0] - 1, column + span[1] - 1, true));
                    PaintButtonFnV(g, rect, row, column, marked);
                }
            }
        }
    }

    protected void PaintButtonFnV(Graphics g, Rectangle rect, int row, int column, boolean marked) {
        Object cellAtt = getCellSpan();
        Color back = ((ColoredCell) cellAtt).getBackground(row, column);
        Color fore = ((ColoredCell) cellAtt).getForeground(row, column);
        Font font = ((CellFont) cellAtt).getFont(row, column);
        String text = ((CellText) cellAtt).getText(row, column);
        g.setColor(getGridColor());
        g.drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
        g.setColor(back != null ? back : Color.white);
        // The button sits two pixels inside the grid outline, drawn raised when unmarked and
        // sunken when marked.
        g.fill3DRect(rect.x + 2, rect.y + 2, rect.width - 4, rect.height - 4, !marked);
        if (marked) {
            g.setColor(getSelectionBackground());
            for (int i = 0; i < 3; i++) {
                g.drawRect(rect.x + i, rect.y + i, rect.width - 1 - 2 * i, rect.height - 1 - 2 * i);
            }
        }
        if (text != null) {
            // The child Graphics has its origin at the button's corner and clips to the button, so
            // the centred text can't spill out of it.
            Graphics tg = g.create(rect.x, rect.y, rect.width, rect.height);
            tg.setFont(font != null ? font : getFont());
            tg.setColor(fore != null ? fore : Color.black);
            FontMetrics fm = tg.getFontMetrics();
            tg.drawString(text, (rect.width - fm.stringWidth(text)) / 2,
                          (rect.height - fm.getHeight()) / 2 + fm.getAscent());
            tg.dispose();
        }
    }
}
