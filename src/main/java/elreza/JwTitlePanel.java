/*
 * A title bar panel that places a text label over a background image by absolute bounds within
 * 800×45. The title label is added first, so Swing paints it above the image label.
 * MoveLabelToLast re-adds the image so it sits behind any components added later. Errors during
 * setup are printed rather than thrown, leaving the panel partly built.
 */
package elreza;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class JwTitlePanel extends JPanel {	
	 JLabel  lab_top = new JLabel();

	 Border border1;

	 JLabel  lab_title = new JLabel();

	 public JwTitlePanel() {
	   try {
		  jbInit();
	   }
	   catch(Exception e) {
		  e.printStackTrace();
	   }
	 }

	 private void jbInit() throws Exception {
		border1 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.RAISED, new Color(237, 255, 255), new Color(116, 141, 168)),BorderFactory.createEmptyBorder(1, 1, 1, 1));

		lab_top.setBounds(new Rectangle(0, 0, 800, 45));
		lab_top.setAlignmentX((float) 0.0);
		lab_top.setHorizontalAlignment(SwingConstants.CENTER);
		lab_top.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/top.png")));
		lab_top.setText("");
		lab_title.setFont(new java.awt.Font("MS PGothic", 1, 24));

		lab_title.setText("J'Label ( Ver 1.0 )");
		lab_title.setBounds(new Rectangle(26, 6, 367, 34));
 
		this.setMinimumSize(new Dimension(800,45));
		this.setPreferredSize(new Dimension(800,45));
		this.setLayout(null); 
		this.add(lab_title, null);
		this.add(lab_top, null);
 
	 }
	 
	 /**
	  * The path is resolved against this class's package; a missing resource makes ImageIcon
	  * receive a null URL and throw.
	  */
	 public void TitleSetIcon( String IconnPath )
	 {
		 lab_top.setIcon(new ImageIcon(this.getClass().getResource(IconnPath)));
	 }
	 
	 public void MoveLabelToLast()
	 {
		 this.add(lab_top, null);
	 }
	 
	 /**
	  * Only the text changes; the fixed 367-pixel-wide bounds can cut off a longer title.
	  */
	 public void SetTitleText( String str_text )
	 {
		 lab_title.setText(str_text);
	 }
	 
	 public void SetTitleFont ( Font Titlefont ) { 
		 lab_title.setFont(Titlefont);
	 }
}
