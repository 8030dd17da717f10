/*
 * Builds the full window with fresh managers and a temporary workspace. It checks the five tab
 * titles, that Windows.show selects a tab, and that each settings checkbox flips one of Windows'
 * static flags. The frame is taken as the last one in Frame.getFrames, the one built most
 * recently.
 */
package ProOF.Client.Windows;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import ProOF.Client.Swing.sFrame;
import ProOF.Client.Swing.sTabbedPane;
import ProOF.Manager.Inputs.InputManager;
import ProOF.Manager.LocalJobs.LocalJobManager;
import ProOF.Manager.ServerJobs.ServerJobManager;

import client1.CodeManager2;
import client1.ModelManager;

import java.awt.Frame;
import java.io.File;

import javax.swing.JCheckBox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs under a display (xvfb-run). */
public class WindowsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static Windows build(CodeManager2 code, File work_space) throws Exception {
        return Windows.build(new InputManager(), new LocalJobManager(work_space), new ServerJobManager(), code, new ModelManager(code), work_space);
    }

    /** The tabs of the frame built last. */
    static sTabbedPane tabs() {
        Frame[] frames = Frame.getFrames();
        // The tabbed pane is the content pane's first component.
        return (sTabbedPane) ((sFrame) frames[frames.length - 1]).getContentPane().getComponent(0);
    }

    @Test
    public void buildMakesTheFiveTabsAndShowSelectsOne() throws Exception {
        Windows window = build(new CodeManager2(), tmp.getRoot());
        sTabbedPane tabs = tabs();
        String[] titles = {"Versions", "Batches", "LocalHost", "Results", "Settings"};
        assertEquals(titles.length, tabs.getTabCount());
        // Going from the last tab down makes each show move the selection away from the tab
        // selected before it.
        for (int i = titles.length - 1; i >= 0; i--) {
            assertEquals(titles[i], tabs.getTitleAt(i));
            window.show(i);
            assertEquals(i, tabs.getSelectedIndex());
        }
    }

    @Test
    public void settingsBoxesAnswerThroughWindows() throws Exception {
        build(new CodeManager2(), tmp.getRoot());
        wSettings settings = (wSettings) tabs().getComponentAt(4);
        // Only is_log starts true; the order matches checkboxes 0 to 3.
        boolean[] expected = {false, false, true, false};
        // At k = 0 the starting flags are checked; each later k clicks box k-1 and flips its
        // expected value, so each box is toggled once.
        for (int k = 0; k <= 4; k++) {
            if (k > 0) {
                ((JCheckBox) settings.getComponent(k - 1)).doClick();
                expected[k - 1] = !expected[k - 1];
            }
            assertArrayEquals(expected, new boolean[] {Windows.is_fast(), Windows.compiler_print(), Windows.is_log(), Windows.is_debug()});
        }
    }
}
