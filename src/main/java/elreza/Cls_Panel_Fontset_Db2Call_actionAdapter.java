/*
 * Forwards action events from the control it is attached to into
 * Cls_Panel_Fontset.Db2Call_actionPerformed, passing the event through unchanged.
 */
package elreza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Cls_Panel_Fontset_Db2Call_actionAdapter implements ActionListener {
    Cls_Panel_Fontset adaptee;

    Cls_Panel_Fontset_Db2Call_actionAdapter(Cls_Panel_Fontset adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.Db2Call_actionPerformed(e);
    }
}
