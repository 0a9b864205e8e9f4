/*
 * Builds the header and cell arrays for one page of rows from ClsDllCallmain and loads them into
 * two JTables: a data table, and a row-header table that holds only the row-number column. The
 * constructor reads the column and item counts once. A caller then sets the start row and start
 * column, calls UpdateTableData to fill TableHeadNames and TableData, and then calls
 * UpdateTableModel to push those arrays into a Cls_tabel_model. That order matters because the
 * model is built from the arrays. In print mode, two leading columns carry each row's print status
 * and print number, and source columns of those two types are dropped from the count.
 */
package elreza;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/***********************************************************************************/
//	Fills a paged table (row number column plus data columns) from the DLL data source.
/***********************************************************************************/
public class Cls_table_manage 
{
	/**
	 * Every fill step queries this for counts, column types, column names and cell values.
	 */
	ClsDllCallmain      g_dll_callmain;
	/**
	 * Stays null until UpdateTableModel(1) runs, and UpdateTableModel(0) dereferences it.
	 */
	Cls_tabel_model	g_table_model;

	/**
	 * Holds only the rows of the current page; column 0 is the padded row number.
	 */
	protected	Object [][]		TableData;
	protected	Object  []		TableHeadNames;

	protected	int				PAGEDATANUM;			// rows per page
	/**
	 * Set only in InitTableFnV: 0 when there are no items, otherwise 1.
	 */
	protected	int				CURRENTPAGE;
	/**
	 * Page number of the last row; for example, 25 items at 10 per page gives getCurentPage(24) =
	 * 3.
	 */
	protected	int				TOTALPAGE;

	protected	int				g_cur_item;
	/**
	 * 0-based index of the first row shown, set through SetStartItemFnV.
	 */
	protected	int				g_start_item;
	
	protected	int				g_total_item;
	protected	int				g_total_col;
	/**
	 * Index of the first column shown. In print mode, 0 and 1 stand for the status and print
	 * number columns, and a value n of 2 or more maps to source column n-2.
	 */
	protected	int				g_start_col;
	
	/**
	 * Rows on the current page, which is the smaller of PAGEDATANUM and g_total_item -
	 * g_start_item.
	 */
	protected	int				g_display_num;

	protected	JLabel				edt_total;			
	protected	JLabel				edt_cur;

	protected	JTable				tab_cell;
	protected	JTable				tab_head;

	boolean isPrtModeBL;


	/**
	 * Uses 10 rows per page.
	 */
	public Cls_table_manage(ClsDllCallmain SclCall, JTable tab_cell_in, JTable tab_head_in, boolean isPrtModeBL_in)
	{
		g_dll_callmain = SclCall;
		this.tab_cell= tab_cell_in;
		this.tab_head= tab_head_in;
		isPrtModeBL=isPrtModeBL_in;

		InitTableFnV(10);
		
	}
	
