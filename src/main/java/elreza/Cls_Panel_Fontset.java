/*
 * A Swing panel for editing one cell of a MultiSpanCellTable: its text, font size, foreground and
 * background colours, and three database call codes. The constructor stores the cell attribute
 * object and the table's selected row and column, then jbInit builds a fixed-position form and
 * fills it from the cell and from resource strings. The size combo and the colour buttons change a
 * preview label through the shared fields g_font, g_font_color and g_back_color. OK writes those
 * fields, the text and the call codes back into the cell attributes. OK and Exit both switch the
 * main frame back to another panel, and each Call button opens a database preset panel instead.
 */
package elreza;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import welleLin.CellAttribute;
import welleLin.CellFont;
import welleLin.CellText;
import welleLin.ColoredCell;
import welleLin.MultiSpanCellTable;

/**
 * Receives the bottom bar's button clicks through DoButtonEvent, because Pan_bottom is built with
 * this panel as its event target.
 */
class Cls_Panel_Fontset extends JPanel implements JwButtonEvent {

	ClsDllCallmain g_dll_callmain;
	Cls_Preset_Call pan_db_preset;
	Cls_frm_main frm_main;
	/**
	 * Selected cell as it was when the panel was built; the text, call codes and start colours use
	 * these cached values.
	 */
	int column, row;
	/**
	 * Working colours shown on lab_sample and written to the cell by SetTableColor; SetStartColor
	 * fills them with black and light gray when the cell has none.
	 */
	protected Color g_font_color;
	protected Color g_back_color;
	protected MultiSpanCellTable g_table;

	JwTitlePanel Pan_title = new JwTitlePanel();
	/**
	 * Bottom button bar; its OK and Exit buttons carry the IDBW_T_SAVE and IDBW_T_EXIT event ids
	 * handled in DoButtonEvent.
	 */
	JwBottomPanel Pan_bottom = new JwBottomPanel(this);

	/**
	 * Both fields refer to the same cellAtt object through different interfaces, so it must
	 * implement CellFont, ColoredCell and CellText.
	 */
	CellFont g_font_cellAtt;
	ColoredCell g_color_cellAtt;

	Border border1;

	/**
	 * Combo entries in order small, medium, large; SetPreviewFont turns them into 15, 23 and 35
	 * point fonts.
	 */
	String[] str_size = { "小", "中", "大" };
	String[] str_style = { "PLAIN", "BOLD", "ITALIC", "BOLD/ITALIC" };

	CellAttribute cellAtt;
	/**
	 * Working font shown on lab_sample and stored into the cell by SetTableFont.
	 */
	Font g_font;

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel Pan_Item = new JPanel();
	JLabel JLb_Row_Text = new JLabel();
	JLabel JLb_Row_FontSize = new JLabel();
	JLabel JLb_Row_BackColor = new JLabel();
	JLabel JLb_Row_FontColor = new JLabel();
	JLabel JLb_Row_Preview = new JLabel();
	JLabel JLb_Row_Db2 = new JLabel();
	JLabel JLb_Row_Db3 = new JLabel();
	JLabel JLb_Row_Db1 = new JLabel();
	JLabel lab_sample = new JLabel();

	JTextField jTextField1 = new JTextField();
	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
	JComboBox FontSizecombox;

	JTextField txt_db1 = new JTextField();
	JButton Db1Call = new JButton();
	JButton Db2Call = new JButton();
	JTextField txt_db2 = new JTextField();
	JButton Db3Call = new JButton();
	JTextField txt_db3 = new JTextField();
	JLabel lab_text = new JLabel();
	JLabel lab_font_color = new JLabel();
	JLabel lab_back_color = new JLabel();
	JLabel lab_font_size = new JLabel();
	JLabel lab_preview = new JLabel();
	JLabel lab_db1 = new JLabel();
	JLabel lab_db2 = new JLabel();
	JLabel lab_db3 = new JLabel();

