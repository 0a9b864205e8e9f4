/*
 * Read-only Swing table model over a replaceable two-dimensional cell array and header array,
 * showing as many rows as a separately set page size.
 */
package elreza;

import javax.swing.table.AbstractTableModel;

/*
 *表格数据模型
 */
class Cls_tabel_model
    extends AbstractTableModel {
  protected Object data[][];

  protected Object columnNames[];
  ClsDllCallmain SclCall;

  /**每页要显示的项目数*/
  protected int iPageNum;

  boolean isPrtModeBL = false;

  public Cls_tabel_model(ClsDllCallmain SclCall, Object[] str_head,
                         Object[][] str_cell, boolean isPrtModeBL) {
    this.SclCall = SclCall;
    columnNames = str_head;
    data = str_cell;
    this.isPrtModeBL = isPrtModeBL;
  }

  /*不能对表格的单元格进行编辑*/
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  /**
   * The row count is the page size from SetItemsInOnePageFnV, not data.length. It is 0 until set,
   * and data must hold at least that many rows or getValueAt throws.
   */
  public int getRowCount() {
    return iPageNum;
  }

  public int getColumnCount() {
    return columnNames.length;
  }

  public Object getValueAt(int row, int col) {
    return data[row][col];

  }

  public void setValueAt(Object value, int row, int col) {
    data[row][col] = value;
  }

  public String getColumnName(int col) {
    return (String) columnNames[col];
  }

  /**
   * The column type comes from the object in row 0, so row 0 must exist and be non-null in every
   * column.
   */
  public Class getColumnClass(int columnIndex) {
    return data[0][columnIndex].getClass();
  }

  /** 设置表格显示内容 */
  public void SetDataFnV(Object[][] tabledata) {
    data = tabledata;
  }

  /** 设置列名 */
  public void SetColumnNameFnV(Object[] colname) {
    columnNames = colname;
  }

  /** 设置每页要显示的项目数 */
  public void SetItemsInOnePageFnV(int iNum) {
    iPageNum = iNum;
  }
}
