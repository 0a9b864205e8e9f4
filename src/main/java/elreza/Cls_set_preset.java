/*
 * Edits a grid of preset buttons laid out on eight pages of a 5-by-8 table and saves the result
 * back through the ClsDllCallmain helper. Mouse drags and Ctrl+arrow keys on tab_preset create,
 * resize and move spanned cells; the bottom-panel buttons pick the mode and route through
 * DoButtonEvent; the page toggle buttons switch which page model_preset shows. The field cellAtt
 * always holds the span/attribute object of the page last loaded, so every SpanPanel must be built
 * after cellAtt is reassigned. A span entry is positive {rows, cols} on a block's top-left anchor
 * cell and negative offsets back to that anchor on the cells it covers, which is how SetPresetBtn
 * loads data and how SavePreSetInfo and the key handler read it. Save and Exit both write
 * PRESET_STATUS as "0" and then end the JVM.
 */
package elreza;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import welleLin.AttributiveCellTableModel;
import welleLin.CellAttribute;
import welleLin.CellFont;
import welleLin.CellSpan;
import welleLin.CellText;
import welleLin.ColoredCell;
import welleLin.MultiSpanCellTable;

/**
 * Panel for the preset editor; it is passed to JwBottomPanel as the JwButtonEvent target, so
 * clicks on the bottom buttons come back through DoButtonEvent with a Define.IDBW_T_* id.
 */
public class Cls_set_preset extends JPanel implements JwButtonEvent {
    Cls_frm_main frm_main;

    /**
     * Preset name passed to DeleteBtnPreSet, SaveOneBtnPreSet, SavePageName and WriteErrLogFile;
     * it starts empty.
     */
    String FileName = new String();

    BorderLayout borderLayout1 = new BorderLayout();
    JLabel lab_top = new JLabel();

    JwTitlePanel Pan_title = new JwTitlePanel();
    Border border1;

    int SelectModel = 0;

    /**
     * Built with this as the callback, so it must exist before jbInit creates its buttons; slots 0
     * to 3 are the Resize, Move, Style and Delete modes used by the enable logic below.
     */
    JwBottomPanel Pan_bottom = new JwBottomPanel(this);

    JPanel Pan_table = new JPanel();

    JPanel Pan_table_title = new JPanel();

    ClsDllCallmain g_dll_callmain;

    ImageIcon img_lab_top = new ImageIcon(getClass().getResource("toolbtn/top.png"));
    ImageIcon img_lab_bottom = new ImageIcon(getClass().getResource("toolbtn/bottom.png"));
    BorderLayout borderLayout2 = new BorderLayout();

    /**
     * Grid of 5 rows by 8 columns with one attribute set per page; SetPresetBtn rejects any block
     * whose row+height exceeds 5 or column+width exceeds 8.
     */
    AttributiveCellTableModel model_preset =
            new AttributiveCellTableModel(5, 8);
    /**
     * Attribute object of the current page. It is replaced whenever the current page changes
     * (btn_page_actionPerformed, MoveSelectBtnFnV), so handlers must read this field each time
     * rather than cache it.
     */
    CellSpan cellAtt = (CellSpan) model_preset.getCellAttribute();

    final MultiSpanCellTable tab_preset = new MultiSpanCellTable(model_preset);

    JScrollPane scroll = new JScrollPane(tab_preset);

    JwToggleButton btn_split = new JwToggleButton();

    /**
     * One toggle per page, indexes 0 to 7 matching model_preset page numbers; their labels are the
     * page names.
     */
    JToggleButton[] btn_page = new JToggleButton[8];

    /**
     * Edits the name of the current page; UpdateButtonStatusFnV fills it and
     * txt_page_name_focusLost writes it back.
     */
    JTextField txt_page_name = new JTextField();

    /**
     * Stores the DLL helper and the main frame before jbInit, because jbInit ends in
     * GetIniContent, which reads fonts and strings from g_dll_callmain; a failure while building
     * the UI is only printed, leaving a partly built panel.
     */
    public Cls_set_preset(Cls_frm_main frm_main, ClsDllCallmain SclCall) {
        g_dll_callmain = SclCall;
        this.frm_main = frm_main;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit() throws Exception {
        this.setSize(new Dimension(800, 600));
        this.setLayout(borderLayout1);
        border1 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.
                RAISED, new Color(237, 255, 255), new Color(116, 141, 168)),
                BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // Placeholder text; GetIniContent replaces it with the TITLE string from the resource file
        // at the end of jbInit.
        Pan_title.SetTitleText("New Preset :");
        Pan_title.MoveLabelToLast();

        Pan_table.setLayout(borderLayout2);
        tab_preset.addMouseListener(new
                Cls_set_preset_tab_preset_mouseAdapter(this));
        tab_preset.addKeyListener(new Cls_set_preset_tab_preset_keyAdapter(this));

        txt_page_name.setFont(new java.awt.Font("MS PGothic", 0, 20));
        txt_page_name.setBounds(new Rectangle(400, 11, 160, 36));
        txt_page_name.addFocusListener(new
                Cls_set_preset_txt_page_name_focusAdapter(this));
        // Caps the page name at 4 characters as it is typed; focusLost truncates to the same
        // length again before storing it.
        txt_page_name.setDocument(new JTextFieldLimiter(4));
        // The four images per slot appear to be disabled, normal, pressed and selected states; the
        // style and delete slots pass null for the third one.
        Pan_bottom.CreateButtonToPanel(0,
                new ImageIcon(getClass().getResource(
                "toolbtn/label3_no.png")),
                new ImageIcon(getClass().getResource("toolbtn/label3.png")),
                new ImageIcon(getClass().getResource("toolbtn/label3_down.png")),
                new ImageIcon(getClass().getResource("toolbtn/label3_down.png")),
                "Resize", Define.IDBW_T_RESIZE);
        Pan_bottom.CreateButtonToPanel(1,
                new ImageIcon(getClass().getResource("toolbtn/Batch_no.png")),
                new ImageIcon(getClass().getResource("toolbtn/Batch.png")),
                new ImageIcon(getClass().getResource("toolbtn/Batch_down.png")),
                new ImageIcon(getClass().getResource("toolbtn/Batch_down.png")),
                "Move", Define.IDBW_T_MOVE);
        Pan_bottom.CreateButtonToPanel(2,
                new ImageIcon(getClass().getResource("toolbtn/Scale_no.png")),
                new ImageIcon(getClass().getResource("toolbtn/Scale.png")),
                null,
                new ImageIcon(getClass().getResource("toolbtn/Scale_down.png")),
                "Style", Define.IDBW_T_STYLE);
        Pan_bottom.CreateButtonToPanel(3,
                new ImageIcon(getClass().getResource("toolbtn/Total_no.png")),
                new ImageIcon(getClass().getResource("toolbtn/Total.png")),
                null,
                new ImageIcon(getClass().getResource("toolbtn/Total_down.png")),
                "Delete", Define.IDBW_T_DELETE);

        // Slots 4 and 5 are left empty; GetIniContent only labels slots 0 to 3, 6 and 7.
        Pan_bottom.CreateButtonToPanel(6,
                null,
                new ImageIcon(getClass().getResource("toolbtn/open.png")),
                null,
                new ImageIcon(getClass().getResource("toolbtn/Open_down.png")),
                "Save", Define.IDBW_T_SAVE);

        Pan_bottom.CreateButtonToPanel(7,
                null,
                new ImageIcon(getClass().getResource("toolbtn/exit.png")),
                null,
                new ImageIcon(getClass().getResource("toolbtn/Exit_down.png")),
                "Exit", Define.IDBW_T_EXIT);
        // Slot 0 (Resize) is registered for state-change events, which DoButtonEvent turns into
        // SetIsResizeableFnV calls; the other slots only report actions.
        Pan_bottom.RegistBtnStateChangeEvent(0);
        Pan_bottom.add(txt_page_name, null);
        Pan_bottom.MoveLabelToLast();
        // Tall rows so each grid cell reads as a button; spans of up to 3 rows make larger
        // buttons.
        tab_preset.setRowHeight(88);

        Pan_table.setBackground(new Color(217, 225, 249));
        Pan_table.setBorder(border1);
        Pan_table_title.setBackground(new Color(217, 225, 249));
        Pan_table_title.setBorder(border1);
        Pan_table_title.setMinimumSize(new Dimension(10, 40));
        Pan_table_title.setPreferredSize(new Dimension(10, 40));
        // Absolute layout, so the page buttons are placed purely by the setBounds calls below.
        Pan_table_title.setLayout(null);

        for (int i = 0; i < 8; i++) {
            btn_page[i] = new JToggleButton();
            // Buttons are 96 wide on a 99-pixel pitch: page 0 starts at x=2, page 7 at x=695 and
            // ends at 791, inside the 800-wide panel.
            btn_page[i].setBounds(new Rectangle(2 + i * 99, 5, 96, 30));
            btn_page[i].setFont(new java.awt.Font("MS PGothic", 0, 20));
            btn_page[i].setIcon(new ImageIcon(getClass().getResource(
                    "toolbtn/BtnPage_UP.png")));
            btn_page[i].setSelectedIcon(new ImageIcon(getClass().getResource(
                    "toolbtn/BtnPage_DOWN.png")));
            btn_page[i].setBorder(null);
            btn_page[i].setHorizontalTextPosition(SwingConstants.CENTER);
            // All eight buttons share one adapter type; btn_page_actionPerformed finds the pressed
            // page by comparing the event source with each array entry.
            btn_page[i].addActionListener(new
                                          Cls_set_preset_btn_page_actionAdapter(this));
            Pan_table_title.add(btn_page[i], null);
        }

        Pan_table.add(tab_preset, BorderLayout.CENTER);
        Pan_table.add(Pan_table_title, BorderLayout.NORTH);
        this.add(Pan_bottom, BorderLayout.SOUTH);
        this.add(Pan_table, BorderLayout.CENTER);
        this.add(Pan_title, BorderLayout.NORTH);

        // Passing -1,-1 hands "no cell" to SetCurrentCellFnV, then sets the bottom-button enable
        // states and page highlight for the initial empty selection.
        UpdatePageInfoFnV(-1, -1, true);

        // Runs last so the resource strings override the placeholder labels given to the title and
        // buttons above.
        GetIniContent();
    }