	public Cls_Panel_Fontset(ClsDllCallmain SclCall, Cls_frm_main frame, CellAttribute cellAtt,
			MultiSpanCellTable table) {

		// These casts throw ClassCastException at construction if the attribute object lacks one
		// of the needed interfaces.
		this.cellAtt = cellAtt;
		g_color_cellAtt = (ColoredCell) cellAtt;
		g_font_cellAtt = (CellFont) cellAtt;
		g_table = table;
		// Both values are -1-style negatives when nothing is selected; SetStartColor then leaves
		// the preview colours unset.
		column = table.getSelectedColumnFnV();
		row = table.getSelectedRowFnV();
		g_dll_callmain = SclCall;
		frm_main = frame;
		// An exception from jbInit is only printed, so the panel can still be shown half built.
		try {
			jbInit();

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cls_Panel_Fontset init
	 * 
	 * @throws Exception
	 */

	private void jbInit() throws Exception {
		this.setSize(new Dimension(800, 600));
		this.setLayout(borderLayout1);

		// Raised etched edge plus a one-pixel empty margin; it is set on the whole panel near the
		// end of jbInit.
		border1 = BorderFactory.createCompoundBorder(
				new EtchedBorder(EtchedBorder.RAISED, new Color(237, 255, 255), new Color(116, 141, 168)),
				BorderFactory.createEmptyBorder(1, 1, 1, 1));

		Pan_title.SetTitleText("New Preset :");
		Pan_title.MoveLabelToLast();

		// Slots 6 and 7 are the indexes GetIniContent later uses through btn_option[6] and
		// btn_option[7] to relabel these buttons.
		Pan_bottom.CreateButtonToPanel(6, null, new ImageIcon(this.getClass().getResource("toolbtn/open.png")), null,
				new ImageIcon(getClass().getResource("toolbtn/Open_down.png")), "OK", Define.IDBW_T_SAVE);
		Pan_bottom.CreateButtonToPanel(7, null, new ImageIcon(this.getClass().getResource("toolbtn/exit.png")), null,
				new ImageIcon(getClass().getResource("toolbtn/Exit_down.png")), "Exit", Define.IDBW_T_EXIT);
		Pan_bottom.RegistBtnStateChangeEvent(0);
		Pan_bottom.MoveLabelToLast();

		// Each JLb_Row_* label is a full-width strip behind one form row, spaced by y offsets 0,
		// 63, 123, 186, 244, 307, 365 and 427, with Label1 and Label2 icons alternating.
		JLb_Row_Text.setBackground(Color.white);
		JLb_Row_Text.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Row_Text.setBorder(null);
		JLb_Row_Text.setMaximumSize(new Dimension(256, 46));
		JLb_Row_Text.setMinimumSize(new Dimension(192, 46));
		JLb_Row_Text.setOpaque(true);
		JLb_Row_Text.setRequestFocusEnabled(true);
		JLb_Row_Text.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Row_Text.setBounds(new Rectangle(0, 0, 794, 64));
		JLb_Row_Text.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label1.png")));
		JLb_Row_Text.setText("");
		JLb_Row_FontSize.setText("  Font Size:");
		JLb_Row_FontSize.setBounds(new Rectangle(0, 186, 794, 58));
		JLb_Row_FontSize.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Row_FontSize.setToolTipText("");
		JLb_Row_FontSize.setMinimumSize(new Dimension(192, 46));
		JLb_Row_FontSize.setOpaque(false);
		JLb_Row_FontSize.setMaximumSize(new Dimension(256, 46));
		JLb_Row_FontSize.setForeground(Color.green);
		JLb_Row_FontSize.setBorder(null);
		JLb_Row_FontSize.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Row_FontSize.setBackground(Color.black);
		JLb_Row_FontSize.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label2.png")));
		JLb_Row_BackColor.setText("  Background Color:");
		JLb_Row_BackColor.setBounds(new Rectangle(0, 123, 794, 64));
		JLb_Row_BackColor.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Row_BackColor.setRequestFocusEnabled(true);
		JLb_Row_BackColor.setMinimumSize(new Dimension(192, 46));
		JLb_Row_BackColor.setOpaque(true);
		JLb_Row_BackColor.setMaximumSize(new Dimension(256, 46));
		JLb_Row_BackColor.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Row_BackColor.setForeground(Color.black);
		JLb_Row_BackColor.setAlignmentY((float) 0.5);
		JLb_Row_BackColor.setBorder(null);
		JLb_Row_BackColor.setBackground(Color.white);
		JLb_Row_BackColor.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label1.png")));
		JLb_Row_FontColor.setText("  Font Color:");
		JLb_Row_FontColor.setBounds(new Rectangle(0, 63, 794, 60));
		JLb_Row_FontColor.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Row_FontColor.setMinimumSize(new Dimension(192, 46));
		JLb_Row_FontColor.setOpaque(true);
		JLb_Row_FontColor.setMaximumSize(new Dimension(256, 46));
		JLb_Row_FontColor.setForeground(Color.green);
		JLb_Row_FontColor.setBorder(null);
		JLb_Row_FontColor.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Row_FontColor.setBackground(SystemColor.text);
		JLb_Row_FontColor.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label2.png")));
		jTextField1.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		// Shows the cell's current text, using the row and column cached by the constructor.
		jTextField1.setText(((CellText) cellAtt).getText(row, column));
		jTextField1.setBounds(new Rectangle(408, 4, 267, 50));
		jTextField1.addFocusListener(new Cls_Panel_Fontset_jTextField1_focusAdapter(this));
		jButton1.setBounds(new Rectangle(408, 68, 267, 50));
		jButton1.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		jButton1.setActionCommand("Background Color");
		jButton1.setText("Font Color");
		jButton1.addActionListener(new Cls_Panel_Fontset_jButton1_actionAdapter(this));
		jButton2.setBounds(new Rectangle(408, 129, 267, 50));
		jButton2.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		jButton2.setText("Background Color");
		jButton2.addActionListener(new Cls_Panel_Fontset_jButton2_actionAdapter(this));
		FontSizecombox = new JComboBox(str_size);
		FontSizecombox.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		FontSizecombox.setToolTipText("");
		// Picks the combo entry from the cell's stored font size: 35 gives large (index 2), 23
		// gives medium (index 1), and anything else, or no font, gives small (index 0).
		Font f = ((CellFont) cellAtt).getFont(row, column);
		if (f != null && Integer.toString(f.getSize()).equals("35")) {
			FontSizecombox.setSelectedIndex(2);
		}
		else if (f != null && Integer.toString(f.getSize()).equals("23")) {
			FontSizecombox.setSelectedIndex(1);
		}
		else {
			FontSizecombox.setSelectedIndex(0);
		}

		FontSizecombox.setBounds(new Rectangle(408, 190, 267, 50));
		// The listener is added after the initial selection above, so that selection does not run
		// SetPreviewFont yet.
		FontSizecombox.addActionListener(new Cls_Panel_Fontset_FontSizecombox_actionAdapter(this));
		JLb_Row_Preview.setText("  Preview :");
		JLb_Row_Preview.setBounds(new Rectangle(0, 244, 794, 64));
		JLb_Row_Preview.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Row_Preview.setMinimumSize(new Dimension(192, 46));
		JLb_Row_Preview.setOpaque(false);
		JLb_Row_Preview.setMaximumSize(new Dimension(256, 46));
		JLb_Row_Preview.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Row_Preview.setBorder(null);
		JLb_Row_Preview.setBackground(new Color(0, 200, 0));
		JLb_Row_Preview.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label1.png")));
		JLb_Row_Db2.setText("  Call Database2:");
		JLb_Row_Db2.setBounds(new Rectangle(0, 365, 794, 64));
		JLb_Row_Db2.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Row_Db2.setRequestFocusEnabled(true);
		JLb_Row_Db2.setToolTipText("");
		JLb_Row_Db2.setMinimumSize(new Dimension(192, 46));
		JLb_Row_Db2.setOpaque(false);
		JLb_Row_Db2.setMaximumSize(new Dimension(256, 46));
		JLb_Row_Db2.setDebugGraphicsOptions(0);
		JLb_Row_Db2.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Row_Db2.setForeground(Color.black);
		JLb_Row_Db2.setBorder(null);
		JLb_Row_Db2.setBackground(new Color(0, 200, 0));
		JLb_Row_Db3.setBackground(Color.black);
		JLb_Row_Db3.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Row_Db3.setForeground(Color.green);
		JLb_Row_Db3.setMaximumSize(new Dimension(256, 46));
		JLb_Row_Db3.setMinimumSize(new Dimension(192, 46));
		JLb_Row_Db3.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Row_Db3.setText("  Call Database3:");
		JLb_Row_Db3.setBounds(new Rectangle(0, 427, 794, 59));
		JLb_Row_Db1.setText("  Call Database1:");
		JLb_Row_Db1.setBounds(new Rectangle(0, 307, 794, 60));
		JLb_Row_Db1.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Row_Db1.setToolTipText("");
		JLb_Row_Db1.setMinimumSize(new Dimension(192, 46));
		JLb_Row_Db1.setOpaque(false);
		JLb_Row_Db1.setMaximumSize(new Dimension(256, 46));
		JLb_Row_Db1.setForeground(Color.green);
		JLb_Row_Db1.setBorder(null);
		JLb_Row_Db1.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Row_Db1.setBackground(Color.black);
		JLb_Row_Db1.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label2.png")));
		JLb_Row_Db2.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label1.png")));
		JLb_Row_Db3.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label2.png")));
		txt_db1.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		// Call code slot 0 belongs to database 1; slots 1 and 2 below belong to databases 2 and 3.
		txt_db1.setText(((CellText) cellAtt).getCallCode(row, column, 0));
		txt_db1.setBounds(new Rectangle(408, 311, 172, 50));
		Db1Call.setBounds(new Rectangle(588, 311, 86, 50));
		Db1Call.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		Db1Call.setText("Call");
		Db1Call.addActionListener(new Cls_Panel_Fontset_Db1Call_actionAdapter(this));

		// When database 1 is not set in the format, its field and Call button are disabled but
		// still show the stored code.
		if (g_dll_callmain.IsDbsSetInFmt(0) == false) {
			txt_db1.setEnabled(false);
			Db1Call.setEnabled(false);
		}
		Db2Call.setText("Call");
		Db2Call.addActionListener(new Cls_Panel_Fontset_Db2Call_actionAdapter(this));
		Db2Call.setBounds(new Rectangle(588, 369, 86, 50));
		Db2Call.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));

		if (g_dll_callmain.IsDbsSetInFmt(1) == false) {
			txt_db2.setEnabled(false);
			Db2Call.setEnabled(false);
		}

		txt_db2.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		txt_db2.setText(((CellText) cellAtt).getCallCode(row, column, 1));
		txt_db2.setBounds(new Rectangle(408, 369, 172, 50));
		Db3Call.setBounds(new Rectangle(588, 432, 86, 50));
		Db3Call.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		Db3Call.setText("Call");
		Db3Call.addActionListener(new Cls_Panel_Fontset_Db3Call_actionAdapter(this));

		if (g_dll_callmain.IsDbsSetInFmt(2) == false) {
			txt_db3.setEnabled(false);
			Db3Call.setEnabled(false);
		}

		txt_db3.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		txt_db3.setText(((CellText) cellAtt).getCallCode(row, column, 2));
		txt_db3.setBounds(new Rectangle(408, 431, 172, 50));
		lab_sample.setBackground(Color.white);
		lab_sample.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		lab_sample.setOpaque(true);
		lab_sample.setHorizontalAlignment(SwingConstants.CENTER);
		lab_sample.setText("Sample Text");
		lab_sample.setBounds(new Rectangle(407, 250, 267, 50));
		// Null layout means every child keeps the bounds set above, so moving a control means
		// editing its Rectangle.
		Pan_Item.setLayout(null);
		lab_text.setEnabled(true);
		lab_text.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		lab_text.setRequestFocusEnabled(true);
		lab_text.setText("Text :");
		lab_text.setBounds(new Rectangle(45, 4, 267, 50));
		lab_font_color.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		lab_font_color.setRequestFocusEnabled(true);
		lab_font_color.setText("Fnot Color:");
		lab_font_color.setBounds(new Rectangle(45, 68, 267, 50));
		lab_back_color.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		lab_back_color.setText("Back Color :");
		lab_back_color.setBounds(new Rectangle(45, 129, 267, 50));
		lab_font_size.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		lab_font_size.setText("Font Size :");
		lab_font_size.setBounds(new Rectangle(45, 190, 267, 50));
		lab_preview.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		lab_preview.setText("Preview :");
		lab_preview.setBounds(new Rectangle(45, 250, 267, 50));
		lab_db1.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		lab_db1.setVerifyInputWhenFocusTarget(true);
		lab_db1.setText("Call Database1 :");
		lab_db1.setBounds(new Rectangle(45, 311, 267, 50));
		lab_db2.setEnabled(true);
		lab_db2.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		lab_db2.setText("Call Database2 :");
		lab_db2.setBounds(new Rectangle(45, 369, 267, 50));
		lab_db3.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		lab_db3.setText("Call Databse3 :");
		lab_db3.setBounds(new Rectangle(45, 431, 267, 50));
		this.add(Pan_title, BorderLayout.NORTH);
		this.add(Pan_bottom, BorderLayout.SOUTH);
		this.add(Pan_Item, BorderLayout.CENTER);
		this.setBackground(new Color(217, 225, 249));
		this.setBorder(border1);
		// In a null layout the child added first is drawn on top, so the controls go in before the
		// row strips that lie behind them.
		Pan_Item.add(jButton2, null);
		Pan_Item.add(jTextField1, null);
		Pan_Item.add(jButton1, null);
		Pan_Item.add(FontSizecombox, null);
		Pan_Item.add(lab_sample, null);
		Pan_Item.add(txt_db1, null);
		Pan_Item.add(Db1Call, null);
		Pan_Item.add(txt_db2, null);
		Pan_Item.add(Db2Call, null);
		Pan_Item.add(Db3Call, null);
		Pan_Item.add(txt_db3, null);
		Pan_Item.add(lab_text, null);
		Pan_Item.add(JLb_Row_Text, null);
		Pan_Item.add(lab_font_color, null);
		Pan_Item.add(JLb_Row_FontColor, null);
		Pan_Item.add(lab_back_color, null);
		Pan_Item.add(JLb_Row_BackColor, null);
		Pan_Item.add(lab_font_size, null);
		Pan_Item.add(JLb_Row_FontSize, null);
		Pan_Item.add(lab_preview, null);
		Pan_Item.add(JLb_Row_Preview, null);
		Pan_Item.add(lab_db2, null);
		Pan_Item.add(JLb_Row_Db2, null);
		Pan_Item.add(lab_db1, null);
		Pan_Item.add(JLb_Row_Db1, null);
		Pan_Item.add(lab_db3, null);
		Pan_Item.add(JLb_Row_Db3, null);
		// Runs last because it relabels components and sets fonts that must already exist;
		// SetStartFont and SetStartColor then overwrite the preview set up above.
		this.GetIniContent();
		this.SetStartFont();
		this.SetStartColor();

	}

