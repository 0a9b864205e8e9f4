/*
 * Passes focus-lost events into Cls_Panel_Fontset.jTextField1_focusLost; other focus events keep
 * FocusAdapter's empty handlers.
 */
package elreza;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class Cls_Panel_Fontset_jTextField1_focusAdapter extends FocusAdapter {
    Cls_Panel_Fontset adaptee;

    Cls_Panel_Fontset_jTextField1_focusAdapter(Cls_Panel_Fontset adaptee) {
        this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e) {
        adaptee.jTextField1_focusLost(e);
    }
}
