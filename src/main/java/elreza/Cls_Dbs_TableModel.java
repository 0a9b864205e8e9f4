/*
 * Swing table model for one page of the native record set; paging and array building are delegated
 * to a TableUpdateModel, and its data and header arrays are read back after each change. The page
 * height is the smaller of 10 and the native item count, and the column count is the native data
 * column count plus one. The table can never edit cells; setValueAt writes only to the local
 * array.
 */
package elreza;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class Cls_Dbs_TableModel extends AbstractTableModel {

   /**
    * Row-major page contents, replaced by the array TabUpdate returns after construction and after
    * each page move.
    */
   protected Object[][] data;        //Table Contents 
   protected Object[]   columnNames; //Table Title

   ClsDllCallmain SclCall;

   /**
    * Rows per page; lowered to the item count in the constructor, so it is 0 when there are no
    * items.
    */
   protected int PAGEDATANUM = 10;  //Table Menu Number per Page
   protected int ROWHEIGHT = 36;
   private   int PageNo = 0;
   TableUpdateModel TabUpdate;

   public Cls_Dbs_TableModel(ClsDllCallmain Scall) {
     int ItemNum;
     SclCall = Scall;
     ItemNum  = (int)(SclCall.GetDBSItemNum());
     // With 4 items the page has 4 rows; with 25 items it keeps 10.
     if(PAGEDATANUM >= ItemNum)
         PAGEDATANUM = ItemNum;

     TabUpdate = new TableUpdateModel(Scall, this,PAGEDATANUM);
     TabUpdate.UpdateTableModel();

     // UpdateTableModel must run before these arrays are read.
     this.data = TabUpdate.GetTableData();
     this.columnNames = TabUpdate.GetTableHeadNames();

   }

   public boolean isCellEditable(int row, int col) {
     return false;
   }

   public int getRowCount() { return PAGEDATANUM; }

   public int getColumnCount() {
      // One more than the native data column count; columnNames and every data row need at least
      // that many entries.
      return SclCall.GetDBSDataNum() + 1;
   }

   public Object getValueAt(int row, int col) {
     return data[row][col];
   }

   public void setValueAt(Object value, int row, int col) {
     data[row][col] = value;
   }

   public String getColumnName(int col) {
     return (String)columnNames[col];
   }

   public Class getColumnClass(int columnIndex) {
     // Takes the class from row 0, so that row must exist and hold a non-null value in every
     // column.
     return data[0][columnIndex].getClass();
   }

   public void SetTableObject (JButton btn_preview,
                               JButton btn_pageup,
                               JButton btn_pagedown,
                               JButton btn_next,
                               JLabel edt_total,
                               JLabel edt_cur) {

       TabUpdate.SetTableObject(btn_preview, btn_pageup, btn_pagedown,
			                    btn_next, edt_total, edt_cur);
   }

   public void SearchData(String ColumnName) {
        int i=0,j=0;
        int SearchColNum=0;

        int DataNum = SclCall.GetDBSDataNum();
        // With no data columns there is nothing to search.
        if(DataNum == 0)
            return;

        Object[] TempcolumnNames = new Object[DataNum];
        int ItemNum  = (int)(SclCall.GetDBSItemNum());

        Object[][] Tempdata = new Object[ItemNum][DataNum];

        for(i=0; i<DataNum; i++)
        {
            TempcolumnNames[i] = SclCall.GetDBSColumnNames(i);
            // If several names match, the last one wins; with no match the index stays 0.
            if(ColumnName.equals(TempcolumnNames[i]))
                SearchColNum = i;
        }
        
        for(i=0; i<ItemNum; i++) {
          for(j=0; j<DataNum; j++) 
            Tempdata[i][j] = SclCall.GetDBSItemData(i, j);
        }
        
        for(i=0; i<ItemNum; i++) 
        {

        }

    }

   public void PageUp(){
        TabUpdate.DoPageUpFnV();
        // Read again after the page move so getValueAt and getColumnName serve the new page; this
        // method fires no table-changed event.
        this.data = TabUpdate.GetTableData();
        this.columnNames = TabUpdate.GetTableHeadNames();
    }

   public void PageDown(){
        TabUpdate.DoPageDownFnV();
        this.data = TabUpdate.GetTableData();
        this.columnNames = TabUpdate.GetTableHeadNames();
    }

    public void AppendDbsTable(JTable tab_cell, JTable tab_head){
       // The tables are registered with TabUpdate before it updates them.
       TabUpdate.RegistTableModel(tab_cell, tab_head);
       TabUpdate.UpdateTableObjectFnV();
    }

  }
