package elreza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import welleLin.CellFont;
import welleLin.CellText;
import welleLin.ColoredCell;

/** Starting on a preset file, its load errors, Save, Exit and closing the window. */
public class PresetFileTest extends EditorTestBase {

    @Test
    public void startOnTheSamplePresetShowsItsButtonsAndPageNames() throws Exception {
        // the settings lie in target/: their relative paths lead to the repository's files
        Files.write(settings.toPath(), ("[ENGINE]\nRESINI=../src/main/resources/elreza/Jwres.ini\n"
                + "FILE=../stubs/sample.prs\nDB1=../stubs/items.csv\n").getBytes(StandardCharsets.UTF_8));
        start();
        assertTrue(frm.isShowing());
        // The window title is expected to stay as the Japanese text shown, while the panel labels
        // are English.
        assertEquals("短縮コード設定", frm.getTitle());
        assertEquals("Preset Setting", set.Pan_title.lab_title.getText());
        assertEquals("Resize", set.Pan_bottom.btn_option[0].getText());
        assertEquals("Save", set.Pan_bottom.btn_option[6].getText());
        assertEquals("Food", set.btn_page[0].getText());
        assertEquals("Cafe", set.btn_page[1].getText());
        // The sample preset's first page has a 2×2 button at (0,0) and a 1×3 button at (0,3). Its
        // second page has a 1×2 button at (1,1).
        assertArrayEquals(new int[] {2, 2}, span(0, 0, 0));
        assertEquals("Apple", table.getValueAt(0, 0));
        assertArrayEquals(new int[] {1, 3}, span(0, 0, 3));
        assertArrayEquals(new int[] {1, 2}, span(1, 1, 1));
        assertEquals("Coffee", text(1, 1, 1));
    }

    /** Every cell of every page, with what it carries, and the page names. */
    private String grid() {
        StringBuilder b = new StringBuilder();
        // Assumes 8 pages of 5 rows by 8 columns.
        for (int p = 0; p < 8; p++) {
            b.append(set.model_preset.getCurrentPageName(p)).append('\n');
            for (int r = 0; r < 5; r++) {
                for (int c = 0; c < 8; c++) {
                    int[] s = span(p, r, c);
                    b.append(s[0]).append(',').append(s[1]);
                    // Only a top-left cell carries text, font, colours and call codes. Any other
                    // cell contributes just its span.
                    if (s[0] > 0) {
                        b.append(text(p, r, c).trim()).append(((CellFont) page(p)).getFont(r, c).getSize())
                         .append(((ColoredCell) page(p)).getForeground(r, c))
                         .append(((ColoredCell) page(p)).getBackground(r, c));
                        for (int i = 0; i < 3; i++) {
                            b.append(((CellText) page(p)).getCallCode(r, c, i).trim()).append(';');
                        }
                    }
                    b.append(' ');
                }
                b.append('\n');
            }
        }
        return b.toString();
    }

    @Test
    public void saveWritesEveryPageAndTheNextStartShowsTheSameGrid() throws Exception {
        // Page names are tab-separated, one per page. Page 0 is "One" and page 2 is りんご. The page
        // 7 button sits in the bottom-right corner, column 7 and row 4.
        preset("PAGES\tOne\t\tりんご\t\t\t\t\t",
               button(0, "a1", "", "a3", "りんご", 1, 6, 2, 0, 0, 1, 1),
               button(2, "", "b2", "", "Big", 2, 14, 12, 5, 2, 3, 3),
               button(7, "", "", "", "", 0, 0, 15, 7, 4, 1, 1));
        start();
        // The grid is taken after these mouse actions, so the saved file must reproduce the grid
        // as it stands after them.
        click(3, 1);
        drag(1, 5, 2, 7);
        String before = grid();
        // Save ends the program with status 0, which is caught here.
        assertEquals(0, exitStatus(() -> clickButton(set.Pan_bottom.btn_option[6])));
        List<String> saved = read(preset);
        // The PAGES line is written back unchanged.
        assertTrue(saved.contains("PAGES\tOne\t\tりんご\t\t\t\t\t"));
        assertEquals(6, saved.size());

        // The second start reads the file just saved.
        start();
        assertEquals(before, grid());
        assertEquals(new Color(255, 170, 170), ((ColoredCell) page(0)).getBackground(0, 0));
        assertEquals(Color.blue, ((ColoredCell) page(0)).getForeground(0, 0));
        assertEquals("りんご", set.btn_page[2].getText());
    }

