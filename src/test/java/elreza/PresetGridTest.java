/*
 * Starts the editor on a four-button preset spread over two pages, then drives the grid with
 * synthetic drags, clicks, key presses and option button clicks. It checks spans, texts and the
 * stored selection through the page attributes. On page 0, A is 1x1 at (0,0), B is 2x2 at (0,2)
 * and D is 1x1 at (3,1); C sits at (4,7) on page 1. Option 0 resizes, 1 moves and 3 deletes.
 */
package elreza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import org.junit.Before;
import org.junit.Test;

import welleLin.CellFont;
import welleLin.CellText;
import welleLin.ColoredCell;

/** The grid's jobs, through the editor as ClsDllCallmain.main starts it. */
public class PresetGridTest extends EditorTestBase {

    @Before
    public void startEditor() throws Exception {
        // The PAGES line names page 0 "P1" and page 1 "P2" and leaves the others blank.
        preset("PAGES\tP1\tP2\t\t\t\t\t\t",
               button(0, "a1", "a2", "a3", "A", 1, 6, 2, 0, 0, 1, 1),
               button(0, "", "", "", "B", 0, 12, 15, 2, 0, 2, 2),
               button(0, "d1", "d2", "d3", "D", 2, 5, 9, 1, 3, 1, 1),
               button(1, "", "", "", "C", 0, 12, 15, 7, 4, 1, 1));
        start();
    }

    private void assertSelected(int row, int col) {
        assertEquals(row, table.getSelectedRowFnV());
        assertEquals(col, table.getSelectedColumnFnV());
    }

    private void toggle(int option) throws Exception {
        clickButton(set.Pan_bottom.btn_option[option]);
    }

    /** Text, font size, colours and call codes of D, wherever it stands. */
    private void assertIsD(int page, int row, int col) {
        assertEquals("D", text(page, row, col));
        // These are the values the editor gives D from its preset fields, so a moved D must carry
        // every one of them.
        assertEquals(35, ((CellFont) page(page)).getFont(row, col).getSize());
        assertEquals(new Color(102, 204, 102), ((ColoredCell) page(page)).getBackground(row, col));
        assertEquals(Color.red, ((ColoredCell) page(page)).getForeground(row, col));
        for (int i = 0; i < 3; i++) {
            assertEquals("d" + (i + 1), ((CellText) page(page)).getCallCode(row, col, i));
        }
    }

    @Test
    public void clickAndDragOnEmptyCellsMakeButtonsButNotOverAButton() throws Exception {
        click(4, 0);
        assertArrayEquals(new int[] {1, 1}, span(0, 4, 0));
        assertSelected(4, 0);

        drag(2, 5, 3, 6);
        assertArrayEquals(new int[] {2, 2}, span(0, 2, 5));
        assertArrayEquals(new int[] {-1, -1}, span(0, 3, 6));
        assertSelected(2, 5);

        // The rectangle from (1,1) to (2,3) takes in B's cells (1,2) and (1,3), so no button is
        // made and the selection is cleared.
        drag(2, 1, 1, 3);
        assertArrayEquals(new int[] {0, 0}, span(0, 2, 1));
        assertArrayEquals(new int[] {0, 0}, span(0, 2, 3));
        assertFalse(table.isSelected());
    }

    @Test
    public void clickOnAButtonSelectsItAndTabWalksTheButtons() throws Exception {
        // (1,3) is covered by B, so the click lands on B's top-left cell (0,2).
        click(1, 3);
        assertSelected(0, 2);
        assertArrayEquals(new int[] {2, 2}, span(0, 0, 2));
        for (int i = 0; i < 4; i++) {
            assertTrue(set.Pan_bottom.IsBtnEnabled(i));
        }
        key(KeyEvent.VK_TAB, 0);
        // Tab and Shift+Tab walk the buttons in row order of their top-left cells: A (0,0), B
        // (0,2), D (3,1).
        assertSelected(3, 1);
        key(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK);
        assertSelected(0, 2);
        key(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK);
        assertSelected(0, 0);
        // Delete acts on the button Tab went to
        key(KeyEvent.VK_TAB, 0);
        toggle(3);
        assertArrayEquals(new int[] {0, 0}, span(0, 0, 2));
        assertArrayEquals(new int[] {0, 0}, span(0, 1, 3));
        assertFalse(table.isSelected());
    }