    /**
     * Dispatches bottom-panel events; event_mod tells an action (click) apart from a toggle state
     * change, which matters only for Resize.
     */
    public void DoButtonEvent(int event_id, int event_mod) {
        switch (event_id) {
        case Define.IDBW_T_EXIT: {
            // Clears the preset-running flag before ending the process; nothing is saved on this
            // path.
            g_dll_callmain.WriteIniFile("SYSTEM DATA", "PRESET_STATUS", "0");
            System.exit(0);
            break;
        }
        // A click recomputes which modes are allowed; the separate state-change event tells the
        // table whether drags now resize the selected block.
        case Define.IDBW_T_RESIZE: {
            if (event_mod == Define.BTN_EVENT_ACTION) {
                UpdateButtonStatusFnV();
                tab_preset.revalidate();
                tab_preset.repaint();
            }
            if (event_mod == Define.BTN_EVENT_STATE_CHANGE) {
                tab_preset.SetIsResizeableFnV(Pan_bottom.IsBtnSelected(0));
            }
            break;
        }
        // Move needs no table flag: the mode is read from the button state in
        // tab_preset_mouseReleased, so only the enable states and repaint are refreshed.
        case Define.IDBW_T_MOVE: {//Move
            UpdateButtonStatusFnV();
            tab_preset.revalidate();
            tab_preset.repaint();
            break;
        }
        // The font panel is given the current page's cellAtt and the table, so it edits the page
        // shown at the moment Style is pressed; the main frame then swaps to the style panel.
        case Define.IDBW_T_STYLE: { //Style
            frm_main.Dlg_font_ins = new
                                    Cls_Panel_Fontset(g_dll_callmain, frm_main,
                    (CellAttribute) cellAtt, tab_preset);
            frm_main.SwitchPanelFnV(Define.PANEL_PRE_SET, Define.PANEL_STYLE_SET);
            break;
        }
        // Splits the selected block back into single cells, then clears the selection and
        // refreshes the buttons.
        case Define.IDBW_T_DELETE: {//Delete
            SpanPanel g_span = new SpanPanel(tab_preset, cellAtt);
            g_span.SplitCellFnV();
            UpdatePageInfoFnV(-1, -1, true);
            break;
        }
        // SavePreSetInfo also ends the process after writing.
        case Define.IDBW_T_SAVE: {
            SavePreSetInfo();
            break;
        }
        default:
            ;
        }
    }

    /**
     * iSelRow/iSelCol of -2 mean "leave the table's selection as it is" (used after a page
     * switch); any other pair, including -1, is passed to SetCurrentCellFnV with the current page.
     * bDraw is false from the key handler, which repaints on its own afterwards.
     */
    void UpdatePageInfoFnV(int iSelRow, int iSelCol, boolean bDraw) {
        if (iSelRow != -2 && iSelCol != -2) {
            tab_preset.SetCurrentCellFnV(iSelRow, iSelCol,
                                         model_preset.getCurrentPage());
        }
        UpdateButtonStatusFnV();
        if (bDraw) {
            tab_preset.revalidate();
            tab_preset.repaint();
        }
    }

