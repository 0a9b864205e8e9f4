/*
 * updateUI always installs a new JW2RowButtonUI, overriding the look-and-feel's delegate.
 */
package welleLin;

import javax.swing.JToggleButton;

public class JwToggle2RowButton extends JToggleButton {
    public void updateUI()
    {
        this.setUI(new JW2RowButtonUI());
        return;
    }
}
