/*
 * Forwards every action event it receives to the jB_Sandybrown_actionPerformed handler of the
 * Cls_colour_chs instance given to its constructor.
 */
package elreza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Cls_colour_chs_jB_Sandybrown_actionAdapter implements ActionListener {
  Cls_colour_chs adaptee;

  Cls_colour_chs_jB_Sandybrown_actionAdapter(Cls_colour_chs adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jB_Sandybrown_actionPerformed(e);
  }
}
