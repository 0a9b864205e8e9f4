/*
 * Lays out a grid panel in which the data table sits in a JScrollPane with the row-number table as
 * its row header. Two extra scrollbars, below and to the right, choose the first column and the
 * first row shown. On construction the panel has Cls_table_manage fill one page and build the
 * model. Each scrollbar move sets the start column or start row, rebuilds both the data and the
 * model, and repaints both tables.
 */
package elreza;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

public class Cls_table_panel extends JPanel 
{
    ClsDllCallmain     g_dll_callmain;
	
    BorderLayout borderLayout1 = new BorderLayout();

    JTable     tab_cell = new JTable();                                           // data cells

    JTable     tab_head = new JTable();                                           // row number column

    /**
     * The row header and corner are attached in jbInit.
     */
    JScrollPane jspane  = new JScrollPane(tab_cell);									 
    JScrollBar      scr_hor = new JScrollBar();                                 // column scrolling
    JScrollBar      scr_ver = new JScrollBar();                                 // row scrolling

	Cls_table_manage     table_manage;


	boolean isPrtModeBL;
	

    public Cls_table_panel(ClsDllCallmain SclCall, boolean isPrtModeBL_in)
	{
        g_dll_callmain   = SclCall;
		
		isPrtModeBL 		 =isPrtModeBL_in;

        // Built before jbInit, which fills the tables through it.
        table_manage   = new Cls_table_manage( g_dll_callmain, tab_cell, tab_head, isPrtModeBL_in );

        try
		{
    	   jbInit();
        }
        catch(Exception e) 
		{
           // Setup errors are only printed, so the panel is still constructed.
           e.printStackTrace();
        }
    }

    private void jbInit() throws Exception 
	{
	   this.setBackground(UIManager.getColor("ToggleButton.light"));
       this.setSize(new Dimension(800, 450));
       this.setLayout(borderLayout1);
	   
	   jspane.setRowHeaderView(tab_head);

	   // Puts tab_head's header in the upper-left corner so the row number heading lines up with
	   // the column headings.
	   jspane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER,tab_head.getTableHeader());
	 
	   scr_hor.setOrientation(JScrollBar.HORIZONTAL);	   
	   scr_hor.setOpaque(false);
	   scr_hor.setPreferredSize(new Dimension(58,42));
	   
	   scr_ver.setOrientation(JScrollBar.VERTICAL);
	   scr_ver.setOpaque(false);
	   scr_ver.setPreferredSize(new Dimension(42,58));
	   
	   jspane.setForeground(Color.yellow);
	   
       this.add(jspane,BorderLayout.CENTER );

       this.add(scr_hor,BorderLayout.SOUTH );
       this.add(scr_ver,BorderLayout.EAST  );

	   //			set table data and set table model
       table_manage.UpdateTableData();
	   
       // Mode 1 creates the model; every later rebuild here also uses mode 1.
       table_manage.UpdateTableModel(1);
//-----------------------------------------------       
       scr_hor.setMaximum(table_manage.GetTotalColFnV());
       scr_hor.setMinimum(0);
       scr_hor.setBlockIncrement(1);
       scr_hor.setValue(0);
	   
       scr_hor.setVisibleAmount(1);		

       scr_hor.addAdjustmentListener( new ScrHorAdjustListener(this) );
//-----------------------------------------------       
       scr_ver.setMaximum(table_manage.GetTotalItemFnV());
       scr_ver.setMinimum(0);
       scr_ver.setBlockIncrement(1);
       scr_ver.setValue(0);

       scr_ver.addAdjustmentListener( new ScrVerAdjustListener(this) );
//-----------------------------------------------
       scr_hor.setBackground( Color.orange);
       scr_hor.setForeground( Color.green);
	}
// horizontal scroll: shift the first visible column and rebuild the table
public void  scrHorValueChanged( AdjustmentEvent e )
  {
	  int cur_value = scr_hor.getValue();
      // Values past the last column are ignored.
      if( cur_value > table_manage.GetTotalColFnV()-1) return;
	  table_manage.SetStartColFnV(cur_value);
	  table_manage.UpdateTableData();
	  // Each move recreates the model and reapplies the column widths.
	  table_manage.UpdateTableModel(1);
	  tab_cell.repaint(); 
	  tab_head.repaint();

  }
// vertical scroll: shift the first visible row and rebuild the table
public void  scrVerValueChanged( AdjustmentEvent e )
  {
	  int cur_value = scr_ver.getValue();
      // Values past the last item are ignored.
      if( cur_value > table_manage.GetTotalItemFnV()-1) return;
	  table_manage.SetStartItemFnV(cur_value);
	  table_manage.UpdateTableData();
	  table_manage.UpdateTableModel(1);
	  tab_cell.repaint(); 
	  tab_head.repaint();
  }

}