	/**
	 * Respond Botton Event
	 * 
	 * @param event_id
	 * @param event_mod
	 */
	public void DoButtonEvent(int event_id, int event_mod) {
		// The event ids match those given to CreateButtonToPanel in jbInit; any other id is
		// ignored.
		switch (event_id) {
			case Define.IDBW_T_EXIT:
				// Exit
				frm_main.SwitchPanelFnV(Define.PANEL_STYLE_SET, Define.PANEL_PRE_SET);
				break;
			// Stores font, then colours, then text and the three call codes, and only then leaves
			// the panel; btn_open_actionPerformed holds the same sequence, so change both
			// together.
			case Define.IDBW_T_SAVE:
				// Save
				SetTableFont();
				SetTableColor();
				((CellText) cellAtt).setText(jTextField1.getText(), row, column);
				((CellText) cellAtt).setCallCode(txt_db1.getText(), row, column, 0);
				((CellText) cellAtt).setCallCode(txt_db2.getText(), row, column, 1);
				((CellText) cellAtt).setCallCode(txt_db3.getText(), row, column, 2);
				frm_main.SwitchPanelFnV(Define.PANEL_STYLE_SET, Define.PANEL_PRE_SET);
				break;
			default:
				break;
		}
	}

	/*
	 * SetPreviewFont
	 */
	private void SetPreviewFont() {

		// Maps the selected size label to a point size, for example medium gives 23, and builds a
		// plain Dialog font from it.
		String str_temp = null;

		// The escaped literals and the str_size entries are compile-time constants, so the
		// identity comparison matches the combo items.
		if (FontSizecombox.getSelectedItem() == "\u5c0f") {
			str_temp = "15";
		}
		else if (FontSizecombox.getSelectedItem() == "\u4e2d") {
			str_temp = "23";
		}
		else if (FontSizecombox.getSelectedItem() == "\u5927") {
			str_temp = "35";
		}

		// Replaces g_font, so any style from the cell's stored font is lost once the size is
		// changed here.
		g_font = new Font("Dialog", Font.PLAIN, Integer.parseInt(str_temp));
		lab_sample.setFont(g_font);
	}

