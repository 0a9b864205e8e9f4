/*
 * A toggle button whose look-and-feel hook always installs JWButtonUI, both when it is constructed
 * and when the look and feel changes.
 */
package elreza;

import javax.swing.JToggleButton;

public class JwToggleButton extends JToggleButton { 
 public JwToggleButton() {
   super();
 }
 public void updateUI() {
    setUI(new JWButtonUI());
 }
}
