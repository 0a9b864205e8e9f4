/*
 * Forwards key-pressed events to Cls_set_preset.tab_preset_keyPressed; other key events keep
 * KeyAdapter's empty defaults.
 */
package elreza;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Cls_set_preset_tab_preset_keyAdapter extends KeyAdapter {
  Cls_set_preset adaptee;

  Cls_set_preset_tab_preset_keyAdapter(Cls_set_preset adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.tab_preset_keyPressed(e);
  }
}