	/**
	 * SetTableFont
	 */
	public void SetTableFont() {
		// Uses the table's current selection, not the cached row and column, and does nothing when
		// either is negative.
		int column = g_table.getSelectedColumnFnV();
		int row = g_table.getSelectedRowFnV();

		if (row < 0 || column < 0)
			return;
		g_font_cellAtt.setFont(g_font, row, column);
	}


	/**
	 * Setting default Font
	 */
	public void SetStartFont() {
		int column = g_table.getSelectedColumnFnV();
		int row = g_table.getSelectedRowFnV();

		// Starts from the cell's own font; with none stored, the preview font comes from the
		// combo's current entry instead.
		g_font = g_font_cellAtt.getFont(row, column);
		if (g_font != null) {
			// Looks for the numeric size among the combo entries; when it is not found (-1) the
			// size string itself is passed to setSelectedItem.
			int selItemSize = Common.FindComboData(FontSizecombox, Integer.toString(g_font.getSize()));
			if (selItemSize == -1) {
				FontSizecombox.setSelectedItem(Integer.toString(g_font.getSize()));
			}
			else {
				// Selecting an entry fires the combo's action listener, which runs SetPreviewFont
				// and replaces g_font with the plain font for that size before it is applied to
				// lab_sample.
				FontSizecombox.setSelectedIndex(selItemSize);
			}
			lab_sample.setFont(g_font);
		}
		else {
			SetPreviewFont();
		}
	}

