/*
 * Forwards focus-lost events to Cls_set_preset.txt_page_name_focusLost; focus-gained keeps
 * FocusAdapter's empty default.
 */
package elreza;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class Cls_set_preset_txt_page_name_focusAdapter extends FocusAdapter {
  Cls_set_preset adaptee;

  Cls_set_preset_txt_page_name_focusAdapter(Cls_set_preset adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.txt_page_name_focusLost(e);
  }
}
