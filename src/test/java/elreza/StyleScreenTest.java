/*
 * Drives the editor's Style screen end to end. Setup writes a two-button preset and an engine with
 * two databases, selects the first button and opens Style. The tests then edit the text, size,
 * colours and database call codes, and check what reaches the page. Bottom option 6 commits the
 * edits and option 7 leaves the button unchanged, both on the Style screen and on the call screen.
 * The colour chooser is modal, so it is opened by a queued click and found by polling the open
 * windows.
 */
package elreza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import welleLin.CellFont;
import welleLin.CellText;
import welleLin.ColoredCell;

/** The Style screen, the colour chooser and the database call screens. */
public class StyleScreenTest extends EditorTestBase {
    /**
     * The open Style dialog, read from frm again each time the screen is reopened.
     */
    Cls_Panel_Fontset style;

    @Before
    public void openStyle() throws Exception {
        // The first button has text A, call codes a1 to a3, and size and colour fields. The second
        // has only b1 and blanks for the size fields, which the last step of the first test relies
        // on.
        preset = write("test.prs", button(0, "a1", "a2", "a3", "A", 1, 6, 2, 0, 0, 1, 1),
                        button(0, "b1", "", "", "B", "", "", "", 2, 0, 1, 1));
        // DB1 is generated with 14 items and DB2 is a small CSV with a header row. Both call
        // screens therefore have data, while DB3 stays unset.
        engine("DB1=" + items(14), "DB1CODE=0",
               "DB2=" + write("db2.csv", "Name,Price", "Tea,300", "Milk,200"));
        start();
        click(0, 0);
        clickButton(set.Pan_bottom.btn_option[2]);
        style = frm.Dlg_font_ins;
        assertTrue(style.isShowing());
    }

    private void focusLost() throws Exception {
        // Calls each registered focus listener by hand on the EDT, so the field's commit logic
        // runs without real keyboard focus having to move.
        onEdt(() -> {
            for (FocusListener l : style.jTextField1.getFocusListeners()) {
                l.focusLost(new FocusEvent(style.jTextField1, FocusEvent.FOCUS_LOST));
            }
        });
    }

    @Test
    public void okPutsTextSizeAndCallCodesOnTheButtonAndExitLeavesIt() throws Exception {
        assertEquals("A", style.jTextField1.getText());
        assertEquals("a2", style.txt_db2.getText());
        onEdt(() -> {
            style.jTextField1.setText("Twelve chars");
            style.FontSizecombox.setSelectedIndex(2);
            style.txt_db1.setText("X1");
        });
        focusLost();
        // Losing focus cuts the text to its first ten characters, and size index 2 shows as 35 in
        // the sample.
        assertEquals("Twelve cha", style.jTextField1.getText());
        assertEquals(35, style.lab_sample.getFont().getSize());
        // Option 7 leaves the screen without saving, so the button keeps text A, size 23 and call
        // code a1.
        clickButton(style.Pan_bottom.btn_option[7]);
        assertTrue(set.isShowing());
        assertEquals("A", text(0, 0, 0));
        assertEquals(23, ((CellFont) page(0)).getFont(0, 0).getSize());
        assertEquals("a1", ((CellText) page(0)).getCallCode(0, 0, 0));

        clickButton(set.Pan_bottom.btn_option[2]);
        style = frm.Dlg_font_ins;
        onEdt(() -> {
            style.jTextField1.setText("Tea");
            style.FontSizecombox.setSelectedIndex(0);
            style.txt_db3.setText("X3");
        });
        // Option 6 commits the text, size index 0 (shown as 15) and the third call code. The
        // colours, which were not edited, stay as stored.
        clickButton(style.Pan_bottom.btn_option[6]);
        assertTrue(set.isShowing());
        assertEquals("Tea", text(0, 0, 0));
        assertEquals(15, ((CellFont) page(0)).getFont(0, 0).getSize());
        assertEquals("a1", ((CellText) page(0)).getCallCode(0, 0, 0));
        assertEquals("X3", ((CellText) page(0)).getCallCode(0, 0, 2));
        assertEquals(new Color(255, 170, 170), ((ColoredCell) page(0)).getBackground(0, 0));
        assertEquals(Color.blue, ((ColoredCell) page(0)).getForeground(0, 0));

        // a button stored without a size or colours opens as small
        click(0, 2);
        clickButton(set.Pan_bottom.btn_option[2]);
        style = frm.Dlg_font_ins;
        assertEquals(0, style.FontSizecombox.getSelectedIndex());
        assertEquals("b1", style.txt_db1.getText());
    }

