/*
 * Keeps eight same-sized DefaultCellAttribute pages and a name for each page. getValueAt and the
 * no-argument getCellAttribute read only the current page, so setCurrentPage changes what the
 * table shows without touching any cell.
 */
package welleLin;

import javax.swing.table.AbstractTableModel;

/**
 * The table model of the preset grid: 8 pages of the same size, each with its own cell
 * attributes and page name. The table shows the current page.
 */
public class AttributiveCellTableModel extends AbstractTableModel {

    public static final int PAGE_NUM = 8;

    protected int rowCount;
    protected int columnCount;
    protected int currentPage = 0;
    protected DefaultCellAttribute[] cellAtt = new DefaultCellAttribute[PAGE_NUM];
    /**
     * Entries stay null until setCurrentPageName stores a name.
     */
    protected String[] pageName = new String[PAGE_NUM];

    public AttributiveCellTableModel(int numRows, int numColumns) {
        rowCount = numRows;
        columnCount = numColumns;
        for (int i = 0; i < PAGE_NUM; i++) {
            cellAtt[i] = new DefaultCellAttribute(numRows, numColumns);
        }
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Object getValueAt(int row, int col) {
        return cellAtt[currentPage].getText(row, col);
    }

    public boolean isCellEditable(int row, int col) {
        // No cell ever opens a table editor; texts are set on the cell attributes instead.
        return false;
    }

    public CellAttribute getCellAttribute() {
        return cellAtt[currentPage];
    }

    public CellAttribute getCellAttribute(int page) {
        return cellAtt[page];
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        // Every row is reported as updated so that the table repaints with the new page. The page
        // must be 0 to 7, or later reads index past the arrays and throw.
        fireTableRowsUpdated(0, rowCount - 1);
    }

    public String getCurrentPageName(int page) {
        return pageName[page];
    }

    public void setCurrentPageName(int page, String name) {
        pageName[page] = name;
    }
}
