/*
 * Forwards each vertical scrollbar adjustment event unchanged to the Cls_table_panel it was built
 * with, through scrVerValueChanged.
 */
package elreza;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrVerAdjustListener implements AdjustmentListener 
{
  Cls_table_panel adaptee;
  ScrVerAdjustListener(Cls_table_panel adaptee)
  {
    this.adaptee = adaptee;
  }
  public void adjustmentValueChanged(AdjustmentEvent e) 
  {
    adaptee.scrVerValueChanged(e);
  }
}