	/**
	 * iColPage becomes PAGEDATANUM, the number of rows per page.
	 */
	public Cls_table_manage(ClsDllCallmain SclCall, int iColPage, JTable tab_cell_in, JTable tab_head_in, boolean isPrtModeBL_in)
	{
		g_dll_callmain = SclCall;
		this.tab_cell= tab_cell_in;
		this.tab_head= tab_head_in;
		isPrtModeBL=isPrtModeBL_in;

		InitTableFnV(iColPage);
		
	}
	
	
	/**
	 * Resets the start row and start column to 0 and recomputes the page counts. The counts are
	 * read from the DLL only here.
	 */
	protected void InitTableFnV(int iColPage)
	{
		
		PAGEDATANUM	= iColPage;

		g_total_col  = g_dll_callmain.GetDBSDataNum();

		g_start_col = 0; 

		
		g_total_item = (int)g_dll_callmain.GetDBSItemNum();

		g_cur_item=0; 
		g_start_item=0;

		// With 0 items, getCurentPage(-1) sees iRowNum 0, so TOTALPAGE and CURRENTPAGE are both 0.
		TOTALPAGE = getCurentPage(g_total_item-1);
		if(TOTALPAGE==0)	CURRENTPAGE=0;
							else	CURRENTPAGE=1;

	}


	
	/***************************************************************/
	//  Rebuilds the header names and the visible rows of the table
	//  In print mode columns of type 32 and 10 are shown as the
	//  status and print number columns right after the row number
	/***************************************************************/
	public void UpdateTableData()
	{
		int i, j;
		int    iColnum;

		// Indexed by GetListPrtStatus, so that call must return 0, 1 or 2.
		String StatusStr[] ={"", "Print", "Done"};

		if(isPrtModeBL)
		{
			// Row number, status and print number, plus one per source column from g_start_col,
			// minus one for each source column of status or print number type. For example, 8
			// columns with one of each type at start 0 gives 8+3-2 = 9.
			iColnum		= g_total_col-g_start_col+3;

			for(i =0;i<g_total_col;i++)
			{
				if(g_dll_callmain.GetDBSDataType(i) == Define.DT_STATUS)
				{
					iColnum--;
				}
				if(g_dll_callmain.GetDBSDataType(i) == Define.DT_PRINTNO)
				{
					iColnum--;
				}
			}
		}
		else
		{
			// One extra slot for the row number column.
			iColnum		= g_total_col-g_start_col+1;
		}
		
		TableHeadNames	= new Object [iColnum];
		// Heading of the row number column.
		TableHeadNames[0] = "\u756a\u53f7";
		
		if(isPrtModeBL)
		{

			// At start 0, the status and print number headings take positions 1 and 2, and every
			// other source column i keeps its index shifted by 3.
			if(g_start_col == 0)
			{
				for(i =0;i<g_total_col;i++)
				{
					if(g_dll_callmain.GetDBSDataType(i) == Define.DT_STATUS)
					{
						TableHeadNames[1] = g_dll_callmain.GetDBSColumnNames(i); 
					}
					if(g_dll_callmain.GetDBSDataType(i) == Define.DT_PRINTNO)
					{
						TableHeadNames[2] = g_dll_callmain.GetDBSColumnNames(i); 
					}
				}
				
				for(i =0;i<g_total_col;i++)
				{
					if(g_dll_callmain.GetDBSDataType(i) != Define.DT_STATUS &&
						g_dll_callmain.GetDBSDataType(i) != Define.DT_PRINTNO)
					{
						TableHeadNames[i+3] = g_dll_callmain.GetDBSColumnNames(i); 
						
						if(TableHeadNames[i+3] == null)
							TableHeadNames[i+3] = "";
					}
				}
			}
			else if(g_start_col == 1)
			{
				for(i =0;i<g_total_col;i++)
				{
					if(g_dll_callmain.GetDBSDataType(i) == Define.DT_PRINTNO)
					{
						TableHeadNames[1] = g_dll_callmain.GetDBSColumnNames(i); 
					}
				}

				for(i =0;i<g_total_col;i++)
				{
					if(g_dll_callmain.GetDBSDataType(i) != Define.DT_STATUS &&
						g_dll_callmain.GetDBSDataType(i) != Define.DT_PRINTNO)
					{
						TableHeadNames[i+2] = g_dll_callmain.GetDBSColumnNames(i); 
						
						if(TableHeadNames[i+2] == null)
							TableHeadNames[i+2] = "";
					}
				}

			}
			else
			{
				// For start 2 or more, position i+1 pairs with source column g_start_col-2+i. For
				// example, start 3 puts source column 1 at position 1.
				for(i =0;i<g_total_col-g_start_col+2;i++)
				{
					if(g_dll_callmain.GetDBSDataType(g_start_col-2+i) != Define.DT_STATUS &&
						g_dll_callmain.GetDBSDataType(g_start_col-2+i) != Define.DT_PRINTNO)
					{
						TableHeadNames[i+1] = g_dll_callmain.GetDBSColumnNames(g_start_col-2+i); 
						
						if(TableHeadNames[i+1] == null)
							TableHeadNames[i+1] = "";
					}
				}
			}
		}
		else
		{
			for(i =0;i<g_total_col-g_start_col;i++)
			{
					TableHeadNames[i+1] = g_dll_callmain.GetDBSColumnNames(g_start_col+i); 

					if(TableHeadNames[i+1] == null)
						TableHeadNames[i+1] = "";
			}
		}
		
		// the last page may hold fewer rows
		if(g_total_item -g_start_item >= PAGEDATANUM )
		{
			g_display_num=PAGEDATANUM;
		}else 
		{
			// For example, 25 items starting at 20 with 10 per page shows 5 rows.
			g_display_num= g_total_item - g_start_item;
		}
		

		TableData   = new Object[g_display_num][iColnum];
		if(isPrtModeBL)
		{
			if(g_start_col == 0)
			{
				for(  i = 0; i < g_display_num&&((g_start_item+i+1) <= g_total_item) ; i++ ) 
				{
					// Status text and print number of row g_start_item+i fill columns 1 and 2,
					// matching the header layout above.
					TableData[i][1] = StatusStr[g_dll_callmain.GetListPrtStatus(g_start_item+i)];
					TableData[i][2] = String.valueOf(g_dll_callmain.GetListPrtNumber(g_start_item+i));
			
					for(  j = 0; j < g_total_col; j++ ) 
					{

						if(g_dll_callmain.GetDBSDataType(j) != Define.DT_STATUS &&
							g_dll_callmain.GetDBSDataType(j) != Define.DT_PRINTNO)
						{
							TableData[i][j+3] = g_dll_callmain.GetDBSItemData((g_start_item+i), j );
							if(TableData[i][j+3] == null)
							{
								TableData[i][j+3] = "";
							}
						}

					}
				}
			}
			else if(g_start_col == 1)
			{
				for(  i = 0; i < g_display_num&&((g_start_item+i+1) <= g_total_item) ; i++ ) 
				{
					TableData[i][1] = String.valueOf(g_dll_callmain.GetListPrtNumber(g_start_item+i));
			
					for(  j = 0; j < g_total_col; j++ ) 
					{

						if(g_dll_callmain.GetDBSDataType(j) != Define.DT_STATUS &&
							g_dll_callmain.GetDBSDataType(j) != Define.DT_PRINTNO)
						{
							TableData[i][j+2] = g_dll_callmain.GetDBSItemData((g_start_item+i), j );
							if(TableData[i][j+2] == null)
							{
								TableData[i][j+2] = "";
							}
						}

					}
				}

			}
			else
			{
				for(  i = 0; i < g_display_num&&((g_start_item+i+1) <= g_total_item) ; i++ ) 
				{
					for(  j = 0; j < g_total_col-g_start_col+2; j++ ) 
					{
						if(g_dll_callmain.GetDBSDataType(g_start_col-2+j) != Define.DT_STATUS &&
							g_dll_callmain.GetDBSDataType(g_start_col-2+j) != Define.DT_PRINTNO)
						{
							// Uses the same position-to-source mapping as the headers at start 2
							// or more.
							TableData[i][j+1] = g_dll_callmain.GetDBSItemData((g_start_item+i), (g_start_col-2+j));
						
							if(TableData[i][j+1] == null)
							{
								TableData[i][j+1] = "";
							}
						}
					}
				}
			}
		}
		else
		{
			for(  i = 0; i < g_display_num&&((g_start_item+i+1) <= g_total_item) ; i++ ) 
			{
				for(  j = 0; j < g_total_col-g_start_col; j++ ) 
				{
						// Outside print mode, cell j+1 takes source column g_start_col+j directly.
						TableData[i][j+1] = g_dll_callmain.GetDBSItemData((g_start_item+i), g_start_col+j);
					
						if(TableData[i][j+1] == null)
						{
							TableData[i][j+1] = "";
						}
				}
			}
		}

		// row number column
		for( i = 0; i < g_display_num&& ((g_start_item+i+1) <= g_total_item); i ++ ) 
		{
				// getValueAt turns the 0-based index into a 1-based, zero-padded label.
				TableData[i][0] = getValueAt(g_start_item+i);	
		}

	}