    @Test
    public void resizeGrowsAtMostThreeCellsShrinksAndStaysOnCollision() throws Exception {
        click(0, 0);
        toggle(0);
        // The click at (4,1) would make A five rows tall, but A stops at three rows and reaches
        // column 1. It keeps its text and call codes, and the option button is released.
        click(4, 1);
        assertArrayEquals(new int[] {3, 2}, span(0, 0, 0));
        assertEquals("A", text(0, 0, 0));
        assertEquals("a3", ((CellText) page(0)).getCallCode(0, 0, 2));
        assertFalse(set.Pan_bottom.IsBtnSelected(0));

        toggle(0);
        // A click inside the button shrinks it to end at (1,0), which frees (0,1).
        click(1, 0);
        assertArrayEquals(new int[] {2, 1}, span(0, 0, 0));
        assertArrayEquals(new int[] {0, 0}, span(0, 0, 1));

        toggle(0);
        // Growing to column 2 would run into B, so A keeps its 2x1 span, B is untouched, and A
        // stays selected.
        click(1, 2);
        assertArrayEquals(new int[] {2, 1}, span(0, 0, 0));
        assertArrayEquals(new int[] {2, 2}, span(0, 0, 2));
        assertSelected(0, 0);
    }

    @Test
    public void moveToAnEmptyCellOnThisOrAnotherPageButNotOntoAButton() throws Exception {
        click(3, 1);
        toggle(1);
        click(4, 6);
        assertIsD(0, 4, 6);
        assertArrayEquals(new int[] {0, 0}, span(0, 3, 1));
        assertSelected(4, 6);

        toggle(1);
        // (1,3) lies in B, so D stays at (4,6).
        click(1, 3);
        assertArrayEquals(new int[] {1, 1}, span(0, 4, 6));
        assertArrayEquals(new int[] {2, 2}, span(0, 0, 2));

        toggle(1);
        clickButton(set.btn_page[1]);
        // The move option stays on across the page switch, so the next click lands D on page 1 and
        // clears it from page 0.
        assertTrue(set.Pan_bottom.IsBtnEnabled(1));
        click(0, 0);
        assertIsD(1, 0, 0);
        assertArrayEquals(new int[] {0, 0}, span(0, 4, 6));
        assertEquals(1, table.getSelectedPageFnV());
    }

    @Test
    public void ctrlArrowsMoveOneCellKeepingAllButStopAtTheEdgeAndAtAButton() throws Exception {
        click(3, 1);
        key(KeyEvent.VK_LEFT, KeyEvent.CTRL_DOWN_MASK);
        assertIsD(0, 3, 0);
        // Column 0 is the edge, so the second Ctrl+Left leaves D in place.
        key(KeyEvent.VK_LEFT, KeyEvent.CTRL_DOWN_MASK);
        assertIsD(0, 3, 0);
        key(KeyEvent.VK_UP, KeyEvent.CTRL_DOWN_MASK);
        key(KeyEvent.VK_UP, KeyEvent.CTRL_DOWN_MASK);
        assertIsD(0, 1, 0);
        // A at (0,0) blocks the third Ctrl+Up, and A stays as it was.
        key(KeyEvent.VK_UP, KeyEvent.CTRL_DOWN_MASK);
        assertIsD(0, 1, 0);
        assertEquals("A", text(0, 0, 0));
        key(KeyEvent.VK_RIGHT, KeyEvent.CTRL_DOWN_MASK);
        key(KeyEvent.VK_DOWN, KeyEvent.CTRL_DOWN_MASK);
        assertIsD(0, 2, 1);
        // The selection follows D through each step.
        assertSelected(2, 1);
    }

    @Test
    public void pageButtonsSwitchPagesAndTheNameBoxNamesThePage() throws Exception {
        assertEquals("P1", set.txt_page_name.getText());
        clickButton(set.btn_page[1]);
        assertEquals(1, set.model_preset.getCurrentPage());
        assertEquals("C", table.getValueAt(4, 7));
        assertEquals("P2", set.txt_page_name.getText());

        clickButton(set.btn_page[2]);
        onEdt(() -> {
            set.txt_page_name.setText("Drinks");
            for (FocusListener l : set.txt_page_name.getFocusListeners()) {
                // The name is stored when the box loses focus, cut to the four characters the box
                // takes, and shown on the page button; other pages keep their names.
                l.focusLost(new FocusEvent(set.txt_page_name, FocusEvent.FOCUS_LOST));
            }
        });
        assertEquals("Drin", set.model_preset.getCurrentPageName(2));
        assertEquals("Drin", set.btn_page[2].getText());
        assertEquals("P1", set.model_preset.getCurrentPageName(0));
    }
}
