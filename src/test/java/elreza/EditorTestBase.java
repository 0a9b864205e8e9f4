package elreza;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import welleLin.CellSpan;
import welleLin.CellText;
import welleLin.MultiSpanCellTable;

/** Writes the stand-in's settings and data files, starts the editor as main does, and drives it. */
public abstract class EditorTestBase {
    static {
        // MouseEvent's class initialization takes the toolkit's lock: done here, before any
        // window, it can't meet the toolkit thread holding that lock while it waits for the class
        new MouseEvent(new java.awt.Label(), MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, 1, false);
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JWPRT_INI must be set, because new File(null) throws and every test fails while its fields
     * are built.
     */
    protected final File settings = new File(System.getenv("JWPRT_INI"));
    /**
     * Relative, so the log lies in the working directory.
     */
    protected final File log = new File("Preset.log");
    protected File preset;
    protected Cls_frm_main frm;
    protected Cls_set_preset set;
    protected MultiSpanCellTable table;

    /** A preset line: page, call1-3, text, size, back, fore, column, row, height, width. */
    protected static String button(Object... fields) {
        StringBuilder b = new StringBuilder("BUTTON");
        for (Object f : fields) {
            b.append('\t').append(f);
        }
        return b.toString();
    }

    protected File write(String name, String... lines) throws Exception {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        return f;
    }

    protected List<String> read(File f) throws Exception {
        return Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
    }

    /** The settings: the resource INI, the preset file and the given [ENGINE] lines. */
    protected void engine(String... lines) throws Exception {
        // Jwres.ini must be a plain file beside ClsDllCallmain on the class path. Inside a jar,
        // toURI gives no file path.
        String res = new File(ClsDllCallmain.class.getResource("Jwres.ini").toURI()).getPath();
        // preset must be set first; otherwise FILE= reads "null".
        StringBuilder b = new StringBuilder("[ENGINE]\nRESINI=" + res + "\nFILE=" + preset + "\n");
        for (String l : lines) {
            b.append(l).append('\n');
        }
        // [SYSTEM DATA] comes after the ENGINE lines. The tests expect PRESET_STATUS on the line
        // right after that heading.
        b.append("[SYSTEM DATA]\nPRESET_STATUS=1\nPRESET_MODE=2\n");
        Files.write(settings.toPath(), b.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A database of n items: Code K1.., Name Item 1.. */
    protected File items(int n) throws Exception {
        // items(23) writes a header line and then K1,Item 1 through K23,Item 23. It overwrites any
        // earlier db1.csv.
        String[] lines = new String[n + 1];
        lines[0] = "Code,Name";
        for (int i = 1; i <= n; i++) {
            lines[i] = "K" + i + ",Item " + i;
        }
        return write("db1.csv", lines);
    }

    protected void preset(String... lines) throws Exception {
        preset = write("test.prs", lines);
        engine("DB1=" + write("db1.csv", "Code,Name", "C1,One", "C2,Two"), "DB1CODE=0");
    }

    /** Starts the editor through ClsDllCallmain.main and takes its window. */
    protected Cls_frm_main start() throws Exception {
        ClsDllCallmain.main(new String[0]);
        // An empty task waits until the events queued by main have run, so the window exists.
        onEdt(() -> { });
        // With several visible frames, the last in Frame.getFrames order is kept. With none, the
        // next line throws.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof Cls_frm_main && f.isVisible()) {
                frm = (Cls_frm_main) f;
            }
        }
        set = frm.Pan_set_preset;
        table = set.tab_preset;
        return frm;
    }

    @After
    public void closeWindows() throws Exception {
        // Every window is disposed, so no visible frame is left for the next test's start to pick
        // up.
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    protected static void onEdt(Runnable r) throws Exception {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (InvocationTargetException e) {
            // The test sees the task's own exception. Any other cause stays wrapped in the
            // InvocationTargetException.
            throw (Exception) (e.getCause() instanceof Exception ? e.getCause() : e);
        }
    }

    /**
     * A SecurityException, so System.exit throws it instead of ending the JVM.
     */
    static class ExitCalled extends SecurityException {
    }

    public interface Action {
        void run() throws Exception;
    }

    private static volatile int exitCalled;

    /**
     * The status that the action passed to System.exit, or -1 when it didn't end the program.
     * The program's own catch blocks may go on after the exit, as they never did before.
     */
    @SuppressWarnings("removal")
    protected static int exitStatus(Action a) throws Exception {
        exitCalled = -1;
        // checkPermission allows everything else, including setting the manager back to null in
        // the finally block. This needs a JVM that still allows setSecurityManager.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
            }

            public void checkExit(int status) {
                // On the event thread, the throw comes back from onEdt as ExitCalled. exitCalled
                // is volatile because it may be written on that other thread.
                exitCalled = status;
                throw new ExitCalled();
            }
        });
        try {
            a.run();
        } catch (ExitCalled e) {
            // the status is kept
        } finally {
            System.setSecurityManager(null);
        }
        return exitCalled;
    }

    protected Point center(int row, int col) {
        Rectangle r = table.getCellRect(row, col, false);
        return new Point(r.x + r.width / 2, r.y + r.height / 2);
    }

    private void mouse(int id, Point p) {
        // Press and drag carry button 1 down. The release carries no mask.
        int mods = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
        // Dispatched straight to the table, not queued, so the caller must already be on the event
        // thread.
        table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), mods,
                p.x, p.y, 1, false, MouseEvent.BUTTON1));
    }

    /** A press on one cell, a drag to another and the release there. */
    protected void drag(int row0, int col0, int row1, int col1) throws Exception {
        onEdt(() -> {
            // All three events run in one task, so nothing else runs between press and release.
            mouse(MouseEvent.MOUSE_PRESSED, center(row0, col0));
            mouse(MouseEvent.MOUSE_DRAGGED, center(row1, col1));
            mouse(MouseEvent.MOUSE_RELEASED, center(row1, col1));
        });
    }

    protected void click(int row, int col) throws Exception {
        drag(row, col, row, col);
    }

    protected void key(int code, int modifiers) throws Exception {
        // Only KEY_PRESSED is sent; there is no typed or released event.
        onEdt(() -> table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED)));
    }

    protected void clickButton(javax.swing.AbstractButton b) throws Exception {
        onEdt(b::doClick);
    }

    protected CellSpan page(int page) {
        return (CellSpan) set.model_preset.getCellAttribute(page);
    }

    protected int[] span(int page, int row, int col) {
        return page(page).getSpan(row, col);
    }

    protected String text(int page, int row, int col) {
        return ((CellText) page(page)).getText(row, col);
    }

    /**
     * Looks only at direct children and returns the first match, or null.
     */
    protected static Component find(java.awt.Container c, Class<?> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return child;
            }
        }
        return null;
    }
}
