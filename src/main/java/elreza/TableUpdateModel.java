/*
 * Pages the native database view into a table. UpdateTableModel fills TableData with one page of
 * PAGEDATANUM rows, with a padded row number in column 0, and builds the header names.
 * RegistTableModel sizes the columns and moves column 0 into a separate row-header table that
 * shares the cell table's selection. The paging methods move CURRENTPAGE, reload the data and
 * refresh the buttons and labels, so SetTableObject must run first. UpdateTableModel must also run
 * with data before RegistTableModel reads the header names.
 */
package elreza;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

  public class TableUpdateModel 
 {
	ClsDllCallmain SclCall;
	protected int    PAGEDATANUM;     //PAGE数据项个数  
	/**
	 * 1-based; 0 before the first load, and 0 again whenever there are no pages.
	 */
	protected int    CURRENTPAGE ;       //当前的值
	protected int    TOTALPAGE   ;       //总页数
	protected Object[][] TableData;       //table数据引用
	protected Object[]   TableHeadNames ;//table 头引用
	protected JButton btn_preview    ; //上一页的开关
	protected JButton btn_pageup     ;    //上页的开关
	protected JButton btn_pagedown   ;    //下页的开关
	protected JButton btn_next       ;
	protected JLabel	edt_total    ;    //总页数
	protected JLabel	edt_cur      ;    //当前页数
   AbstractTableModel TableModel    ;             

   
  public TableUpdateModel(ClsDllCallmain SclCall,AbstractTableModel TableModel)
    {
	   this.SclCall = SclCall;
       this.TableModel = TableModel;
       PAGEDATANUM = 10;
       CURRENTPAGE = 0;
       TOTALPAGE   = 0;
     };
  public TableUpdateModel(ClsDllCallmain SclCall,AbstractTableModel TableModel,int iColPage)
    {
	   this.SclCall = SclCall;
       this.TableModel = TableModel;
       // iColPage is the number of rows per page.
       PAGEDATANUM = iColPage;
       CURRENTPAGE = 0;
       TOTALPAGE   = 0;
     };
	public Object[][] GetTableData()
	{
	  return TableData;
	 };
    public Object[] GetTableHeadNames()
    {
      return TableHeadNames;
     };

	public void SetTableObject(JButton btn_preview,
							   JButton btn_pageup,JButton btn_pagedown,
							   JButton btn_next,JLabel edt_total,
							   JLabel edt_cur)
	{
	  this.btn_preview  = btn_preview;
	  this.btn_pageup   = btn_pageup;
	  this.btn_pagedown = btn_pagedown;
	  this.btn_next     = btn_next;
	  this.edt_cur      = edt_cur;
	  this.edt_total    = edt_total;
	  }
	/**
	 * Moves forward, at most to TOTALPAGE; UpdateTableModel clamps again if the item count has
	 * changed.
	 */
	public void  DoPageDownFnV()
	{
       //Page down 
          if(CURRENTPAGE<TOTALPAGE) 
             CURRENTPAGE = CURRENTPAGE + 1;
          else
			 CURRENTPAGE = TOTALPAGE; 
	      UpdateTableModel();
	      UpdateTableObjectFnV();
		};
    public void  DoPageUpFnV()
		{
         //Page up 
          if(CURRENTPAGE>1) 
             CURRENTPAGE = CURRENTPAGE - 1;
          else
		     CURRENTPAGE = 1; 
	      UpdateTableModel();
	      UpdateTableObjectFnV();
		
		};

	public void RegistTableModel(JTable tab_cell,JTable tab_head)
	{
	 tab_cell.setModel(TableModel);
	 tab_head.setModel(TableModel);

	 tab_cell.setFont(new java.awt.Font("MS PGothic",
									java.awt.Font.PLAIN, 18));
	 tab_head.setFont(new java.awt.Font("MS PGothic",
									java.awt.Font.PLAIN, 18));
	 tab_cell.setRowHeight(Define.ROWHEIGHT);
	 tab_head.setRowHeight(Define.ROWHEIGHT);
     tab_head.getTableHeader().setUpdateTableInRealTime(false);
	 int iColNum = SclCall.GetDBSDataNum() + 1;
	 TableColumnModel tcm  = tab_cell.getColumnModel();
	 TableColumnModel tcm2 = new DefaultTableColumnModel();
	 MultiLineHeaderRenderer mlhr = new MultiLineHeaderRenderer();
	   for(int i=0;i<iColNum;i++) {
		    // Width is 10 pixels per character of the larger of the field length and the header
		    // length plus 5: header "Name" with length 6 gives 9, so 90 pixels. Column 0 is pinned
		    // to 85.
		    int Len = SclCall.GetDBSDataLen(i-1);
		    if((TableHeadNames[i].toString().length()+5)>Len)
			Len = TableHeadNames[i].toString().length()+5;
		     TableColumn tc = tcm.getColumn(i);
		     tc.setHeaderRenderer(mlhr);
			 
				 if(i==0) {
					tc.setMinWidth(85);
					tc.setMaxWidth(85);
					}
				else {
		            tc.setMinWidth(Len*10);
		            tc.setMaxWidth(Len*10);
					}
		     };
		// Column 0 moves into its own column model, so the row numbers become a separate header
		// table; the shared selection model keeps its highlight in step with the cells.
		TableColumn tc = tcm.getColumn(0);
		tcm.removeColumn(tc);
		tc.setCellRenderer(mlhr);
		tcm2.addColumn(tc);
		tab_head.setColumnModel(tcm2);
		tab_head.setPreferredScrollableViewportSize(tab_head.getPreferredSize());
		tab_head.setSelectionModel(tab_cell.getSelectionModel());
	 };

    public void UpdateTableModel()//Process Data
	  {
        // With no data columns the method returns, leaving the previous page in place.
        int DataNum = SclCall.GetDBSDataNum();
        //The Database isn´t Open ,Exit 
	    if(DataNum == 0)
          return;
          TableHeadNames = new Object[DataNum+1];
          int ItemNum = (int) SclCall.GetDBSItemNum();
		  // getCurentPage takes a last row index: 25 items at 10 per page give 3 pages, and 0
		  // items give 0.
		  TOTALPAGE   = getCurentPage(ItemNum-1);
          if(CURRENTPAGE == 0)
			  CURRENTPAGE = 1; //Initial Value
          if(CURRENTPAGE>TOTALPAGE)
			  CURRENTPAGE = TOTALPAGE; //To End
          TableData   = new Object[PAGEDATANUM][DataNum+1];
          for(int i=0;i<DataNum;i++)
	        {
	    	   TableHeadNames[i+1]  = SclCall.GetDBSColumnNames(i);
	         }
          // Stops at the last item, so a short final page keeps null rows: page 3 of 25 items
          // fills rows 0 to 4 with items 20 to 24.
          for(int i=0;i<PAGEDATANUM&&(((CURRENTPAGE-1)*PAGEDATANUM+i)<ItemNum);i++)
	        {
	    	  for(int j=0;j<DataNum;j++)
	    	  TableData[i][j+1] = SclCall.GetDBSItemData((CURRENTPAGE-1)*PAGEDATANUM+i,j);
	        }
	 
           TableHeadNames[0]  = "No.";

          for(int i=0;i<PAGEDATANUM&&(((CURRENTPAGE-1)*PAGEDATANUM+i)<ItemNum);i++) 
	        {
		       TableData[i][0] =  getValueAt((CURRENTPAGE-1)*PAGEDATANUM+i);
	        }
	  };	

	/**
	 * No pages disables both buttons and shows 0 in both labels. On page 1, page-down is enabled
	 * only when more pages exist. Later pages enable page-up and disable page-down on the last
	 * page.
	 */
	public void UpdateTableObjectFnV()
		{  
			/*Process the Button and pages */
		 if(CURRENTPAGE <0)
				 CURRENTPAGE = 0;
			 if(TOTALPAGE == 0)
			 {
				 btn_pagedown.setEnabled(false);
				 btn_pageup.setEnabled(false);
                 edt_cur.setText("0");
				 edt_total.setText("0");
				 return ;
			 };
			if(CURRENTPAGE == 1) 
			 {
				 btn_pageup.setEnabled(false);

				if(TOTALPAGE == 1)
				btn_pagedown.setEnabled(false);
				else
				btn_pagedown.setEnabled(true);
			 }
		 else if(CURRENTPAGE>1)
			 {
				 btn_pageup.setEnabled(true);
		         if(TOTALPAGE == CURRENTPAGE)
                         btn_pagedown.setEnabled(false);
                         else 
						 btn_pagedown.setEnabled(true);
			};
	        edt_cur.setText(Integer.toString(CURRENTPAGE));//current page numb
			edt_total.setText(Integer.toString(TOTALPAGE));
          }
  /**
   * Returns the number of pages for rows 0 to iRow, rounding up: with 10 per page, 20 rows give 2
   * and 21 give 3.
   */
  public int getCurentPage(int iRow)
	   {
		int iRowNum = iRow+1;
		 int iCurPage;
		 if(iRowNum%PAGEDATANUM==0) iCurPage=(iRowNum/PAGEDATANUM);
		 else
			 iCurPage=iRowNum/PAGEDATANUM+1;

		 return iCurPage;
	};
  /**
   * Pads the 1-based row number to five digits, e.g. 6 gives "00007"; numbers of five or more
   * digits are left as they are.
   */
  public Object getValueAt(int row)
	{
		String str = String.valueOf(row+1);
                String zero = "";
		switch(str.length())
		{
		case 1: zero="0000" ;
			break;
		case 2: zero="000" ;
			break;
		case 3: zero="00" ;
			break;
		case 4: zero="0" ;
			break;
		};
		return zero+str;
	};
  };
