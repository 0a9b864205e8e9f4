/*
 * Forwards action events from the control it is attached to into
 * Cls_Panel_Fontset.btn_open_actionPerformed, passing each event through unchanged.
 */
package elreza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Cls_Panel_Fontset_btn_open_actionAdapter implements ActionListener {
    Cls_Panel_Fontset adaptee;

    Cls_Panel_Fontset_btn_open_actionAdapter(Cls_Panel_Fontset adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btn_open_actionPerformed(e);
    }
}
