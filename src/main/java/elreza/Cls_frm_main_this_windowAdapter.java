/*
 * Forwards window-closing events to Cls_frm_main.this_windowClosing; every other window event
 * keeps WindowAdapter's empty default.
 */
package elreza;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Cls_frm_main_this_windowAdapter
    extends WindowAdapter {
  Cls_frm_main adaptee;

  Cls_frm_main_this_windowAdapter(Cls_frm_main adaptee) {
    this.adaptee = adaptee;
  }

  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
