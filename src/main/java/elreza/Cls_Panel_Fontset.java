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

class Cls_Panel_Fontset extends JPanel implements JwButtonEvent {

	ClsDllCallmain g_dll_callmain;
	Cls_Preset_Call pan_db_preset;
	Cls_frm_main frm_main;
	int column, row;
	protected Color g_font_color;
	protected Color g_back_color;
	protected MultiSpanCellTable g_table;

	JwTitlePanel Pan_title = new JwTitlePanel();
	JwBottomPanel Pan_bottom = new JwBottomPanel(this);

	CellFont g_cellAtt;
	ColoredCell Color_g_cellAtt;

	Border border1;

	String[] str_size = { "小", "中", "大" };
	String[] str_style = { "PLAIN", "BOLD", "ITALIC", "BOLD/ITALIC" };

	CellAttribute cellAtt;
	Font g_font;

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel Pan_Item = new JPanel();
	JLabel JLb_Prt_Speed = new JLabel();
	JLabel JLb_Prt_Speed6 = new JLabel();
	JLabel JLb_Prt_Method = new JLabel();
	JLabel JLb_Prt_Cont = new JLabel();
	JLabel JLb_Prt_Speed1 = new JLabel();
	JLabel JLb_Prt_Speed9 = new JLabel();
	JLabel JLb_Prt_Speed10 = new JLabel();
	JLabel JLb_Prt_Speed8 = new JLabel();
	JLabel jLabel1 = new JLabel();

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
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();