	public void UpdateTableModel( int iMod )						// 0: update the existing model, otherwise rebuild it
	{
		if(iMod == 0) 
		{
				// Reuses the existing model, so a mode 1 call must have happened first.
				g_table_model.SetItemsInOnePageFnV(g_display_num);
				g_table_model.SetColumnNameFnV(TableHeadNames);
				g_table_model.SetDataFnV(TableData);
			
		}
		else
		{
			int Len;
			int iColNum;
			TableColumnModel tcm_cell =tab_cell.getColumnModel();
			TableColumnModel tcm_head=tab_head.getColumnModel();
			TableColumnModel tcm2 = new DefaultTableColumnModel();
			// A single renderer shared by every column header and by the row number cells.
			HeaderRenderer   mlhr = new HeaderRenderer();
			
			// A fresh model wraps the arrays that UpdateTableData has just filled.
			g_table_model		= new Cls_tabel_model(g_dll_callmain, TableHeadNames, TableData, isPrtModeBL);
			
			g_table_model.SetItemsInOnePageFnV(g_display_num);
			int i = 0;

			/***********************************************/
			/* MUST BE REMOVE                              */
			/***********************************************/

			for( i = 0; i< tab_cell.getColumnCount();i++)
			{
						TableColumn tc =tcm_cell.getColumn(i);
						tab_cell.removeColumn(tc);
			}

			for( i = 0; i< tab_head.getColumnCount();i++)
			{
						TableColumn tc =tcm_head.getColumn(i);
						tab_head.removeColumn(tc);
			}
 
			// Both tables show the same model; tab_head is cut down to the row number column by
			// the column model installed below.
			tab_cell.setModel(g_table_model);				                    // now manage the TABLEDATA
			tab_head.setModel(g_table_model);
			tab_cell.setFont(  new Font("MS PGothic",Font.PLAIN,18) );
			tab_head.setFont(  new Font("MS PGothic",Font.PLAIN,18) );
			tab_cell.setRowHeight( Define.DBS_ROWHEIGHT );
			tab_head.setRowHeight( Define.DBS_ROWHEIGHT );
			tab_head.getTableHeader().setUpdateTableInRealTime(false);

			if(isPrtModeBL)
			{
				// Same count as in UpdateTableData, but without the row number column.
				iColNum		= g_total_col-g_start_col+2;

				for(i =0;i<g_total_col;i++)
				{
					if(g_dll_callmain.GetDBSDataType(i) == Define.DT_STATUS)
					{
						iColNum--;
					}
					if(g_dll_callmain.GetDBSDataType(i) == Define.DT_PRINTNO)
					{
						iColNum--;
					}
				}
			}
			else
			{
				iColNum		= g_total_col-g_start_col;
			}
			// column widths from the data length or the header text, whichever is wider
			if(isPrtModeBL)
			{
				// The width unit is 6 for the status column, 9 for the print number column, and
				// otherwise the source data length. The header length plus 5 wins if it is larger.
				// The width is then fixed at Len*10 pixels; for example, data length 10 with an
				// 8-character header gives 13, which is 130 px.
				for( i = 0; i < iColNum; i++ )
				{
					if(g_start_col+i == 0)
					{
						Len=6;
					}
					else if(g_start_col+i == 1)
					{
						Len=9;
					}
					else
					{
						Len = g_dll_callmain.GetDBSDataLen( g_start_col-2+ i );
					}

					if(TableHeadNames[i+1].toString().length()+5 > Len)
					{
						Len = TableHeadNames[i+1].toString().length()+5;
					}
					      
					TableColumn tc =tcm_cell.getColumn(i+1);
					tc.setHeaderRenderer(mlhr);
					tc.setMinWidth(Len*10);
					tc.setMaxWidth(Len*10);
				}
			}
			else
			{
				for( i = 0; i < iColNum; i++ )
				{
					// Outside print mode a unit is 15 px; for example, data length 20 with a
					// 4-character header stays 20, which is 300 px.
					Len = g_dll_callmain.GetDBSDataLen( g_start_col + i );
					
					if(TableHeadNames[i+1].toString().length()+5 > Len)
					{
						Len = TableHeadNames[i+1].toString().length()+5;
					}
					      
					TableColumn tc =tcm_cell.getColumn(i+1);
					tc.setHeaderRenderer(mlhr);
					tc.setMinWidth(Len*15);
					tc.setMaxWidth(Len*15);
				}
			}
			// move the row number column into the row header table
	
			TableColumn tc =tcm_cell.getColumn(0);
			tc.setHeaderRenderer(mlhr);
			// Fixed 85 px width for the row number column.
			tc.setMinWidth(85);
			tc.setMaxWidth(85);
			tc.setCellRenderer(mlhr);
			tcm_cell.removeColumn(tc);
			// Moving the column from tab_cell's column model to tcm2 makes it appear only in
			// tab_head.
			tcm2.addColumn(tc);

			tab_head.setColumnModel(tcm2);

			tab_head.setPreferredScrollableViewportSize(tab_head.getPreferredSize());
			// The shared selection model keeps row selection in step across both tables.
			tab_head.setSelectionModel(tab_cell.getSelectionModel());
		}    
	}