	/**
	 * FontSizecombox_actionPerformed
	 * 
	 * @param e
	 */

	void FontSizecombox_actionPerformed(ActionEvent e) {
		SetPreviewFont();
	}

	/**
	 * Opens the colour chooser dialog
	 * 
	 * @param isForeground
	 */
	private void SetPreviewColor(boolean isForeground) {
		// The dialog receives frm_main and the foreground flag; this method itself does not change
		// g_font_color or g_back_color.
		String title = g_dll_callmain.GetResIniFile("FONT_COLOR_SET", "TITLE");
		Cls_colour_chs chooser = new Cls_colour_chs(frm_main, title, true, isForeground, g_dll_callmain);
		chooser.setLocation(frm_main.getLocation().x, frm_main.getLocation().y);
		chooser.setSize(567, 430);
		chooser.setResizable(false);
		chooser.show();
	}

	/**
	 * Setting defauld FontColor & BackColor
	 */
	public void SetStartColor() {

		// Uses the row and column cached by the constructor; with no selection the working colours
		// stay null.
		if (row < 0 || column < 0)
			return;

		Color TempFontColor = g_color_cellAtt.getForeground(row, column);
		Color TempBackColor = g_color_cellAtt.getBackground(row, column);

		// Missing cell colours fall back to black text on a light gray background, so
		// SetTableColor later writes those defaults if nothing is changed.
		TempFontColor = (TempFontColor != null) ? TempFontColor : Color.black;
		TempBackColor = (TempBackColor != null) ? TempBackColor : Color.lightGray;

		g_font_color = TempFontColor;
		g_back_color = TempBackColor;

		lab_sample.setBackground(g_back_color);
		lab_sample.setForeground(g_font_color);

	}

