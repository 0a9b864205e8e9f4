/*
 * An action listener bound to one bottom-panel slot: it stores the slot index and passes each
 * click to JwBottomPanel.btn_Option_actionPerformed with that index.
 */
package elreza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Option_button_array_actionAdapter implements ActionListener {
  JwBottomPanel adaptee;
  int iSelBtn = 0;
      
  Option_button_array_actionAdapter(JwBottomPanel adaptee,int id ) {
    this.adaptee = adaptee;
    iSelBtn = id;
  }
  public void actionPerformed(ActionEvent e) {
	  adaptee.btn_Option_actionPerformed(e,iSelBtn);  
  }
}