	/***************************************************************/
	public void SetStartItemFnV(int iNum)
	{
		g_start_item = iNum;
	}
	public int GetStartItemFnV()
	{
		return(g_start_item);
	}
	public void SetStartColFnV(int iNum)
	{
		g_start_col = iNum;
	}
	public int GetStartColFnV()
	{
		return(g_start_col);
	}
	public int GetTotalItemFnV()
	{
		return(g_total_item);
	}
	public int GetTotalColFnV()
	{
		return(g_total_col);
	}
	/***************************************************************/
	//	Page number (1-based) of the given 0-based row
	/***************************************************************/
	public int getCurentPage(int iRow) 
	{
		// PAGEDATANUM must be nonzero. With 10 rows per page, row 9 gives page 1 and row 10 gives
		// page 2.
		int iRowNum		= iRow + 1;					
		int icurPage	= 0;
		
		if(iRowNum %PAGEDATANUM==0)	icurPage=iRowNum/PAGEDATANUM;
			else						icurPage=iRowNum/PAGEDATANUM+1;

		return(icurPage);

	}

	public void SetTableObject(JLabel total,JLabel cur)
	{
		edt_total = total;		
		edt_cur = cur;

	}


	
	public Object getValueAt( int row ) 
	{    				
	    String rowNum       = String.valueOf(row+1);
		// zero-padded to five digits
		String addNo        ="";
		// Labels of five or more digits get no padding; for example, row 41 becomes "00042" and
		// row 123455 becomes "123456".
		switch(rowNum.length())
		{
			case 1: addNo = "0000"; break;
			case 2: addNo = "000";  break;
			case 3: addNo = "00";   break;
			case 4: addNo = "0";    break;
		}
		
		return(addNo + rowNum);
	}

}
