/*
 * An item listener bound to one bottom-panel slot: it stores the slot index and passes each
 * selection change to JwBottomPanel.btn_Option_itemStateChanged.
 */
package elreza;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Option_button_array_itemAdapter implements ItemListener { 
	  JwBottomPanel adaptee;
      int iSelBtn = 0;
      
	  Option_button_array_itemAdapter(JwBottomPanel adaptee,int id ) {
	    this.adaptee = adaptee;
	    iSelBtn = id;
	  }
	  public void itemStateChanged(ItemEvent e) {
		  adaptee.btn_Option_itemStateChanged(e,iSelBtn);
	  }
}
