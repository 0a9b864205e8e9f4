/*
 * Exercises ClsDllCallmain and PrtCallMain directly, without the editor window. Setup writes a
 * one-button preset, a 23-item database and a 12-row print database into the settings. Each test
 * then covers one group of calls: database tables and paging, preview images, the message queue,
 * text conversion, two-row button painting, and the preset file filter.
 */
package elreza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import welleLin.JwToggle2RowButton;

/** The public calls that serve the printer program's other screens, on the engine stand-in. */
public class EngineCallsTest extends EditorTestBase {
    ClsDllCallmain dll;

    @Before
    public void engineWithTwoDatabases() throws Exception {
        // This one-button preset's path is what the preview and GetFilePath checks rely on.
        preset = write("test.prs", button(0, "", "", "", "A", 0, 0, 15, 0, 0, 1, 1));
        String[] print = new String[13];
        print[0] = "Name,Price,Status:32,Count:10";
        for (int i = 1; i < print.length; i++) {
            // Row i holds price 100·i, a status of (i-1) mod 3 cycling 0, 1, 2, and count i; for
            // example, row 3 has status 2 and count 3.
            print[i] = "Item " + i + "," + (100 * i) + "," + (i - 1) % 3 + "," + i;
        }
        engine("DB1=" + items(23), "DB1CODE=0", "DB2=" + write("db2.csv", print));
        dll = new ClsDllCallmain();
    }

    @Test
    public void printModeTableShowsStatusAndPrintNumberFirstAndScrolls() throws Exception {
        // DB2 is loaded first, so the panel shows the print database.
        dll.MainWndProcFnL(Define.WM_COMMAND, Define.IDA_DB2LIST, 0);
        Cls_table_panel[] panel = new Cls_table_panel[1];
        onEdt(() -> panel[0] = new Cls_table_panel(dll, true));
        JTable cell = panel[0].tab_cell;
        // Status and Count come first, then Name, and the ":32" and ":10" header suffixes don't
        // appear in column names. Statuses 0, 1 and 2 read "", "Print" and "Done", and the row
        // header numbers rows with five digits.
        assertEquals(4, cell.getColumnCount());
        assertEquals("Status", cell.getColumnName(0));
        assertEquals("Count", cell.getColumnName(1));
        assertEquals("Name", cell.getColumnName(2));
        assertEquals("", cell.getValueAt(0, 0));
        assertEquals("Print", cell.getValueAt(1, 0));
        assertEquals("Done", cell.getValueAt(2, 0));
        assertEquals("3", cell.getValueAt(2, 1));
        assertEquals("Item 1", cell.getValueAt(0, 2));
        assertEquals("00001", panel[0].tab_head.getValueAt(0, 0));

        onEdt(() -> {
            // Scrolling two columns and one row makes Name the first column and item 2 the first
            // row; the row header follows with "00002".
            panel[0].scr_hor.setValue(2);
            panel[0].scr_ver.setValue(1);
        });
        assertEquals("Name", panel[0].tab_cell.getColumnName(0));
        assertEquals("Item 2", panel[0].tab_cell.getValueAt(0, 0));
        assertEquals("00002", panel[0].tab_head.getValueAt(0, 0));
    }

    @Test
    public void dbsTableModelPagesThroughTheItems() throws Exception {
        dll.MainWndProcFnL(Define.WM_COMMAND, Define.IDA_DB1LIST, 0);
        JButton up = new JButton(), down = new JButton();
        JLabel total = new JLabel(), cur = new JLabel();
        JTable cell = new JTable(), head = new JTable();
        Cls_Dbs_TableModel model = new Cls_Dbs_TableModel(dll);
        // While paging, the model updates the labels and buttons given here: cur shows the page
        // number, total the page count, and up and down are enabled by position.
        model.SetTableObject(new JButton(), up, down, new JButton(), total, cur);
        model.AppendDbsTable(cell, head);
        assertSame(model, cell.getModel());
        assertEquals("Code", cell.getColumnName(0));
        assertEquals("00001", head.getValueAt(0, 0));
        assertEquals("1", cur.getText());
        // 23 items at ten per page make three pages, and up is disabled on page 1.
        assertEquals("3", total.getText());
        assertFalse(up.isEnabled());

        model.PageDown();
        assertEquals("2", cur.getText());
        // Page 2 starts at item 11; column 0 is the five-digit row number and column 1 the code.
        assertEquals("00011", model.getValueAt(0, 0));
        assertEquals("K11", model.getValueAt(0, 1));
        assertTrue(up.isEnabled());
        assertTrue(down.isEnabled());

        model.PageDown();
        assertEquals("K23", model.getValueAt(2, 1));
        // The last page holds K21 to K23; rows past the data read null, and down is disabled.
        assertNull(model.getValueAt(3, 1));
        assertFalse(down.isEnabled());

        model.PageUp();
        assertEquals("2", cur.getText());
        assertEquals("K20", model.getValueAt(9, 1));
    }

    @Test
    public void viewWindowShowsTheEngineImagesAndDeletesThem() throws Exception {
        JPanel pan = new JPanel(null);
        pan.setSize(216, 116);
        // The preview draws into the 216x116 panel, and the expected image is 200x100.
        Cls_view_wnd preview = new Cls_view_wnd(pan, dll, Cls_view_wnd.MODE_PREVIEW, 1);
        preview.SetPreviewFmt(preset.getPath(), 0, 0);
        preview.UpdatePreView();
        assertEquals(200, preview.getIcon().getIconWidth());
        assertEquals(100, preview.getIcon().getIconHeight());
        File image = new File(preview.JpgFmtFile[0][1]);
        assertTrue(image.exists());

        preview.SetPreviewFmt(new File(tmp.getRoot(), "none.prs").getPath(), 0, 1);
        // A preset path that doesn't exist leaves no icon, and clearFiles then removes the earlier
        // image.
        preview.UpdatePreView();
        assertNull(preview.getIcon());
        preview.clearFiles();
        assertFalse(image.exists());

        Cls_view_wnd main = new Cls_view_wnd(pan, dll, Cls_view_wnd.MODE_MAINVIEW, 1);
        main.UpdatemainView();
        assertEquals(200, main.getIcon().getIconWidth());
        assertTrue(new File(main.mainViewJpg).exists());
        main.clearFiles();
        assertFalse(new File(main.mainViewJpg).exists());
    }

