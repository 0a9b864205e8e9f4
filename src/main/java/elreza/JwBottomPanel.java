/*
 * A bottom toolbar panel that places up to eight toggle buttons by absolute position over a
 * background image label. CreateButtonToPanel fills a slot and binds it to an event id. A click,
 * or a selection change after RegistBtnStateChangeEvent, goes through that slot's adapter back to
 * this panel and on to the JwButtonEvent given at construction. Because Swing paints later-added
 * children underneath earlier ones, new buttons sit behind the label until MoveLabelToLast re-adds
 * it at the end.
 */
package elreza;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class JwBottomPanel extends JPanel {	
	 Border border1;
	 JLabel  lab_bottom = new JLabel();
 
	 /**
	  * Slots and their event ids share an index, and a slot counts as occupied only while its
	  * BtnEventID is not -1; every accessor below skips unoccupied slots.
	  */
	 JwToggleButton[] 	btn_option = new JwToggleButton[8];
	 int[]  			BtnEventID = {-1,-1,-1,-1,-1,-1,-1,-1};
	 private JwButtonEvent ev;
	 
	 /**
	  * With the defaults, slot i starts at x = 15 + 97*i, so slot 7 spans 694 to 769 in the
	  * 800-wide panel; changes apply only to buttons created or updated afterwards.
	  */
	 int BTN_POS = 15;
	 int BTN_GAP = 97;
	 
	 /**
	  * Errors from jbInit are printed instead of thrown, for example a missing image resource,
	  * which leaves the panel partly built.
	  */
	 public JwBottomPanel( JwButtonEvent btn_event) {
	   ev = btn_event;
	   
	   try {
		  jbInit();
	   }
	   catch(Exception e) {
		  e.printStackTrace();
	   }
	 } 
 
	 private void jbInit() throws Exception {
	  
		border1 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.RAISED, new Color(237, 255, 255), new Color(116, 141, 168)),BorderFactory.createEmptyBorder(1, 1, 1, 1));
 		lab_bottom.setBounds(new Rectangle(0, 0, 800, 60));
		lab_bottom.setHorizontalAlignment(SwingConstants.CENTER);
		// The relative path resolves against this class's package.
		lab_bottom.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/bottom.png")));
		this.setMinimumSize(new Dimension(800,60));
		this.setPreferredSize(new Dimension(800,60));
		this.setLayout(null);
		this.add(lab_bottom, null);
	 } 
	 
	 public void BottomSetIcon( String IconnPath )
	 { 
		lab_bottom.setIcon(new ImageIcon(this.getClass().getResource(IconnPath)));
	 }
	
	 public void MoveLabelToLast()
	 {
		 this.add(lab_bottom, null);
	 }
	 
	 /**
	  * Clears only the occupied slots, leaving every slot free for CreateButtonToPanel to build a
	  * fresh button.
	  */
	 public void DeleteAllButton()
	 {
		 for(int i=0;i<8;i++)
		 {
			 if ( BtnEventID[i] != -1 )
			 {
				 BtnEventID[i] = -1; 
				 this.remove(btn_option[i]);
				 btn_option[i] = null;
			 }
		 } 
	 }
	 
	 //index : 0 - 7; null icons or text leave the current value unchanged
	 public void CreateButtonToPanel(int index,Icon disable_icon,Icon display_icon,Icon select_icon,Icon press_icon,String str_text,int event_id )
	 {
		 // An index outside 0–7 throws ArrayIndexOutOfBoundsException here before anything
		 // changes. An occupied slot keeps its existing button, listener and place in the panel.
		 // An event_id of -1 leaves the slot recorded as empty, so the accessors then ignore the
		 // button.
		 boolean  bExist = BtnEventID[index] != -1;
		 BtnEventID[index] = event_id;
		 
		 if ( !bExist )
			 btn_option[index] = new JwToggleButton();
		  
		 if ( disable_icon != null )
			 btn_option[index].setDisabledIcon( disable_icon );
		 
		 if ( display_icon != null )
			 btn_option[index].setIcon( display_icon );	
		 
		 if ( select_icon != null )
			 btn_option[index].setSelectedIcon( select_icon );	
		
		 if ( press_icon != null )
			 btn_option[index].setPressedIcon( press_icon );
		 
		 if ( str_text != null )
			 btn_option[index].setText(str_text);
		 
		 // With the defaults, index 2 gives x = 15 + 97*2 = 209, a 75×45 button set 5 pixels below
		 // the top.
		 btn_option[index].setBounds( new Rectangle(BTN_POS + BTN_GAP*index, 5, 75, 45));
		 btn_option[index].setBorderPainted(false);
		 btn_option[index].setFont(new java.awt.Font("MS PGothic", Font.BOLD, 15));
		 btn_option[index].setBorder(null);
		 btn_option[index].setContentAreaFilled(false);	
		 btn_option[index].setHorizontalTextPosition(SwingConstants.CENTER);	 		 
		 // The listener is attached only to a new button, so calling again on the same slot does
		 // not register a second action listener.
		 if ( !bExist )
			 btn_option[index].addActionListener(new Option_button_array_actionAdapter(this,index));
		 
		 btn_option[index].setVisible( true );
		 
		 // The new button is painted behind the background label until MoveLabelToLast runs.
		 if ( !bExist )
			 this.add( btn_option[index], null ); 
	 }
	 
	 public void SetStartButtonPosition( int iPos )
	 {
		BTN_POS = iPos;
	 }
	 
	 public void SetButtonGap( int iGap )
	 {
		BTN_GAP = iGap;
	 }
 
	 /**
	  * Only the background label is stretched to the new size; the buttons keep their positions.
	  */
	 public void SetPanelBounds ( Rectangle rec )
	 {
		this.setBounds(rec);
		lab_bottom.setBounds(new Rectangle(0, 0, rec.width, rec.height));
	 }
	 
	 /**
	  * Forwards the slot's event id, not its index, so the receiver sees the id that was given to
	  * CreateButtonToPanel.
	  */
	 public void btn_Option_actionPerformed(ActionEvent e,int iSelBtn) {
		 	if ( BtnEventID[iSelBtn] != -1 && btn_option[iSelBtn] != null )
		 	{
		 		ev.DoButtonEvent(BtnEventID[iSelBtn],Define.BTN_EVENT_ACTION );
		 	}
	 } 
	 
	 public void btn_Option_itemStateChanged(ItemEvent e,int iSelBtn) {
		 	if ( BtnEventID[iSelBtn] != -1 && btn_option[iSelBtn] != null )
		 	{
		 		ev.DoButtonEvent(BtnEventID[iSelBtn],Define.BTN_EVENT_STATE_CHANGE );
		 	}
	 } 
	 
	 /**
	  * Each call adds another item listener, so registering twice reports every change twice; the
	  * slot must already be filled, or the call does nothing.
	  */
	 public void RegistBtnStateChangeEvent(int iSelBtn) {
		 if ( BtnEventID[iSelBtn] != -1 && btn_option[iSelBtn] != null )
		 {
			 btn_option[iSelBtn].addItemListener(new Option_button_array_itemAdapter(this,iSelBtn));
		 }
	 }
	 
	 /**
	  * Once a state-change listener is registered, a call that changes the state also sends
	  * BTN_EVENT_STATE_CHANGE.
	  */
	 public void SetBtnSelected(int iSelBtn,boolean SelFlag) {
		 if ( BtnEventID[iSelBtn] != -1 && btn_option[iSelBtn] != null )
	 	   btn_option[iSelBtn].setSelected(SelFlag);
	 }
	 
	 /**
	  * An empty slot returns false, the same result as an unselected button, so the result cannot
	  * tell the two apart.
	  */
	 public boolean IsBtnSelected(int iSelBtn) {
		 if ( BtnEventID[iSelBtn] != -1 && btn_option[iSelBtn] != null )
		     return btn_option[iSelBtn].isSelected();
		 else
			 return false;
	 }
	 
   	 public void SetBtnEnabled(int iSelBtn,boolean SelFlag) {
   		 if ( BtnEventID[iSelBtn] != -1 && btn_option[iSelBtn] != null )
         	btn_option[iSelBtn].setEnabled(SelFlag);
   	 }
   	
	 public void SetBtnVisable(int iSelBtn,boolean SelFlag) {
		 if ( BtnEventID[iSelBtn] != -1 && btn_option[iSelBtn] != null )
         	btn_option[iSelBtn].setVisible(SelFlag);
	 }
    
	 public boolean IsBtnVisable(int iSelBtn) {
		 if ( BtnEventID[iSelBtn] != -1 && btn_option[iSelBtn] != null )      
		 	return btn_option[iSelBtn].isVisible();
		 else
			 return false;
	 }
	 
	 public boolean IsBtnEnabled(int iSelBtn) {
		 if ( BtnEventID[iSelBtn] != -1 && btn_option[iSelBtn] != null )
         	return btn_option[iSelBtn].isEnabled();
		 else
			 return false;
     }
}