	public Cls_Panel_Fontset(ClsDllCallmain SclCall, Cls_frm_main frame, CellAttribute cellAtt,
			MultiSpanCellTable table) {

		this.cellAtt = cellAtt;
		Color_g_cellAtt = (ColoredCell) cellAtt;
		g_cellAtt = (CellFont) cellAtt;
		g_table = table;
		column = table.getSelectedColumnFnV();
		row = table.getSelectedRowFnV();
		g_dll_callmain = SclCall;
		frm_main = frame;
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

		border1 = BorderFactory.createCompoundBorder(
				new EtchedBorder(EtchedBorder.RAISED, new Color(237, 255, 255), new Color(116, 141, 168)),
				BorderFactory.createEmptyBorder(1, 1, 1, 1));

		Pan_title.SetTitleText("New Preset :");
		Pan_title.MoveLabelToLast();

		Pan_bottom.CreateButtonToPanel(6, null, new ImageIcon(this.getClass().getResource("toolbtn/open.png")), null,
				new ImageIcon(getClass().getResource("toolbtn/Open_down.png")), "OK", Define.IDBW_T_SAVE);
		Pan_bottom.CreateButtonToPanel(7, null, new ImageIcon(this.getClass().getResource("toolbtn/exit.png")), null,
				new ImageIcon(getClass().getResource("toolbtn/Exit_down.png")), "Exit", Define.IDBW_T_EXIT);
		Pan_bottom.RegistBtnStateChangeEvent(0);
		Pan_bottom.MoveLabelToLast();

		JLb_Prt_Speed.setBackground(Color.white);
		JLb_Prt_Speed.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Prt_Speed.setBorder(null);
		JLb_Prt_Speed.setMaximumSize(new Dimension(256, 46));
		JLb_Prt_Speed.setMinimumSize(new Dimension(192, 46));
		JLb_Prt_Speed.setOpaque(true);
		JLb_Prt_Speed.setOpaque(false);
		JLb_Prt_Speed.setOpaque(false);
		JLb_Prt_Speed.setOpaque(true);
		JLb_Prt_Speed.setRequestFocusEnabled(true);
		JLb_Prt_Speed.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Prt_Speed.setText("  Button Text :");
		JLb_Prt_Speed.setBounds(new Rectangle(0, 0, 794, 64));
		JLb_Prt_Speed.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label1.png")));
		JLb_Prt_Speed.setText("");
		JLb_Prt_Speed6.setText("  Font Size:");
		JLb_Prt_Speed6.setBounds(new Rectangle(0, 186, 794, 58));
		JLb_Prt_Speed6.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Prt_Speed6.setOpaque(true);
		JLb_Prt_Speed6.setToolTipText("");
		JLb_Prt_Speed6.setMinimumSize(new Dimension(192, 46));
		JLb_Prt_Speed6.setOpaque(false);
		JLb_Prt_Speed6.setMaximumSize(new Dimension(256, 46));
		JLb_Prt_Speed6.setForeground(Color.green);
		JLb_Prt_Speed6.setBorder(null);
		JLb_Prt_Speed6.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Prt_Speed6.setBackground(Color.black);
		JLb_Prt_Speed6.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label2.png")));
		JLb_Prt_Method.setText("  Background Color:");
		JLb_Prt_Method.setBounds(new Rectangle(0, 123, 794, 64));
		JLb_Prt_Method.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Prt_Method.setRequestFocusEnabled(true);
		JLb_Prt_Method.setMinimumSize(new Dimension(192, 46));
		JLb_Prt_Method.setOpaque(true);
		JLb_Prt_Method.setMaximumSize(new Dimension(256, 46));
		JLb_Prt_Method.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Prt_Method.setForeground(Color.black);
		JLb_Prt_Method.setAlignmentY((float) 0.5);
		JLb_Prt_Method.setBorder(null);
		JLb_Prt_Method.setBackground(Color.white);
		JLb_Prt_Method.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label1.png")));
		JLb_Prt_Cont.setText("  Font Color:");
		JLb_Prt_Cont.setBounds(new Rectangle(0, 63, 794, 60));
		JLb_Prt_Cont.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Prt_Cont.setOpaque(true);
		JLb_Prt_Cont.setMinimumSize(new Dimension(192, 46));
		JLb_Prt_Cont.setOpaque(true);
		JLb_Prt_Cont.setMaximumSize(new Dimension(256, 46));
		JLb_Prt_Cont.setForeground(Color.green);
		JLb_Prt_Cont.setBorder(null);
		JLb_Prt_Cont.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Prt_Cont.setBackground(SystemColor.text);
		JLb_Prt_Cont.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label2.png")));
		jTextField1.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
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
		FontSizecombox.addActionListener(new Cls_Panel_Fontset_FontSizecombox_actionAdapter(this));
		JLb_Prt_Speed1.setText("  Preview :");
		JLb_Prt_Speed1.setBounds(new Rectangle(0, 244, 794, 64));
		JLb_Prt_Speed1.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Prt_Speed1.setMinimumSize(new Dimension(192, 46));
		JLb_Prt_Speed1.setOpaque(false);
		JLb_Prt_Speed1.setMaximumSize(new Dimension(256, 46));
		JLb_Prt_Speed1.setBorder(BorderFactory.createRaisedBevelBorder());
		JLb_Prt_Speed1.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Prt_Speed1.setBorder(null);
		JLb_Prt_Speed1.setBackground(new Color(0, 200, 0));
		JLb_Prt_Speed1.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label1.png")));
		JLb_Prt_Speed9.setText("  Call Database2:");
		JLb_Prt_Speed9.setBounds(new Rectangle(0, 365, 794, 64));
		JLb_Prt_Speed9.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Prt_Speed9.setRequestFocusEnabled(true);
		JLb_Prt_Speed9.setToolTipText("");
		JLb_Prt_Speed9.setMinimumSize(new Dimension(192, 46));
		JLb_Prt_Speed9.setOpaque(false);
		JLb_Prt_Speed9.setMaximumSize(new Dimension(256, 46));
		JLb_Prt_Speed9.setDebugGraphicsOptions(0);
		JLb_Prt_Speed9.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Prt_Speed9.setForeground(Color.black);
		JLb_Prt_Speed9.setBorder(null);
		JLb_Prt_Speed9.setBackground(new Color(0, 200, 0));
		JLb_Prt_Speed10.setBackground(Color.black);
		JLb_Prt_Speed10.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Prt_Speed10.setForeground(Color.green);
		JLb_Prt_Speed10.setMaximumSize(new Dimension(256, 46));
		JLb_Prt_Speed10.setMinimumSize(new Dimension(192, 46));
		JLb_Prt_Speed10.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Prt_Speed10.setText("  Call Database3:");
		JLb_Prt_Speed10.setBounds(new Rectangle(0, 427, 794, 59));
		JLb_Prt_Speed8.setText("  Call Database1:");
		JLb_Prt_Speed8.setBounds(new Rectangle(0, 307, 794, 60));
		JLb_Prt_Speed8.setHorizontalAlignment(SwingConstants.LEADING);
		JLb_Prt_Speed8.setOpaque(true);
		JLb_Prt_Speed8.setToolTipText("");
		JLb_Prt_Speed8.setMinimumSize(new Dimension(192, 46));
		JLb_Prt_Speed8.setOpaque(false);
		JLb_Prt_Speed8.setMaximumSize(new Dimension(256, 46));
		JLb_Prt_Speed8.setForeground(Color.green);
		JLb_Prt_Speed8.setBorder(null);
		JLb_Prt_Speed8.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		JLb_Prt_Speed8.setBackground(Color.black);
		JLb_Prt_Speed8.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label2.png")));
		JLb_Prt_Speed9.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label1.png")));
		JLb_Prt_Speed10.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/Label2.png")));
		txt_db1.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		txt_db1.setText(((CellText) cellAtt).getCallCode(row, column, 0));
		txt_db1.setBounds(new Rectangle(408, 311, 172, 50));
		Db1Call.setBounds(new Rectangle(588, 311, 86, 50));
		Db1Call.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		Db1Call.setText("Call");
		Db1Call.addActionListener(new Cls_Panel_Fontset_Db1Call_actionAdapter(this));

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
		jLabel1.setBackground(Color.white);
		jLabel1.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		jLabel1.setOpaque(true);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText("Sample Text");
		jLabel1.setBounds(new Rectangle(407, 250, 267, 50));
		Pan_Item.setLayout(null);
		jLabel2.setEnabled(true);
		jLabel2.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		jLabel2.setRequestFocusEnabled(true);
		jLabel2.setText("Text :");
		jLabel2.setBounds(new Rectangle(45, 4, 267, 50));
		jLabel3.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		jLabel3.setRequestFocusEnabled(true);
		jLabel3.setText("Fnot Color:");
		jLabel3.setBounds(new Rectangle(45, 68, 267, 50));
		jLabel4.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		jLabel4.setText("Back Color :");
		jLabel4.setBounds(new Rectangle(45, 129, 267, 50));
		jLabel5.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		jLabel5.setText("Font Size :");
		jLabel5.setBounds(new Rectangle(45, 190, 267, 50));
		jLabel6.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		jLabel6.setText("Preview :");
		jLabel6.setBounds(new Rectangle(45, 250, 267, 50));
		jLabel7.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		jLabel7.setVerifyInputWhenFocusTarget(true);
		jLabel7.setText("Call Database1 :");
		jLabel7.setBounds(new Rectangle(45, 311, 267, 50));
		jLabel8.setEnabled(true);
		jLabel8.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		jLabel8.setText("Call Database2 :");
		jLabel8.setBounds(new Rectangle(45, 369, 267, 50));
		jLabel9.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
		jLabel9.setText("Call Databse3 :");
		jLabel9.setBounds(new Rectangle(45, 431, 267, 50));
		this.add(Pan_title, BorderLayout.NORTH);
		this.add(Pan_bottom, BorderLayout.SOUTH);
		this.add(Pan_Item, BorderLayout.CENTER);
		this.setBackground(new Color(217, 225, 249));
		this.setBorder(border1);
		Pan_Item.add(jButton2, null);
		Pan_Item.add(jTextField1, null);
		Pan_Item.add(jButton1, null);
		Pan_Item.add(FontSizecombox, null);
		Pan_Item.add(jLabel1, null);
		Pan_Item.add(txt_db1, null);
		Pan_Item.add(Db1Call, null);
		Pan_Item.add(txt_db2, null);
		Pan_Item.add(Db2Call, null);
		Pan_Item.add(Db3Call, null);
		Pan_Item.add(txt_db3, null);
		Pan_Item.add(jLabel2, null);
		Pan_Item.add(JLb_Prt_Speed, null);
		Pan_Item.add(jLabel3, null);
		Pan_Item.add(JLb_Prt_Cont, null);
		Pan_Item.add(jLabel4, null);
		Pan_Item.add(JLb_Prt_Method, null);
		Pan_Item.add(jLabel5, null);
		Pan_Item.add(JLb_Prt_Speed6, null);
		Pan_Item.add(jLabel6, null);
		Pan_Item.add(JLb_Prt_Speed1, null);
		Pan_Item.add(jLabel8, null);
		Pan_Item.add(JLb_Prt_Speed9, null);
		Pan_Item.add(jLabel7, null);
		Pan_Item.add(JLb_Prt_Speed8, null);
		Pan_Item.add(jLabel9, null);
		Pan_Item.add(JLb_Prt_Speed10, null);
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
		switch (event_id) {
			case Define.IDBW_T_EXIT:
				// Exit
				frm_main.SwitchPanelFnV(Define.PANEL_STYLE_SET, Define.PANEL_PRE_SET);
				break;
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

		String str_temp = null;

		if (FontSizecombox.getSelectedItem() == "\u5c0f") {
			str_temp = "15";
		}
		else if (FontSizecombox.getSelectedItem() == "\u4e2d") {
			str_temp = "23";
		}
		else if (FontSizecombox.getSelectedItem() == "\u5927") {
			str_temp = "35";
		}

		g_font = new Font("Dialog", Font.PLAIN, Integer.parseInt(str_temp));
		jLabel1.setFont(g_font);
	}

	/**
	 * SetTableFont
	 */
	public void SetTableFont() {
		int column = g_table.getSelectedColumnFnV();
		int row = g_table.getSelectedRowFnV();

		if (row < 0 || column < 0)
			return;
		g_cellAtt.setFont(g_font, row, column);
	}


	/**
	 * Setting default Font
	 */
	public void SetStartFont() {
		int column = g_table.getSelectedColumnFnV();
		int row = g_table.getSelectedRowFnV();

		g_font = g_cellAtt.getFont(row, column);
		if (g_font != null) {
			int selItemSize = Common.FindComboData(FontSizecombox, Integer.toString(g_font.getSize()));
			if (selItemSize == -1) {
				FontSizecombox.setSelectedItem(Integer.toString(g_font.getSize()));
			}
			else {
				FontSizecombox.setSelectedIndex(selItemSize);
			}
			jLabel1.setFont(g_font);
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

		if (row < 0 || column < 0)
			return;

		Color TempFontColor = Color_g_cellAtt.getForeground(row, column);
		Color TempBackColor = Color_g_cellAtt.getBackground(row, column);

		TempFontColor = (TempFontColor != null) ? TempFontColor : Color.black;
		TempBackColor = (TempBackColor != null) ? TempBackColor : Color.lightGray;

		g_font_color = TempFontColor;
		g_back_color = TempBackColor;

		jLabel1.setBackground(g_back_color);
		jLabel1.setForeground(g_font_color);

	}

	/**
	 * SetTableColor
	 */
	public final void SetTableColor() {
		int column = g_table.getSelectedColumnFnV();
		int row = g_table.getSelectedRowFnV();

		if (row < 0 || column < 0)
			return;

		Color_g_cellAtt.setForeground(g_font_color, row, column);
		Color_g_cellAtt.setBackground(g_back_color, row, column);
	}

	/**
	 * FontColor_Button
	 * 
	 * @param e
	 */
	void jButton1_actionPerformed(ActionEvent e) {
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
		frm_main.SwitchPanelFnV(Define.PANEL_STYLE_SET, Define.PANEL_PRE_SET);
	}

	/**
	 * OK_Bottom: stores the settings into the cell
	 * 
	 * @param e
	 */
	void btn_open_actionPerformed(ActionEvent e) {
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
		String str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "TITLE");

		Pan_title.SetTitleText(str_temp);
		Pan_title.SetTitleFont(g_dll_callmain.Title_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "TEXT");
		jLabel2.setText(str_temp);
		jLabel2.setFont(g_dll_callmain.prt_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "FONTCOLOR");
		jLabel3.setText(str_temp);
		jLabel3.setFont(g_dll_callmain.prt_font);

		jButton1.setText(str_temp);
		jButton1.setFont(g_dll_callmain.prt_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "BACKCOLOR");
		jLabel4.setText(str_temp);
		jLabel4.setFont(g_dll_callmain.prt_font);

		jButton2.setText(str_temp);
		jButton2.setFont(g_dll_callmain.prt_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "FONTSIZE");
		jLabel5.setText(str_temp);
		jLabel5.setFont(g_dll_callmain.prt_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "PREVIEW");
		jLabel6.setText(str_temp);
		jLabel6.setFont(g_dll_callmain.prt_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "CALLCODE1");
		jLabel7.setText(str_temp);
		jLabel7.setFont(g_dll_callmain.prt_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "CALLCODE2");
		jLabel8.setText(str_temp);
		jLabel8.setFont(g_dll_callmain.prt_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "CALLCODE3");
		jLabel9.setText(str_temp);
		jLabel9.setFont(g_dll_callmain.prt_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "OK");
		Pan_bottom.btn_option[6].setText(str_temp);
		Pan_bottom.btn_option[6].setFont(g_dll_callmain.Bottom_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "EXIT");
		Pan_bottom.btn_option[7].setText(str_temp);
		Pan_bottom.btn_option[7].setFont(g_dll_callmain.Bottom_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "CALL");
		Db1Call.setText(str_temp);
		Db1Call.setFont(g_dll_callmain.prt_font);
		Db2Call.setText(str_temp);
		Db2Call.setFont(g_dll_callmain.prt_font);
		Db3Call.setText(str_temp);
		Db3Call.setFont(g_dll_callmain.prt_font);

	}

	void Db1Call_actionPerformed(ActionEvent e) {

		boolean bExist = g_dll_callmain.IsDbsSetInFmt(0);

		if (bExist == true) {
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

		String TempStr = jTextField1.getText();
		if (TempStr.length() >= 10) {
			jTextField1.setText(TempStr.substring(0, 10));
		}
	}

}
