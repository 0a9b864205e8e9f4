/*
 * Forwards every action event it receives to the btn_split_actionPerformed handler of the
 * Cls_set_preset instance given to its constructor.
 */
package elreza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Cls_set_preset_btn_split_actionAdapter implements ActionListener {
  Cls_set_preset adaptee;

  Cls_set_preset_btn_split_actionAdapter(Cls_set_preset adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btn_split_actionPerformed(e);
  }
}