    /**
     * Resizes the selected block so it stretches from its anchor to the cell under the mouse, at
     * most 3 by 3, keeping its font, colours, text and three call codes.
     */
    void ResizeSelectBtnFnV() {
        // The FnV getters give the selected block's anchor; getSelectedRow/Column below give the
        // table cell where the drag ended.
        int iSelRow = tab_preset.getSelectedRowFnV();
        int iSelColumn = tab_preset.getSelectedColumnFnV();
        int iRowLen, iColLen;
        if (iSelRow < 0 || iSelColumn < 0) {
            return;
        }
        int iRow = tab_preset.getSelectedRow();
        int iColumn = tab_preset.getSelectedColumn();
        // Original span, kept so the block can be rebuilt unchanged if the new shape cannot be
        // combined.
        iRowLen = cellAtt.getSpan(iSelRow, iSelColumn)[0];
        iColLen = cellAtt.getSpan(iSelRow, iSelColumn)[1];

        // Attributes are read before the split, because splitting the anchor may drop them.
        Font selFont = ( (CellFont) cellAtt).getFont(iSelRow, iSelColumn);
        Color foreColor = ( (ColoredCell) cellAtt).getForeground(iSelRow,
                iSelColumn);
        Color backColor = ( (ColoredCell) cellAtt).getBackground(iSelRow,
                iSelColumn);
        String str_text = ( (CellText) cellAtt).getText(iSelRow,
                iSelColumn);
        String Call1 = ( (CellText) cellAtt).getCallCode(iSelRow,
                iSelColumn, 0);
        String Call2 = ( (CellText) cellAtt).getCallCode(iSelRow,
                iSelColumn, 1);
        String Call3 = ( (CellText) cellAtt).getCallCode(iSelRow,
                iSelColumn, 2);

        // Limits the target to two cells away from the anchor in each direction. Example: anchor
        // row 0, released on row 4, so iRow becomes 2 and the block covers rows 0 to 2.
        if (iRow > iSelRow) {
            if (iRow - iSelRow > 2) {
                iRow = iSelRow + 2;
            }
        } else {
            if (iSelRow - iRow > 2) {
                iRow = iSelRow - 2;
            }
        }
        if (iColumn > iSelColumn) {
            if (iColumn - iSelColumn > 2) {
                iColumn = iSelColumn + 2;
            }
        } else {
            if (iSelColumn - iColumn > 2) {
                iColumn = iSelColumn - 2;
            }
        }

        // Builds the column list from the smaller index upward. Example: anchor column 3, target
        // column 1, so colNum is 3 and cols is {1,2,3}; a drag to the left therefore moves the
        // top-left corner.
        int colNum = iSelColumn > iColumn ?
                     iSelColumn - iColumn + 1 : iColumn - iSelColumn + 1;
        int[] cols = new int[colNum];
        for (int i = 0; i < colNum; i++) {
            if (iSelColumn > iColumn) {
                cols[i] = iColumn + i;
            } else {
                cols[i] = iSelColumn + i;
            }
        }
        // Same as for columns. Example: anchor row 1, target row 0, so rows is {0,1}.
        int rowNum = iSelRow > iRow ?
                     iSelRow - iRow + 1 : iRow - iSelRow + 1;
        int[] rows = new int[rowNum];
        for (int i = 0; i < rowNum; i++) {
            if (iSelRow > iRow) {
                rows[i] = iRow + i;
            } else {
                rows[i] = iSelRow + i;
            }
        }

        SpanPanel g_span = new SpanPanel(tab_preset, cellAtt);
        // The old block is split first so its cells are free when the new rectangle is combined;
        // if it were not, the new rectangle would overlap the old span.
        cellAtt.split(iSelRow, iSelColumn);
        // A result other than 1 is treated as failure, and the original block is rebuilt at its
        // old anchor with its old size. Either way rows[0]/cols[0] is the resulting top-left cell,
        // where the saved attributes are written back below.
        if (g_span.CombineCellFnV(rows, cols) != 1) {
            rows = new int[iRowLen];
            cols = new int[iColLen];
            for (int j = 0; j < iColLen; j++) {
                cols[j] = iSelColumn + j;
            }
            for (int j = 0; j < iRowLen; j++) {
                rows[j] = iSelRow + j;
            }
            g_span.CombineCellFnV(rows, cols);
        }
        ( (CellFont) cellAtt).setFont(selFont, rows[0], cols[0]);
        ( (ColoredCell) cellAtt).setForeground(foreColor, rows[0], cols[0]);
        ( (ColoredCell) cellAtt).setBackground(backColor, rows[0], cols[0]);
        ( (CellText) cellAtt).setText(str_text, rows[0], cols[0]);
        ( (CellText) cellAtt).setCallCode(Call1, rows[0], cols[0], 0);
        ( (CellText) cellAtt).setCallCode(Call2, rows[0], cols[0], 1);
        ( (CellText) cellAtt).setCallCode(Call3, rows[0], cols[0], 2);
        // Marks the block as selected again and turns the Resize toggle off, so the next mouse
        // release is handled as a normal selection rather than another resize.
        tab_preset.SetSelectStatusFnV(true);
        Pan_bottom.SetBtnSelected(0, false);
        this.UpdatePageInfoFnV(rows[0], cols[0], true);
    }

    /**
     * Moves the selected block, at the same size, so its top-left lands on the released cell; the
     * block may come from another page than the one shown.
     */
    void MoveSelectBtnFnV() {
        int iSelRow = tab_preset.getSelectedRowFnV();
        int iSelColumn = tab_preset.getSelectedColumnFnV();
        // Page the selection was made on; it may differ from the current page if the user switched
        // pages with Move still active.
        int iSelPage = tab_preset.getSelectedPageFnV();
        if (iSelRow < 0 || iSelColumn < 0) {
            return;
        }
        int iRow = tab_preset.getSelectedRow();
        int iColumn = tab_preset.getSelectedColumn();
        int iCurPage = model_preset.getCurrentPage();
        int iRowLen, iColLen;
        Font selFont;
        Color foreColor, backColor;
        String str_text, Call1, Call2, Call3;
        int[] cols, rows;
        // Same page: read attributes, split at the source, combine at the target, and on failure
        // rebuild at the source.
        if (iCurPage == iSelPage) {
            iRowLen = cellAtt.getSpan(iSelRow, iSelColumn)[0];
            iColLen = cellAtt.getSpan(iSelRow, iSelColumn)[1];

            selFont = ( (CellFont) cellAtt).getFont(iSelRow, iSelColumn);
            foreColor = ( (ColoredCell) cellAtt).getForeground(iSelRow,
                    iSelColumn);
            backColor = ( (ColoredCell) cellAtt).getBackground(iSelRow,
                    iSelColumn);
            str_text = ( (CellText) cellAtt).getText(iSelRow,
                    iSelColumn);
            Call1 = ( (CellText) cellAtt).getCallCode(iSelRow,
                    iSelColumn, 0);
            Call2 = ( (CellText) cellAtt).getCallCode(iSelRow,
                    iSelColumn, 1);
            Call3 = ( (CellText) cellAtt).getCallCode(iSelRow,
                    iSelColumn, 2);

            // Target rectangle keeps the original size. Example: a 2x3 block released on (1,4)
            // covers rows {1,2} and columns {4,5,6}.
            cols = new int[iColLen];
            for (int i = 0; i < iColLen; i++) {
                cols[i] = iColumn + i;
            }

            rows = new int[iRowLen];
            for (int i = 0; i < iRowLen; i++) {
                rows[i] = iRow + i;
            }

            SpanPanel g_span = new SpanPanel(tab_preset, cellAtt);
            cellAtt.split(iSelRow, iSelColumn);

            // CombineCellFnV does not return 1 when the target is off the grid or overlaps another
            // block; the block then returns to its source cells.
            if (g_span.CombineCellFnV(rows, cols) != 1) {
                rows = new int[iRowLen];
                cols = new int[iColLen];
                for (int j = 0; j < iColLen; j++) {
                    cols[j] = iSelColumn + j;
                }

                for (int j = 0; j < iRowLen; j++) {
                    rows[j] = iSelRow + j;
                }
                g_span.CombineCellFnV(rows, cols);
            }
        } else {
            // Cross-page move: switch the model to the source page so cellAtt points at that
            // page's spans and attributes before they are read.
            model_preset.setCurrentPage(iSelPage);
            cellAtt = (CellSpan) model_preset.getCellAttribute();
            iRowLen = cellAtt.getSpan(iSelRow, iSelColumn)[0];
            iColLen = cellAtt.getSpan(iSelRow, iSelColumn)[1];

            selFont = ( (CellFont) cellAtt).getFont(iSelRow, iSelColumn);
            foreColor = ( (ColoredCell) cellAtt).getForeground(iSelRow,
                    iSelColumn);
            backColor = ( (ColoredCell) cellAtt).getBackground(iSelRow,
                    iSelColumn);
            str_text = ( (CellText) cellAtt).getText(iSelRow,
                    iSelColumn);
            Call1 = ( (CellText) cellAtt).getCallCode(iSelRow,
                    iSelColumn, 0);
            Call2 = ( (CellText) cellAtt).getCallCode(iSelRow,
                    iSelColumn, 1);
            Call3 = ( (CellText) cellAtt).getCallCode(iSelRow,
                    iSelColumn, 2);

            cols = new int[iColLen];
            for (int i = 0; i < iColLen; i++) {
                cols[i] = iColumn + i;
            }

            rows = new int[iRowLen];
            for (int i = 0; i < iRowLen; i++) {
                rows[i] = iRow + i;
            }
            SpanPanel g_span = new SpanPanel(tab_preset, cellAtt);
            //split the source cell on the selected page
            cellAtt.split(iSelRow, iSelColumn);
            model_preset.setCurrentPage(iCurPage);
            cellAtt = (CellSpan) model_preset.getCellAttribute();
            g_span = new SpanPanel(tab_preset, cellAtt);
            // If the block cannot be placed on the current page, it is rebuilt on the source page,
            // and the model and cellAtt are left on the source page.
            if (g_span.CombineCellFnV(rows, cols) != 1) {
                rows = new int[iRowLen];
                cols = new int[iColLen];
                for (int j = 0; j < iColLen; j++) {
                    cols[j] = iSelColumn + j;
                }

                for (int j = 0; j < iRowLen; j++) {
                    rows[j] = iSelRow + j;
                }
                model_preset.setCurrentPage(iSelPage);
                cellAtt = (CellSpan) model_preset.getCellAttribute();
                g_span = new SpanPanel(tab_preset, cellAtt);
                g_span.CombineCellFnV(rows, cols);
            }
        }
        ( (CellFont) cellAtt).setFont(selFont, rows[0], cols[0]);
        ( (ColoredCell) cellAtt).setForeground(foreColor, rows[0], cols[0]);
        ( (ColoredCell) cellAtt).setBackground(backColor, rows[0], cols[0]);
        ( (CellText) cellAtt).setText(str_text, rows[0], cols[0]);
        ( (CellText) cellAtt).setCallCode(Call1, rows[0], cols[0], 0);
        ( (CellText) cellAtt).setCallCode(Call2, rows[0], cols[0], 1);
        ( (CellText) cellAtt).setCallCode(Call3, rows[0], cols[0], 2);
        // Turns the Move toggle off after one move; UpdatePageInfoFnV then selects the block's new
        // top-left and refreshes the page buttons.
        tab_preset.SetSelectStatusFnV(true);
        Pan_bottom.SetBtnSelected(1, false);
        this.UpdatePageInfoFnV(rows[0], cols[0], true);
    }

