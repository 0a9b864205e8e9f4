/*
 * Merges and splits cells of a JTable through a CellSpan, using the table's current selection.
 */
package elreza;

import javax.swing.JPanel;
import javax.swing.JTable;

import welleLin.CellSpan;

class SpanPanel extends JPanel 
{
	JTable table;
	CellSpan cellAtt;
    SpanPanel(JTable table, CellSpan ca)
	{
       this.table   = table;
	   this.cellAtt = ca;
	};
	public int CombineCellFnV(int[] rows,int [] columns) 
	{
        return cellAtt.combine(rows, columns);
	};
	/**
	 * Passes the selected row and column index arrays as they are and returns CellSpan's result.
	 */
	public int CombineCellFnV()
	{
		int[] columns = table.getSelectedColumns();
		int[] rows    = table.getSelectedRows();
	 	return this.CombineCellFnV(rows, columns);
	 };
    /**
     * Splits only the cell at the first selected row and column, each of which is -1 when nothing
     * is selected.
     */
    public void SplitCellFnV() 
	{
       int column = table.getSelectedColumn();
	   int row    = table.getSelectedRow();
       cellAtt.split(row, column);
	};
};