    /** Clicks the colour button and waits for the modal chooser. */
    private Cls_colour_chs chooser(javax.swing.JButton b) throws Exception {
        // The click is queued rather than run and waited on, because showing a modal dialog blocks
        // the clicking call until the dialog closes. The loop then polls up to 100 times at 50 ms
        // each, about five seconds.
        SwingUtilities.invokeLater(b::doClick);
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof Cls_colour_chs && w.isShowing()) {
                    return (Cls_colour_chs) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no colour chooser");
    }

    @Test
    public void colourChooserOkTakesTheColourAndExitLeavesIt() throws Exception {
        Cls_colour_chs chs = chooser(style.jButton1);
        // jButton1 opens the chooser for the foreground; jButton2 opens it for the background.
        assertTrue(chs.isForeground);
        clickButton(chs.jB_Red);
        assertEquals(Color.red, chs.lab_top.getForeground());
        clickButton(chs.btn_open);
        assertFalse(chs.isShowing());
        assertEquals(Color.red, style.lab_sample.getForeground());

        chs = chooser(style.jButton2);
        clickButton(chs.jB_Navblue);
        assertEquals(new Color(0, 0, 153), chs.lab_top.getBackground());
        // Exit leaves the sample background as it was, even though navy was picked.
        clickButton(chs.btn_exit);
        assertEquals(new Color(255, 170, 170), style.lab_sample.getBackground());

        clickButton(style.Pan_bottom.btn_option[6]);
        assertEquals(Color.red, ((ColoredCell) page(0)).getForeground(0, 0));
        assertEquals(new Color(255, 170, 170), ((ColoredCell) page(0)).getBackground(0, 0));
    }

    @Test
    public void callScreensListTheDatabaseAndPutTheSelectedCode() throws Exception {
        // Only the databases configured in setup enable their call button and field.
        assertTrue(style.Db1Call.isEnabled());
        assertTrue(style.Db2Call.isEnabled());
        assertFalse(style.Db3Call.isEnabled());
        assertFalse(style.txt_db3.isEnabled());

        clickButton(style.Db1Call);
        Cls_Preset_Call call = frm.pan_db_preset;
        Cls_table_panel list = call.pan_table;
        assertTrue(call.isShowing());
        assertEquals(10, list.tab_cell.getRowCount());
        assertEquals("Code", list.tab_cell.getColumnName(0));
        // Scrolling right by one moves the Code column out of the grid, so Name becomes column 0.
        onEdt(() -> list.scr_hor.setValue(1));
        assertEquals("Name", list.tab_cell.getColumnName(0));
        onEdt(() -> {
            list.scr_ver.setValue(2);
            list.tab_cell.setRowSelectionInterval(1, 1);
        });
        // After scrolling down two rows, visible row 1 shows 00004 in the row header, and OK
        // writes K4 into the first call field.
        assertEquals("00004", list.tab_head.getValueAt(1, 0));
        clickButton(call.Pan_bottom.btn_option[6]);
        assertTrue(style.isShowing());
        assertEquals("K4", style.txt_db1.getText());

        clickButton(style.Db2Call);
        call = frm.pan_db_preset;
        Cls_table_panel list2 = call.pan_table;
        assertEquals("Name", list2.tab_cell.getColumnName(0));
        onEdt(() -> list2.tab_cell.setRowSelectionInterval(1, 1));
        clickButton(call.Pan_bottom.btn_option[6]);
        // OK on row 1 of the CSV list puts 00002 into the second call field.
        assertEquals("00002", style.txt_db2.getText());

        clickButton(style.Db1Call);
        onEdt(() -> frm.pan_db_preset.pan_table.scr_ver.setValue(2));
        // With only a scroll and no row picked in this opening, OK keeps the call screen open.
        // Exit then returns to the same Style dialog with K4 unchanged.
        clickButton(frm.pan_db_preset.Pan_bottom.btn_option[6]);
        assertTrue(frm.pan_db_preset.isShowing());
        clickButton(frm.pan_db_preset.Pan_bottom.btn_option[7]);
        assertTrue(style.isShowing());
        assertEquals("K4", style.txt_db1.getText());
        assertSame(style, frm.Dlg_font_ins);
    }
}
