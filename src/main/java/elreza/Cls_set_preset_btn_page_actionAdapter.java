/*
 * Forwards every action event it receives to the btn_page_actionPerformed handler of the
 * Cls_set_preset instance given to its constructor.
 */
package elreza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Cls_set_preset_btn_page_actionAdapter implements ActionListener {
  Cls_set_preset adaptee;

  Cls_set_preset_btn_page_actionAdapter(Cls_set_preset adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btn_page_actionPerformed(e);
  }
}