    void tab_preset_mousePressed(MouseEvent e) {
        // Clears the selected flag while a drag is in progress; each release path sets it again.
        tab_preset.SetSelectStatusFnV(false);
    }

    /**
     * Mouse release decides the action: an active and enabled Resize or Move toggle applies to the
     * existing block; otherwise the dragged range is combined into a block.
     */
    void tab_preset_mouseReleased(MouseEvent e) {
        SpanPanel g_span = new SpanPanel(tab_preset, cellAtt);
        if (Pan_bottom.IsBtnEnabled(0) && Pan_bottom.IsBtnSelected(0)) { //Resize
            ResizeSelectBtnFnV();
        } else if (Pan_bottom.IsBtnEnabled(1) && Pan_bottom.IsBtnSelected(1)) {
            MoveSelectBtnFnV();
        } else {
            // Combines the table's current selection; results 1 and 2 select the table's selected
            // cell, any other result clears the current cell with -1,-1.
            int iRet = g_span.CombineCellFnV();
            tab_preset.SetSelectStatusFnV(true);
            if (iRet == 1 || iRet == 2) {
                UpdatePageInfoFnV(tab_preset.getSelectedRow(),
                                  tab_preset.getSelectedColumn(), true);
            } else {
                UpdatePageInfoFnV( -1, -1, true);
            }
        }
    }

    /**
     * Same split-and-clear sequence as the Delete button.
     */
    void btn_split_actionPerformed(ActionEvent e) {
        SpanPanel g_span = new SpanPanel(tab_preset, cellAtt);
        g_span.SplitCellFnV();
        UpdatePageInfoFnV( -1, -1, true);
    }

    /**
     * Selects the pressed page and unselects the rest; cellAtt is reloaded right after
     * setCurrentPage so later SpanPanel objects act on the new page.
     */
    void btn_page_actionPerformed(ActionEvent e) {
        JToggleButton src = (JToggleButton) e.getSource();

        for (int i = 0; i < 8; i++) {
            if (src.equals(btn_page[i])) {
                model_preset.setCurrentPage(i);
                cellAtt = (CellSpan) model_preset.getCellAttribute();
                // -2,-2 keeps the table's selection, which may belong to another page, so a Move
                // can carry a block across pages.
                UpdatePageInfoFnV( -2, -2, true);
                btn_page[i].setSelected(true);
            } else {
                btn_page[i].setSelected(false);
            }
        }
    }