    @Test
    public void messagesReachTheEngineInOrderFromBothClasses() throws Exception {
        PrtCallMain.main(new String[0]);
        // GetFilePath gives the FILE entry that engine wrote.
        assertEquals(preset.getPath(), dll.GetFilePath());

        dll = new ClsDllCallmain();
        // Posted messages wait in the queue: nothing is loaded until ProcMsgInqueue, after which
        // the first column name is DB1's Code. CSendMessage acts at once.
        dll.CPostMessage(1, Define.WM_COMMAND, Define.IDA_DB2LIST, 0);
        dll.CPostMessage(1, Define.WM_COMMAND, Define.IDA_DB1LIST, 0);
        dll.CPostMessage(2, Define.WM_COMMAND, Define.IDA_DB2LIST, 0);
        assertEquals(0, dll.GetDBSDataNum());
        dll.ProcMsgInqueue();
        assertEquals("Code", dll.GetDBSColumnNames(0));
        dll.CSendMessage(1, Define.WM_COMMAND, Define.IDA_DB2LIST, 0);
        assertEquals("Name", dll.GetDBSColumnNames(0));

        PrtCallMain prt = new PrtCallMain();
        // A new PrtCallMain leaves the data count at zero. Its posts change the column names that
        // dll reports and run in order, so DB2, posted last, wins; the DB1 send then replaces it.
        assertEquals(0, dll.GetDBSDataNum());
        prt.CPostMessage(1, Define.WM_COMMAND, Define.IDA_DB1LIST, 0);
        prt.CPostMessage(1, Define.WM_COMMAND, Define.IDA_DB2LIST, 0);
        prt.ProcMsgInqueue();
        assertEquals("Name", dll.GetDBSColumnNames(0));
        prt.CSendMessage(1, Define.WM_COMMAND, Define.IDA_DB1LIST, 0);
        assertEquals("Code", dll.GetDBSColumnNames(0));
    }

    @Test
    public void textConvertsBothWaysInBothClasses() throws Exception {
        for (String s : new String[] {"日本語のラベル", "中文标签", "Label 1", "日本語のラベル".repeat(100)}) {
            // Every text must come back unchanged in both classes, including the 700-character
            // string.
            assertEquals(s, ClsDllCallmain.ASC2UTF(ClsDllCallmain.UTF2ASC(s)));
            assertEquals(s, PrtCallMain.ASC2UTF(PrtCallMain.UTF2ASC(s)));
        }
        // these go through Shift_JIS: Chinese text within its characters
        for (String s : new String[] {"日本語のラベル", "中文標籤", "Label 1"}) {
            assertEquals(s, ClsDllCallmain.ByteToString(ClsDllCallmain.StringToByte(s)));
            assertEquals(s, PrtCallMain.ByteToString(PrtCallMain.StringToByte(s)));
        }
        // UTF2ASC gives a single byte for "ñ", and StringToByte turns null into an empty array in
        // both classes.
        assertArrayEquals(new byte[] {(byte) 0xF1}, ClsDllCallmain.UTF2ASC("ñ"));
        assertArrayEquals(new byte[] {(byte) 0xF1}, PrtCallMain.UTF2ASC("ñ"));
        assertEquals("Aｱ", ClsDllCallmain.ASC2UTF("Aｱ".getBytes("SJIS")));
        assertArrayEquals(new byte[0], ClsDllCallmain.StringToByte(null));
        assertArrayEquals(new byte[0], PrtCallMain.StringToByte(null));
    }

    /** The number of separate bands of rows that hold black pixels. */
    private static int textRows(String text) {
        JwToggle2RowButton b = new JwToggle2RowButton();
        b.setText(text);
        b.setSize(120, 80);
        // With no border and a white background, the text is the only black in the image.
        b.setBorder(null);
        b.setForeground(Color.black);
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 120, 80);
        b.paint(g);
        int bands = 0;
        boolean inked = false;
        for (int y = 0; y < 80; y++) {
            boolean row = false;
            for (int x = 0; x < 120; x++) {
                row |= img.getRGB(x, y) == Color.black.getRGB();
            }
            // A band starts at each row holding black that follows a row without any; "ABCD",
            // split into "AB" and "CD", gives two bands.
            bands += row && !inked ? 1 : 0;
            inked = row;
        }
        return bands;
    }

    @Test
    public void twoRowButtonDrawsItsTextOnTwoRows() {
        assertEquals(2, textRows("PRINT\nALL"));
        assertEquals(2, textRows("ABCD"));
    }

    @Test
    public void prsFilterAcceptsPresetFilesOnly() {
        PrsFiles filter = new PrsFiles();
        // The extension matches only in all lower or all upper case, so "c.Prs" is refused.
        assertTrue(filter.accept(new File("a.prs")));
        assertTrue(filter.accept(new File("B.PRS")));
        assertFalse(filter.accept(new File("c.Prs")));
        assertFalse(filter.accept(new File("prs.txt")));
        assertNotNull(filter.getDescription());
    }
}
