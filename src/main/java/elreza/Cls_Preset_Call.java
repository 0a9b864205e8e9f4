/*
 * Lets the user pick a row from a table of database items and copies that row's value into one of
 * three text fields of the main frame's font dialog, then switches back to the style-set panel.
 * The constructor builds the table panel on the same callmain object and then lays out a title,
 * the table and a bottom bar with two buttons. The bar reports button presses through
 * DoButtonEvent. The open button, a table click and the open action handler all lead to
 * CallOutDBData, and CurrentCallNum decides which dialog field receives the value.
 */
package elreza;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneLayout;

class Cls_Preset_Call extends JPanel implements JwButtonEvent {
	protected int returnValue = -1;
	protected long SelRowL;
	/**
	 * Selects the target field: 1, 2 and 3 map to txt_db1, txt_db2 and txt_db3. Any other value
	 * copies nothing, but the panel still switches back.
	 */
	int CurrentCallNum = 1;

	JwTitlePanel Pan_title = new JwTitlePanel();

	JButton btn_preview = new JButton();
	JButton btn_pageup = new JButton();
	JButton btn_pagedown = new JButton();
	JButton btn_next = new JButton();
	JLabel jLabel5 = new JLabel();

	ClsDllCallmain g_dll_callmain;

	ScrollPaneLayout Scroll = new ScrollPaneLayout();

	int index = 0;

	Cls_frm_main frm_main;

	Cls_table_panel pan_table;
	JwBottomPanel Pan_bottom = new JwBottomPanel(this);
	BorderLayout borderLayout1 = new BorderLayout();

	public Cls_Preset_Call(ClsDllCallmain g_dll, Cls_frm_main frame) {
		g_dll_callmain = g_dll;
		frm_main = frame;
		pan_table = new Cls_table_panel(g_dll, false);

		// Any exception thrown while building the layout is printed and swallowed, so construction
		// still succeeds and may leave the panel partly built.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setSize(new Dimension(800, 600));
		this.setLayout(borderLayout1);

		Pan_title.SetTitleText("\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u547c\u51fa");
		Pan_title.SetTitleFont(g_dll_callmain.Title_font);
		Pan_title.MoveLabelToLast();

		String str_temp =g_dll_callmain.GetResIniFile("PRESET_STYLE_SET","OK");
		// Slots 6 and 7 of the bottom bar hold the OK and EXIT buttons, and their ids IDBW_T_SAVE
		// and IDBW_T_EXIT come back through DoButtonEvent.
		Pan_bottom.CreateButtonToPanel(6, null,
				new ImageIcon(this.getClass()
						.getResource("toolbtn/open.png")), null,
				new ImageIcon(this.getClass().getResource(
						"toolbtn/Open_down.png")),str_temp, Define.IDBW_T_SAVE);
		Pan_bottom.btn_option[6].setFont( g_dll_callmain.Bottom_font);
		
		str_temp =g_dll_callmain.GetResIniFile("PRESET_STYLE_SET","EXIT");
		Pan_bottom.CreateButtonToPanel(7, null, new ImageIcon(this
				.getClass().getResource("toolbtn/exit.png")), null,
				new ImageIcon(this.getClass().getResource(
						"toolbtn/Exit_down.png")), str_temp,
				Define.IDBW_T_EXIT);
		Pan_bottom.btn_option[7].setFont( g_dll_callmain.Bottom_font);
		Pan_bottom.RegistBtnStateChangeEvent(0);

		Pan_bottom.MoveLabelToLast();

		this.add(pan_table, BorderLayout.CENTER);
		this.add(Pan_bottom, BorderLayout.SOUTH);

		this.add(Pan_title, BorderLayout.NORTH);

		this.setBackground(new Color(217, 225, 249));
	}

	/**
	 * Bottom-bar callback, since this panel was passed to JwBottomPanel. Exit returns to the
	 * style-set panel without touching the dialog fields, and unmatched ids are ignored.
	 */
	public void DoButtonEvent(int event_id, int event_mod) {
		switch (event_id) {
		case Define.IDBW_T_EXIT:// 退出
			frm_main.SwitchPanelFnV(Define.PANEL_DB_PRESET, Define.PANEL_STYLE_SET);

			break;
		case Define.IDBW_T_SAVE:// 打开数据
			CallOutDBData();
			break;
		}

	}

	/**
	 * Reloads every label and font from the resource ini. Buttons 6 and 7 are only created in
	 * jbInit, so this must run after construction.
	 */
	void GetIniContent() {
		String str_temp;

		str_temp = g_dll_callmain.GetResIniFile("PRESET_CallDb", "RIGHT");
		btn_preview.setText(str_temp);
		btn_preview.setFont(g_dll_callmain.Bottom_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_CallDb", "LEFT");
		btn_next.setText(str_temp);
		btn_next.setFont(g_dll_callmain.Bottom_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_CallDb", "UP");
		btn_pageup.setText(str_temp);
		btn_pageup.setFont(g_dll_callmain.Bottom_font);

		str_temp = g_dll_callmain.GetResIniFile("PRESET_CallDb", "DOWN");
		btn_pagedown.setText(str_temp);
		btn_pagedown.setFont(g_dll_callmain.Bottom_font);
		
		str_temp =g_dll_callmain.GetResIniFile("PRESET_STYLE_SET","OK");
		Pan_bottom.btn_option[6].setText(str_temp);
		Pan_bottom.btn_option[6].setFont( g_dll_callmain.Bottom_font);
		
		str_temp =g_dll_callmain.GetResIniFile("PRESET_STYLE_SET","EXIT");
		Pan_bottom.btn_option[7].setText(str_temp);
		Pan_bottom.btn_option[7].setFont( g_dll_callmain.Bottom_font);
	}

	void tab_dbs_mouseClicked(MouseEvent e) {
		CallOutDBData();
	}

	private void CallOutDBData() {
		String str_call_data;
		int iItemNum = pan_table.tab_cell.getSelectedRow();
		// With no row selected, nothing is copied and the panel stays shown.
		if (iItemNum < 0)
			return;

		int iDataNum = g_dll_callmain.GetCallCodeNo();

		// A non-negative code number selects which item data to fetch. The row is offset by
		// g_start_item because the table shows a page of items, so with g_start_item 20 and row 3,
		// item 23 is read. Otherwise the text in column 0 of the visible row is used.
		if (iDataNum >= 0) {
			str_call_data = g_dll_callmain.GetDBSItemData(
					pan_table.table_manage.g_start_item + iItemNum, iDataNum);
		} else {
			str_call_data = (String) pan_table.table_manage.g_table_model
					.getValueAt(iItemNum, 0);
		}
		if (CurrentCallNum == 1) {
			frm_main.Dlg_font_ins.txt_db1.setText(str_call_data);
		}
		if (CurrentCallNum == 2) {
			frm_main.Dlg_font_ins.txt_db2.setText(str_call_data);
		}
		if (CurrentCallNum == 3) {
			frm_main.Dlg_font_ins.txt_db3.setText(str_call_data);
		}

		frm_main.SwitchPanelFnV(Define.PANEL_DB_PRESET, Define.PANEL_STYLE_SET);
	}

	void btn_open_actionPerformed(ActionEvent e) {

		CallOutDBData();
	}

	void btn_exit_actionPerformed(ActionEvent e) {

	}
}