    /**
     * Ctrl+arrow moves the selected block one cell; Tab and Shift+Tab step to the next or previous
     * block. Other keys do nothing here.
     */
    void tab_preset_keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        int row = tab_preset.getSelectedRowFnV();
        int column = tab_preset.getSelectedColumnFnV();
        if (row < 0 || column < 0) {
            return;
        }
        // Span {rows, cols} at the selected cell: positive on an anchor, negative offsets on
        // covered cells, zero is ignored.
        int rowNum = cellAtt.getSpan(row, column)[0];
        int colNum = cellAtt.getSpan(row, column)[1];
        if (rowNum == 0 || colNum == 0) {
            //do nothing
            return;
        }
        // A covered cell is mapped to its anchor. Example: span {-1,-2} at (2,3) gives anchor
        // (1,1), whose positive span is then read.
        if (rowNum < 0 || colNum < 0) {
            row += rowNum;
            column += colNum;
            rowNum = cellAtt.getSpan(row, column)[0];
            colNum = cellAtt.getSpan(row, column)[1];
        }
        if (rowNum > 0 && colNum > 0) {
            // Attributes are read before the split, because the split may drop them and they are
            // written back to whichever cell ends up as the top-left.
            if (e.isControlDown()) { //move
                SpanPanel g_span = new SpanPanel(tab_preset, cellAtt);
                int[] rows = new int[rowNum];
                int[] columns = new int[colNum];
                Font selFont = ( (CellFont) cellAtt).getFont(row, column);
                Color foreColor = ( (ColoredCell) cellAtt).getForeground(row,
                        column);
                Color backColor = ( (ColoredCell) cellAtt).getBackground(row,
                        column);
                String str_text = ( (CellText) cellAtt).getText(row,
                        column);
                String Call1 = ( (CellText) cellAtt).getCallCode(row, column, 0);
                String Call2 = ( (CellText) cellAtt).getCallCode(row, column, 1);
                String Call3 = ( (CellText) cellAtt).getCallCode(row, column, 2);
                //Ctrl+arrow key moves the selected cell by one step
                switch (keyCode) {
                // Shifts every column index by -1 and keeps the rows. On failure, such as moving
                // past column 0 or onto another block, only the columns are reset, since the rows
                // never changed.
                case KeyEvent.VK_LEFT: { //left
                    for (int i = 0; i < rowNum; i++) {
                        rows[i] = row + i; //row
                    }
                    for (int j = 0; j < colNum; j++) {
                        columns[j] = column + j - 1;
                    }
                    cellAtt.split(row, column);
                    if (g_span.CombineCellFnV(rows, columns) != 1) {
                        for (int j = 0; j < colNum; j++) {
                            columns[j] = column + j;
                        }
                        g_span.CombineCellFnV(rows, columns);
                    } else {
                        // On success the anchor moves left, and the current cell follows it
                        // without a repaint; the repaint happens after the switch.
                        column--;
                        UpdatePageInfoFnV(row, column, false);
                    }
                    ( (CellFont) cellAtt).setFont(selFont, row, column);
                    ( (ColoredCell) cellAtt).setForeground(foreColor, row,
                            column);
                    ( (ColoredCell) cellAtt).setBackground(backColor, row,
                            column);
                    ( (CellText) cellAtt).setText(str_text, row, column);
                    break;
                }
                // Same steps as left, on rows: rows shift by -1 and only they are restored on
                // failure.
                case KeyEvent.VK_UP:
                { //up
                    for (int i = 0; i < rowNum; i++) {
                        rows[i] = row + i - 1;
                    }
                    for (int j = 0; j < colNum; j++) {
                        columns[j] = column + j;
                    }
                    cellAtt.split(row, column);
                    if (g_span.CombineCellFnV(rows, columns) != 1) {
                        for (int j = 0; j < rowNum; j++) {
                            rows[j] = row + j;
                        }
                        g_span.CombineCellFnV(rows, columns);
                    } else {
                        row--;
                        UpdatePageInfoFnV(row, column, false);
                    }
                    ( (CellFont) cellAtt).setFont(selFont, row, column);
                    ( (ColoredCell) cellAtt).setForeground(foreColor, row,
                            column);
                    ( (ColoredCell) cellAtt).setBackground(backColor, row,
                            column);
                    ( (CellText) cellAtt).setText(str_text, row, column);
                    break;
                }
                // Columns shift by +1; a block touching column 7 cannot be combined there and is
                // rebuilt in place.
                case KeyEvent.VK_RIGHT:
                { //right
                    for (int i = 0; i < rowNum; i++) {
                        rows[i] = row + i; //row
                    }
                    for (int j = 0; j < colNum; j++) {
                        columns[j] = column + j + 1;
                    }
                    cellAtt.split(row, column);
                    if (g_span.CombineCellFnV(rows, columns) != 1) {
                        for (int j = 0; j < colNum; j++) {
                            columns[j] = column + j;
                        }
                        g_span.CombineCellFnV(rows, columns);
                    } else {
                        column++;
                        UpdatePageInfoFnV(row, column, false);
                    }
                    ( (CellFont) cellAtt).setFont(selFont, row, column);
                    ( (ColoredCell) cellAtt).setForeground(foreColor, row,
                            column);
                    ( (ColoredCell) cellAtt).setBackground(backColor, row,
                            column);
                    ( (CellText) cellAtt).setText(str_text, row, column);
                    break;
                }
                // Rows shift by +1; with 5 rows, a block touching the last row stays in place.
                case KeyEvent.VK_DOWN:
                { //down
                    for (int i = 0; i < rowNum; i++) {
                        rows[i] = row + i + 1;
                    }
                    for (int j = 0; j < colNum; j++) {
                        columns[j] = column + j;
                    }
                    cellAtt.split(row, column);
                    if (g_span.CombineCellFnV(rows, columns) != 1) {
                        for (int j = 0; j < rowNum; j++) {
                            rows[j] = row + j;
                        }
                        g_span.CombineCellFnV(rows, columns);
                    } else {
                        row++;
                        UpdatePageInfoFnV(row, column, false);
                    }
                    ( (CellFont) cellAtt).setFont(selFont, row, column);
                    ( (ColoredCell) cellAtt).setForeground(foreColor, row,
                            column);
                    ( (ColoredCell) cellAtt).setBackground(backColor, row,
                            column);
                    ( (CellText) cellAtt).setText(str_text, row, column);
                    break;
                }
                // Any other key with Ctrl returns before anything is split, so the grid is
                // untouched.
                default:
                    return;
                }
                ( (CellText) cellAtt).setCallCode(Call1, row, column, 0);
                ( (CellText) cellAtt).setCallCode(Call2, row, column, 1);
                ( (CellText) cellAtt).setCallCode(Call3, row, column, 2);
                tab_preset.revalidate();
                tab_preset.repaint();
            } else if (keyCode == KeyEvent.VK_TAB) { //tab
                if (e.isShiftDown()) {
                    setShiftTabCellSelect(row, column);
                } else {
                    setTabCellSelect(row, column);
                }
            }
        }
    }

    /**
     * Scans row by row from the current row and selects the first cell whose span has a positive
     * part, which is an anchor. If nothing follows, the selection stays.
     */
    public void setTabCellSelect(int row, int col) {
        for (int i = row; i < 8; i++) { //try to find cell from current line
            for (int j = 0; j < 8; j++) {
                // On the starting row, columns up to and including the current one are skipped.
                // Example: from (1,3) the scan starts at (1,4), then continues from (2,0).
                if (row == i && col >= j) {
                    continue;
                }
                int[] span = cellAtt.getSpan(i, j);
                if (span[1] > 0 || span[0] > 0) {
                    UpdatePageInfoFnV(i, j, true);
                    return;
                }
            }
        }
    }

    /**
     * Mirror of setTabCellSelect: scans backwards from the cell just before the current one and
     * selects the first earlier anchor.
     */
    public void setShiftTabCellSelect(int row, int col) {
        for (int i = row; i >= 0; i--) { //try to find cell from current line
            for (int j = 7; j >= 0; j--) {
                // On the starting row, only columns left of col are checked. Example: from (2,0)
                // the whole row 2 is skipped and the scan starts at (1,7).
                if (row == i && col <= j) {
                    continue;
                }
                int[] span = cellAtt.getSpan(i, j);
                if (span[1] > 0 || span[0] > 0) {
                    UpdatePageInfoFnV(i, j, true);
                    return;
                }
            }
        }
    }

    //The method for resetting all page buttons enabled
    void SetPageBtnEnable(boolean bEnable) {
        for (int i = 0; i < 8; i++) {
            btn_page[i].setEnabled(bEnable);
        }
    }

    //The method for resetting the selected page button
    void SetPageBtnSelect(int iSel) {
        for (int i = 0; i < 8; i++) {
            if (i == iSel) {
                btn_page[i].setSelected(true);
            } else {
                btn_page[i].setSelected(false);
            }
        }
    }

    /**
     * Sets which bottom buttons and page buttons are usable from the selection, the page it was
     * made on and the active mode, then shows the current page's name.
     */
    void UpdateButtonStatusFnV() {
        int int_cur_page = model_preset.getCurrentPage();
        // With a block selected on the current page, Resize locks out all other buttons, Move
        // allows only itself, and no mode allows Resize, Move, Style and Delete.
        if (tab_preset.isSelected()) {
            if (int_cur_page == tab_preset.getSelectedPageFnV()) {
                if (Pan_bottom.IsBtnSelected(0)) { //resize
                    SetPageBtnEnable(false);
                    Pan_bottom.SetBtnEnabled(0, true);
                    Pan_bottom.SetBtnEnabled(1, false);
                    Pan_bottom.SetBtnEnabled(2, false);
                    Pan_bottom.SetBtnEnabled(3, false);
                    // Returns early, so the page buttons stay disabled and the page highlight and
                    // name are not refreshed while Resize is active.
                    return;
                } else if (Pan_bottom.IsBtnSelected(1)) {
                    Pan_bottom.SetBtnEnabled(0, false);
                    Pan_bottom.SetBtnEnabled(1, true);
                    Pan_bottom.SetBtnEnabled(2, false);
                    Pan_bottom.SetBtnEnabled(3, false);
                } else {
                    Pan_bottom.SetBtnEnabled(0, true);
                    Pan_bottom.SetBtnEnabled(1, true);
                    Pan_bottom.SetBtnEnabled(2, true);
                    Pan_bottom.SetBtnEnabled(3, true);
                }
            } else {
                // When viewing another page, only an active Move stays enabled, so a block can be
                // carried across pages; otherwise all four modes are off.
                if (Pan_bottom.IsBtnSelected(1)) {
                    Pan_bottom.SetBtnEnabled(0, false);
                    Pan_bottom.SetBtnEnabled(1, true);
                    Pan_bottom.SetBtnEnabled(2, false);
                    Pan_bottom.SetBtnEnabled(3, false);
                } else {
                    Pan_bottom.SetBtnEnabled(0, false);
                    Pan_bottom.SetBtnEnabled(1, false);
                    Pan_bottom.SetBtnEnabled(2, false);
                    Pan_bottom.SetBtnEnabled(3, false);
                }
            }
        } else { //none selected
            Pan_bottom.SetBtnSelected(0, false);
            Pan_bottom.SetBtnSelected(1, false);
            Pan_bottom.SetBtnEnabled(0, false);
            Pan_bottom.SetBtnEnabled(1, false);
            Pan_bottom.SetBtnEnabled(2, false);
            Pan_bottom.SetBtnEnabled(3, false);
        }
        //highlight current page
        SetPageBtnSelect(model_preset.getCurrentPage());
        // Reached by every path except active Resize, which re-enables page switching.
        SetPageBtnEnable(true);
        //update current page name
        String str_pagename = model_preset.getCurrentPageName(int_cur_page);
        if (str_pagename != null) {
            txt_page_name.setText(str_pagename);
        } else {
            txt_page_name.setText("");
        }
    }

    /**
     * Loads one saved button from a "|"-separated record into the page it names. Tokens come in
     * pairs, and only the second token of each pair is kept. This local cellAtt hides the field,
     * so loading never changes the page shown.
     */
    void SetPresetBtn(String TempStr) {
        CellSpan cellAtt = null;
        Font BtnFont = null;
        Color BackColor = null;
        Color ForeColor = null;
        int[] CellItem = new int[2];
        int i = 0;
        int j = 0;
        int k = 0;
        int ColumnName = 0;
        String[] ColumnData = new String[22];
        // Pairs map in order to: call codes 1 to 3 to [0] to [2], text to [3], font size code to
        // [5], background to [7], foreground to [8], column to [10], row to [9], width to [11],
        // height to [12], page to [13], and page names 0 to 7 to [14] to [21].
        StringTokenizer st = new StringTokenizer(TempStr, "|");
        while (st.hasMoreElements()) {
            if (st.hasMoreElements()) {
                if (ColumnName == 0) {
                    st.nextToken();
                    ColumnData[0] = st.nextToken();
                    ColumnName++;
                } else if (ColumnName == 1) {
                    st.nextToken();
                    ColumnData[1] = st.nextToken();
                    ColumnName++;
                } else if (ColumnName == 2) {
                    st.nextToken();
                    ColumnData[2] = st.nextToken();
                    ColumnName++;
                } else if (ColumnName == 3) {
                    st.nextToken();
                    ColumnData[3] = st.nextToken();
                    ColumnName++;
                } else if (ColumnName == 4) {
                    st.nextToken();
                    ColumnData[5] = st.nextToken();
                    ColumnName++;
                } else if (ColumnName == 5) {
                    st.nextToken();
                    ColumnData[7] = st.nextToken();
                    ColumnName++;
                } else if (ColumnName == 6) {
                    st.nextToken();
                    ColumnData[8] = st.nextToken();
                    ColumnName++;
                } else if (ColumnName == 7) {
                    st.nextToken();
                    ColumnData[10] = st.nextToken();
                    ColumnName++;
                } else if (ColumnName == 8) {
                    st.nextToken();
                    ColumnData[9] = st.nextToken();
                    ColumnName++;
                } else if (ColumnName == 9) {
                    st.nextToken();
                    ColumnData[11] = st.nextToken();
                    ColumnName++;
                } else if (ColumnName == 10) {
                    st.nextToken();
                    ColumnData[12] = st.nextToken();
                    ColumnName++;
                } else if (ColumnName == 11) {
                    st.nextToken();
                    ColumnData[13] = st.nextToken();
                    ColumnName++;
                } else if (ColumnName == 12) {
                    st.nextToken();
                    ColumnData[14] = st.nextToken();
                    // A single space stands for an empty page name; the page-name loop at the end
                    // skips empty names.
                    if (ColumnData[14].equals(" ")) {
                        ColumnData[14] = "";
                    }
                    ColumnName++;
                } else if (ColumnName == 13) {
                    st.nextToken();
                    ColumnData[15] = st.nextToken();
                    if (ColumnData[15].equals(" ")) {
                        ColumnData[15] = "";
                    }
                    ColumnName++;
                } else if (ColumnName == 14) {
                    st.nextToken();
                    ColumnData[16] = st.nextToken();
                    if (ColumnData[16].equals(" ")) {
                        ColumnData[16] = "";
                    }
                    ColumnName++;
                } else if (ColumnName == 15) {
                    st.nextToken();
                    ColumnData[17] = st.nextToken();
                    if (ColumnData[17].equals(" ")) {
                        ColumnData[17] = "";
                    }
                    ColumnName++;
                } else if (ColumnName == 16) {
                    st.nextToken();
                    ColumnData[18] = st.nextToken();
                    if (ColumnData[18].equals(" ")) {
                        ColumnData[18] = "";
                    }
                    ColumnName++;
                } else if (ColumnName == 17) {
                    st.nextToken();
                    ColumnData[19] = st.nextToken();
                    if (ColumnData[19].equals(" ")) {
                        ColumnData[19] = "";
                    }
                    ColumnName++;
                } else if (ColumnName == 18) {
                    st.nextToken();
                    ColumnData[20] = st.nextToken();
                    if (ColumnData[20].equals(" ")) {
                        ColumnData[20] = "";
                    }
                    ColumnName++;
                } else if (ColumnName == 19) {
                    st.nextToken();
                    ColumnData[21] = st.nextToken();
                    if (ColumnData[21].equals(" ")) {
                        ColumnData[21] = "";
                    }
                    ColumnName++;
                }
            }
        }
        try {
            // Bounds check against the 8-column grid. Example: column 6 with width 3 gives 9, so
            // the record is logged as BTN_SIZE_ERR and skipped.
            if ( (Integer.parseInt(ColumnData[11]) +
                  Integer.parseInt(ColumnData[10])) > 8) {
                g_dll_callmain.WriteErrLogFile(FileName, "BTN_SIZE_ERR");
                return;
            }
            // Same check for the 5 rows. Example: row 3 with height 3 gives 6, so the record is
            // rejected.
            if ( (Integer.parseInt(ColumnData[12]) +
                  Integer.parseInt(ColumnData[9])) > 5) {
                g_dll_callmain.WriteErrLogFile(FileName, "BTN_SIZE_ERR");
                return;
            }
            // The button is placed only if the page index is 0 to 7; page names are still read for
            // any page value.
            if (! (ColumnData[13]).equals(" ") &&
                Integer.parseInt(ColumnData[13]) >= 0 &&
                Integer.parseInt(ColumnData[13]) < 8) {
                cellAtt = (CellSpan) model_preset.getCellAttribute(Integer.
                        parseInt(ColumnData[13]));
                // Anchor span is {height, width}, set at (row, column) with the same order as
                // getSpan reads it.
                CellItem[0] = Integer.parseInt(ColumnData[12]);
                CellItem[1] = Integer.parseInt(ColumnData[11]);
                cellAtt.setSpan(CellItem, Integer.parseInt(ColumnData[9]),
                                Integer.parseInt(ColumnData[10]));

                ( (CellText) cellAtt).setCallCode(ColumnData[0], Integer.parseInt(
                        ColumnData[9]),
                        Integer.parseInt(ColumnData[10]), 0);
                ( (CellText) cellAtt).setCallCode(ColumnData[1], Integer.parseInt(
                        ColumnData[9]),
                        Integer.parseInt(ColumnData[10]), 1);
                ( (CellText) cellAtt).setCallCode(ColumnData[2], Integer.parseInt(
                        ColumnData[9]),
                        Integer.parseInt(ColumnData[10]), 2);

                // Marks every covered cell with negative offsets back to the anchor. Example: a
                // 2x2 block at (1,3) sets (1,4) to {0,-1}, (2,3) to {-1,0} and (2,4) to {-1,-1}.
                for (j = 0; j < Integer.parseInt(ColumnData[12]); j++) {
                    for (k = 0; k < Integer.parseInt(ColumnData[11]); k++) {
                        if (j == 0 && k == 0) {
                            continue;
                        }
                        CellItem = new int[2];
                        CellItem[0] = 0 - j;
                        CellItem[1] = 0 - k;
                        cellAtt.setSpan(CellItem, Integer.parseInt(
                                ColumnData[9]) +
                                        j,
                                Integer.parseInt(ColumnData[10]) + k);
                    }
                }

                ( (CellText) cellAtt).setText(ColumnData[3], Integer.parseInt(
                        ColumnData[9]),
                        Integer.parseInt(ColumnData[10]));

                // An empty colour field leaves the cell's default; the number is mapped with
                // NumberToColor, so 0 to 14 are named colours and any other value is black.
                if (!ColumnData[7].trim().equals("")) {
                    BackColor = NumberToColor(Integer.parseInt(ColumnData[7]));
                    ( (ColoredCell) cellAtt).setBackground(BackColor,
                            Integer.parseInt(
                            ColumnData[9]),
                            Integer.parseInt(ColumnData[10]));
                }
                if ( ColumnData[8] != null && !ColumnData[8].trim().equals("")) {
                    ForeColor = NumberToColor(Integer.parseInt(ColumnData[8]));
                    ( (ColoredCell) cellAtt).setForeground(ForeColor,
                            Integer.parseInt(
                            ColumnData[9]),
                            Integer.parseInt(ColumnData[10]));
                }
                // Size code 0 gives 15 pt, 1 gives 23 pt, any other value 35 pt; SavePreSetInfo
                // reverses this by point size.
                if (!ColumnData[5].trim().equals("")) {
                    if (ColumnData[5].equals("0")) {
                        ColumnData[5] = "15";
                    } else if (ColumnData[5].equals("1")) {
                        ColumnData[5] = "23";
                    } else {
                        ColumnData[5] = "35";
                    }
                    BtnFont = new Font("Dialog", Font.BOLD,
                                        Integer.parseInt(ColumnData[5]));
                    ( (CellFont) cellAtt).setFont(
                            BtnFont,
                            Integer.parseInt(ColumnData[9]),
                            Integer.parseInt(ColumnData[10]));
                }
            }
            // Sets names only for pages that have them, so earlier names survive records whose
            // name fields are blank.
            for (i = 0; i < 8; i++) {
                if ( ColumnData[14 + i] != null &&
                    !ColumnData[14 + i].equals("")) {
                    model_preset.setCurrentPageName(i, ColumnData[14 + i]);
                    btn_page[i].setText(ColumnData[14 + i]);
                }
            }
        } catch (Exception error) {
            g_dll_callmain.WriteErrLogFile(FileName, "DATA_ERR");
            System.exit(0);
        }
    }

    /**
     * Writes every block on all eight pages and the page names under FileName, then ends the
     * program. Existing entries for the name are deleted first, so removed blocks do not remain in
     * the saved data.
     */
    void SavePreSetInfo() {
        Font BtnFont = null;
        Color BackColor = null;
        int BackColorNo = 0;
        Color ForeColor = null;
        int ForeColorNo = 0;
        String FontSize = new String();
        String BtnName = new String();
        int Height = 0;
        int Width = 0;
        int[] CellItem = new int[2];
        int i = 0;
        int j = 0;
        int k = 0;

        String curFileName = FileName;

        g_dll_callmain.DeleteBtnPreSet(curFileName);

        for (i = 0; i < 8; i++) {
            CellSpan cellAtt = (CellSpan) model_preset.getCellAttribute(i);
            for (j = 0; j < 8; j++) {
                for (k = 0; k < 8; k++) {
                    // k is the row and j the column; cells with a zero or negative span part are
                    // covered cells or empty, and only anchors are saved.
                    CellItem = cellAtt.getSpan(k, j);
                    //only the top-left cell of a span is saved
                    if (CellItem[0] <= 0 || CellItem[1] <= 0) {
                        continue;
                    }
                    // Reverses SetPresetBtn's size mapping: 15 pt saves "0", 23 pt saves "1", any
                    // other size "2"; with no font the field is empty.
                    BtnFont = ( (CellFont) cellAtt).getFont(k, j);
                    if (BtnFont != null) {
                        int size = BtnFont.getSize();
                        if (size == 15) {
                            FontSize = "0";
                        } else if (size == 23) {
                            FontSize = "1";
                        } else {
                            FontSize = "2";
                        }
                    } else {
                        FontSize = "";
                    }
                    BtnName = ( (CellText) cellAtt).getText(k, j);
                    if (BtnName == null) {
                        BtnName = "";
                    }
                    BackColor = ( (ColoredCell) cellAtt).getBackground(k, j);
                    if (BackColor != null) {
                        // Colours are stored as palette indexes; a missing background saves as
                        // white (12) and a missing foreground as black (15).
                        BackColorNo = this.ColorNumber(BackColor);
                    } else {
                        BackColorNo = this.ColorNumber(Color.white);
                    }
                    ForeColor = ( (ColoredCell) cellAtt).getForeground(k, j);
                    if (ForeColor != null) {
                        ForeColorNo = this.ColorNumber(ForeColor);
                    } else {
                        ForeColorNo = this.ColorNumber(Color.black);
                    }

                    String CallCode1 = ( (CellText) cellAtt).getCallCode(k, j, 0);
                    if (CallCode1 == null) {
                        CallCode1 = "";
                    }
                    String CallCode2 = ( (CellText) cellAtt).getCallCode(k, j, 1);
                    if (CallCode2 == null) {
                        CallCode2 = "";
                    }
                    String CallCode3 = ( (CellText) cellAtt).getCallCode(k, j, 2);
                    if (CallCode3 == null) {
                        CallCode3 = "";
                    }

                    // Height is the row span and Width the column span, paired with column j and
                    // row k in the call below.
                    Height = CellItem[0];
                    Width = CellItem[1];

                    g_dll_callmain.SaveOneBtnPreSet(
                            FileName, curFileName.trim(), i,
                            CallCode1.trim(),
                            CallCode2.trim(),
                            CallCode3.trim(),
                            BtnName.trim(), FontSize.trim(),
                            BackColorNo, ForeColorNo,
                            j, k, Height, Width);
                }
            }
        }
        // Pages without a name are saved as empty strings, so SavePageName always gets eight
        // values.
        String[] PageName = new String[8];
        for (i = 0; i < 8; i++) {
            PageName[i] = model_preset.getCurrentPageName(i);
            if (PageName[i] == null) {
                PageName[i] = "";
            }
        }
        g_dll_callmain.SavePageName(
                curFileName.trim(), PageName[0].trim(),
                PageName[1].trim(), PageName[2].trim(),
                PageName[3].trim(), PageName[4].trim(),
                PageName[5].trim(), PageName[6].trim(),
                PageName[7].trim());
        // Clears the preset-running flag exactly as Exit does, then ends the program.
        g_dll_callmain.WriteIniFile("SYSTEM DATA", "PRESET_STATUS", "0");
        System.exit(0);
    }

    /**
     * Reads labels from the PRESET_PRT section of the resource file and sets the shared title and
     * bottom fonts; only slots 0 to 3, 6 and 7 are labelled, matching the slots built in jbInit.
     */
    void GetIniContent() {
        String str_temp = g_dll_callmain.GetResIniFile("PRESET_PRT", "TITLE");
        Pan_title.SetTitleText(str_temp);
        Pan_title.SetTitleFont(g_dll_callmain.Title_font);

        str_temp = g_dll_callmain.GetResIniFile("PRESET_PRT", "RESIZE");
        Pan_bottom.btn_option[0].setText(str_temp);
        Pan_bottom.btn_option[0].setFont(g_dll_callmain.Bottom_font);

        str_temp = g_dll_callmain.GetResIniFile("PRESET_PRT", "MOVE");
        Pan_bottom.btn_option[1].setText(str_temp);
        Pan_bottom.btn_option[1].setFont(g_dll_callmain.Bottom_font);

        str_temp = g_dll_callmain.GetResIniFile("PRESET_PRT", "STYLE");
        Pan_bottom.btn_option[2].setText(str_temp);
        Pan_bottom.btn_option[2].setFont(g_dll_callmain.Bottom_font);

        str_temp = g_dll_callmain.GetResIniFile("PRESET_PRT", "DELETE");
        Pan_bottom.btn_option[3].setText(str_temp);
        Pan_bottom.btn_option[3].setFont(g_dll_callmain.Bottom_font);

        str_temp = g_dll_callmain.GetResIniFile("PRESET_PRT", "SAVE");
        Pan_bottom.btn_option[6].setText(str_temp);
        Pan_bottom.btn_option[6].setFont(g_dll_callmain.Bottom_font);

        str_temp = g_dll_callmain.GetResIniFile("PRESET_PRT", "EXIT");
        Pan_bottom.btn_option[7].setText(str_temp);
        Pan_bottom.btn_option[7].setFont(g_dll_callmain.Bottom_font);
    }

    void txt_page_name_focusLost(FocusEvent e) {
        String TempStr = txt_page_name.getText();
        // Cuts the text to at most 4 characters before storing it. Example: "Drinks" becomes
        // "Drin".
        if (TempStr.length() >= 4) {
            txt_page_name.setText(TempStr.substring(0, 4));
        }
        int i = model_preset.getCurrentPage();
        // The name goes to the page current when focus is lost, and that page's toggle button
        // shows it at once.
        model_preset.setCurrentPageName(i, txt_page_name.getText());
        btn_page[i].setText(txt_page_name.getText());
    }

    /**
     * Maps a colour to its palette index by exact RGB equality; any colour not in the table,
     * including black, gives 15.
     */
    int ColorNumber(Color color) {
        int i = 0;
//0:Yellow  1:Tan  2:Blue   3:LightBlue  4:DarkBlue  5:Green
//6:Pink    7:LightCyan  8:DeepSkyBlue  9:Red  10:Olive  11:Orange  12:White  13:Gray  14:DarkGrey
        if (color.equals(new Color(255, 255, 0))) {
            i = 0;
        } //Yellow
        else if (color.equals(new Color(255, 170, 51))) {
            i = 1;
        } //Tan
        else if (color.equals(new Color(0, 0, 255))) {
            i = 2;
        } //Blue
        else if (color.equals(new Color(170, 170, 255))) {
            i = 3;
        } //LightBlue
        else if (color.equals(new Color(0, 0, 153))) {
            i = 4;
        } //DarkBlue
        else if (color.equals(new Color(102, 204, 102))) {
            i = 5;
        } //Green
        else if (color.equals(new Color(255, 170, 170))) {
            i = 6;
        } //Pink
        else if (color.equals(new Color(170, 238, 255))) {
            i = 7;
        } //LightCyan
        else if (color.equals(new Color(0, 170, 255))) {
            i = 8;
        } //DeepSkyBlue
        else if (color.equals(new Color(255, 0, 0))) {
            i = 9;
        } //Red
        else if (color.equals(new Color(0, 170, 0))) {
            i = 10;
        } //Olive
        else if (color.equals(new Color(255, 187, 68))) {
            i = 11;
        } //Orange
        else if (color.equals(new Color(255, 255, 255))) {
            i = 12;
        } //White
        else if (color.equals(new Color(238, 238, 238))) {
            i = 13;
        } //Gray
        else if (color.equals(new Color(170, 170, 170))) {
            i = 14;
        } //DarkGrey
        else {
            i = 15;
        } //BLACK
        return i;
    }

    /**
     * Inverse of ColorNumber: indexes 0 to 14 give the palette colours, and any other value,
     * including 15 or a negative number, gives black.
     */
    Color NumberToColor(int i) {
        Color col = new Color(0, 0, 0);
        switch (i) {
        case 0:
            col = new Color(255, 255, 0);
            break; //Yellow
        case 1:
            col = new Color(255, 170, 51);
            break; //Tan
        case 2:
            col = new Color(0, 0, 255);
            break; //Blue
        case 3:
            col = new Color(170, 170, 255);
            break; //LightBlue
        case 4:
            col = new Color(0, 0, 153);
            break; //DarkBlue
        case 5:
            col = new Color(102, 204, 102);
            break; //Green
        case 6:
            col = new Color(255, 170, 170);
            break; //Pink
        case 7:
            col = new Color(170, 238, 255);
            break; //LightCyan
        case 8:
            col = new Color(0, 170, 255);
            break; //DeepSkyBlue
        case 9:
            col = new Color(255, 0, 0);
            break; //Red
        case 10:
            col = new Color(0, 170, 0);
            break; //Olive
        case 11:
            col = new Color(255, 187, 68);
            break; //Orange
        case 12:
            col = new Color(255, 255, 255);
            break; //White
        case 13:
            col = new Color(238, 238, 238);
            break; //Gray
        case 14:
            col = new Color(170, 170, 170);
            break; //DarkGrey
        default:
            col = new Color(0, 0, 0);
            break; //BLACK
        }
        return col;
    }
}