	/**
	 * SetTableColor
	 */
	public final void SetTableColor() {
		// Like SetTableFont, this reads the table's current selection and skips writing when
		// either index is negative.
		int column = g_table.getSelectedColumnFnV();
		int row = g_table.getSelectedRowFnV();

		if (row < 0 || column < 0)
			return;

		g_color_cellAtt.setForeground(g_font_color, row, column);
		g_color_cellAtt.setBackground(g_back_color, row, column);
	}

	/**
	 * FontColor_Button
	 * 
	 * @param e
	 */
	void jButton1_actionPerformed(ActionEvent e) {
		// true asks the chooser for the foreground colour; jButton2 passes false for the
		// background.
		SetPreviewColor(true);
	}

	/**
	 * BackColor_Bottom
	 * 
	 * @param e
	 */
	void jButton2_actionPerformed(ActionEvent e) {
		SetPreviewColor(false);
	}

	/**
	 * Exit_Botton
	 * 
	 * @param e
	 */
	void btn_exit_actionPerformed(ActionEvent e) {
		// Leaves without storing anything, the same as the Exit case in DoButtonEvent.
		frm_main.SwitchPanelFnV(Define.PANEL_STYLE_SET, Define.PANEL_PRE_SET);
	}

	/**
	 * OK_Bottom: stores the settings into the cell
	 * 
	 * @param e
	 */
	void btn_open_actionPerformed(ActionEvent e) {
		// Same save sequence as the IDBW_T_SAVE case in DoButtonEvent.
		SetTableFont();
		SetTableColor();
		((CellText) cellAtt).setText(jTextField1.getText(), row, column);
		((CellText) cellAtt).setCallCode(txt_db1.getText(), row, column, 0);
		((CellText) cellAtt).setCallCode(txt_db2.getText(), row, column, 1);
		((CellText) cellAtt).setCallCode(txt_db3.getText(), row, column, 2);
		frm_main.SwitchPanelFnV(Define.PANEL_STYLE_SET, Define.PANEL_PRE_SET);
	}