    private String lastLogLine() throws Exception {
        List<String> lines = read(log);
        return lines.get(lines.size() - 1);
    }

    @Test
    public void loadErrorsAreLoggedAndAllButAWrongSizeEndTheProgram() throws Exception {
        // The log starts empty, so the 4 lines expected below are one per unreadable file, one per
        // bad line and one per each of two buttons that do not fit.
        log.delete();
        preset("PAGES\tOne\t\t\t\t\t\t\t");
        // The settings still name the deleted file, so it can't be read.
        preset.delete();
        // Load errors end the program with status 0, not with an error status.
        assertEquals(0, exitStatus(this::start));
        assertTrue(lastLogLine().endsWith(preset + "The preset file can't be read."));

        preset(button(0, "", "", "", "A", 0, 0, 15, 0, 0, 1, 1), "garbage");
        assertEquals(0, exitStatus(this::start));
        assertTrue(lastLogLine().endsWith("The preset file holds a line that is not a button."));

        // Wide needs columns 6 to 8 and Tall needs rows 3 to 5, past the 8 columns and 5 rows.
        // Only Fits is loaded, and the program keeps running.
        preset(button(0, "", "", "", "Wide", 0, 0, 15, 6, 0, 1, 3),
               button(0, "", "", "", "Tall", 0, 0, 15, 0, 3, 3, 1),
               button(0, "", "", "", "Fits", 0, 0, 15, 7, 4, 1, 1));
        assertEquals(-1, exitStatus(this::start));
        assertEquals(4, read(log).size());
        assertTrue(lastLogLine().endsWith("A button does not fit the grid; it was left out."));
        assertArrayEquals(new int[] {0, 0}, span(0, 0, 6));
        assertArrayEquals(new int[] {0, 0}, span(0, 3, 0));
        assertEquals("Fits", text(0, 4, 7));
    }

    private void assertStatusZeroAndOtherKeysKept() throws Exception {
        List<String> ini = read(settings);
        assertTrue(ini.contains("PRESET_STATUS=0"));
        assertFalse(ini.contains("PRESET_STATUS=1"));
        assertTrue(ini.contains("PRESET_MODE=2"));
        assertTrue(ini.contains("FILE=" + preset));
        // The status is replaced in place, right under its heading.
        assertEquals(ini.indexOf("[SYSTEM DATA]") + 1, ini.indexOf("PRESET_STATUS=0"));
    }

    @Test
    public void exitSaveAndClosingTheWindowWritePresetStatusZero() throws Exception {
        preset(button(0, "", "", "", "A", 0, 0, 15, 0, 0, 1, 1));
        start();
        // btn_option[7] is Exit and btn_option[6] is Save, as the start test's labels show.
        assertEquals(0, exitStatus(() -> clickButton(set.Pan_bottom.btn_option[7])));
        assertStatusZeroAndOtherKeysKept();

        preset(button(0, "", "", "", "A", 0, 0, 15, 0, 0, 1, 1));
        start();
        assertEquals(0, exitStatus(() -> clickButton(set.Pan_bottom.btn_option[6])));
        assertStatusZeroAndOtherKeysKept();

        preset(button(0, "", "", "", "A", 0, 0, 15, 0, 0, 1, 1));
        // preset() rewrites the settings with PRESET_STATUS=1, so each case starts from 1.
        assertNotEquals(-1, read(settings).indexOf("PRESET_STATUS=1"));
        start();
        assertEquals(0, exitStatus(() -> onEdt(() ->
                frm.dispatchEvent(new WindowEvent(frm, WindowEvent.WINDOW_CLOSING)))));
        assertStatusZeroAndOtherKeysKept();
    }
}
