/*
 * Forwards each horizontal scrollbar adjustment event unchanged to the Cls_table_panel it was
 * built with, through scrHorValueChanged.
 */
package elreza;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrHorAdjustListener implements AdjustmentListener 
{
  Cls_table_panel adaptee;
  ScrHorAdjustListener(Cls_table_panel adaptee)
  {
    this.adaptee = adaptee;
  }
  public void adjustmentValueChanged(AdjustmentEvent e) 
  {
    adaptee.scrHorValueChanged(e);
  }
}