	/**
	 * GetIniContent
	 */
	void GetIniContent() {
		// Each value is read from the PRESET_STYLE_SET resource section and replaces the fixed
		// English text set in jbInit.
		String str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "TITLE");

		Pan_title.SetTitleText(str_temp);
		Pan_title.SetTitleFont(g_dll_callmain.Title_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "TEXT");
		lab_text.setText(str_temp);
		lab_text.setFont(g_dll_callmain.prt_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "FONTCOLOR");
		lab_font_color.setText(str_temp);
		lab_font_color.setFont(g_dll_callmain.prt_font);

		// The colour buttons reuse their row labels' strings, so each button text matches its
		// label.
		jButton1.setText(str_temp);
		jButton1.setFont(g_dll_callmain.prt_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "BACKCOLOR");
		lab_back_color.setText(str_temp);
		lab_back_color.setFont(g_dll_callmain.prt_font);

		jButton2.setText(str_temp);
		jButton2.setFont(g_dll_callmain.prt_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "FONTSIZE");
		lab_font_size.setText(str_temp);
		lab_font_size.setFont(g_dll_callmain.prt_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "PREVIEW");
		lab_preview.setText(str_temp);
		lab_preview.setFont(g_dll_callmain.prt_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "CALLCODE1");
		lab_db1.setText(str_temp);
		lab_db1.setFont(g_dll_callmain.prt_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "CALLCODE2");
		lab_db2.setText(str_temp);
		lab_db2.setFont(g_dll_callmain.prt_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "CALLCODE3");
		lab_db3.setText(str_temp);
		lab_db3.setFont(g_dll_callmain.prt_font);

