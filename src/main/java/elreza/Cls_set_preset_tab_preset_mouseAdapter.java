/*
 * Forwards mouse-pressed and mouse-released events to the matching tab_preset handlers of the
 * Cls_set_preset given to its constructor; other mouse events are ignored.
 */
package elreza;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Cls_set_preset_tab_preset_mouseAdapter extends MouseAdapter {
  Cls_set_preset adaptee;

  Cls_set_preset_tab_preset_mouseAdapter(Cls_set_preset adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.tab_preset_mouseReleased(e);
  }
  public void mousePressed(MouseEvent e) {
    adaptee.tab_preset_mousePressed(e);
  }
}