		// Indexes 6 and 7 are the slots created for OK and Exit in jbInit.
		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "OK");
		Pan_bottom.btn_option[6].setText(str_temp);
		Pan_bottom.btn_option[6].setFont(g_dll_callmain.Bottom_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "EXIT");
		Pan_bottom.btn_option[7].setText(str_temp);
		Pan_bottom.btn_option[7].setFont(g_dll_callmain.Bottom_font);

		// One CALL string labels all three Call buttons.
		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "CALL");
		Db1Call.setText(str_temp);
		Db1Call.setFont(g_dll_callmain.prt_font);
		Db2Call.setText(str_temp);
		Db2Call.setFont(g_dll_callmain.prt_font);
		Db3Call.setText(str_temp);
		Db3Call.setFont(g_dll_callmain.prt_font);

	}

	void Db1Call_actionPerformed(ActionEvent e) {

		// Database slots are 0-based here, while CurrentCallNum below is 1-based, so slot 0 pairs
		// with call number 1.
		boolean bExist = g_dll_callmain.IsDbsSetInFmt(0);

		if (bExist == true) {
			// Sends the database 1 list command before the preset call panel is created.
			g_dll_callmain.MainWndProcFnL(Define.WM_COMMAND, Define.IDA_DB1LIST, 0L);
			// change the panel to Db presetcall.
			frm_main.pan_db_preset = new Cls_Preset_Call(g_dll_callmain, frm_main);
			frm_main.pan_db_preset.CurrentCallNum = 1;
			frm_main.SwitchPanelFnV(Define.PANEL_STYLE_SET, Define.PANEL_DB_PRESET);
		}
		else {
			return;
		}
	}

	void Db2Call_actionPerformed(ActionEvent e) {

		// Same flow as Db1Call_actionPerformed, for slot 1 and call number 2.
		boolean bExist = g_dll_callmain.IsDbsSetInFmt(1);

		if (bExist == true) {
			g_dll_callmain.MainWndProcFnL(Define.WM_COMMAND, Define.IDA_DB2LIST, 0L);
			// change the panel to Db presetcall.
			frm_main.pan_db_preset = new Cls_Preset_Call(g_dll_callmain, frm_main);
			frm_main.pan_db_preset.CurrentCallNum = 2;
			frm_main.SwitchPanelFnV(Define.PANEL_STYLE_SET, Define.PANEL_DB_PRESET);
		}
		else {
			return;
		}
	}

	void Db3Call_actionPerformed(ActionEvent e) {

		// Same flow as Db1Call_actionPerformed, for slot 2 and call number 3.
		boolean bExist = g_dll_callmain.IsDbsSetInFmt(2);

		if (bExist == true) {
			g_dll_callmain.MainWndProcFnL(Define.WM_COMMAND, Define.IDA_DB3LIST, 0L);
			// change the panel to Db presetcall.
			frm_main.pan_db_preset = new Cls_Preset_Call(g_dll_callmain, frm_main);
			frm_main.pan_db_preset.CurrentCallNum = 3;
			frm_main.SwitchPanelFnV(Define.PANEL_STYLE_SET, Define.PANEL_DB_PRESET);
		}
		else {
			return;
		}
	}

	/**
	 * Limits the button text to 10 characters
	 */
	void jTextField1_focusLost(FocusEvent e) {

		// Runs only when the field loses focus; for example "ABCDEFGHIJKL" becomes "ABCDEFGHIJ",
		// while text of ten or fewer characters stays as it is.
		String TempStr = jTextField1.getText();
		if (TempStr.length() >= 10) {
			jTextField1.setText(TempStr.substring(0, 10));
		}
	}

}
