/*
 * Drives the Versions, Batches, LocalHost and Results tabs against the version folder that a build
 * of 002_apl leaves and one of its instances. The batch run test starts real runner processes in a
 * temporary workspace and polls the LocalHost table until both jobs read done. The last test
 * reaches sTable only through a Batches subclass that records what its handlers receive.
 */
package ProOF.Client.Windows;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ProOF.Client.Windows.Batches.wBatch;
import ProOF.Client.Windows.LocalHost.wLocalHost;
import ProOF.Client.Windows.Versions.wVersion;
import ProOF.Manager.Inputs.InputManager;

import client1.CodeManager2;
import client1.ModelManager;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The tabs with their managers, on the version folder that 'mvn package' leaves. */
public class TabsTest {

    static final File VERSION = new File("../002_apl/target/version");
    /**
     * Absolute, so the batch line carries the same path that the reopened row must equal.
     */
    static final File AR = new File("../002_apl/instances/ar.dat").getAbsoluteFile();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    File batchFile() throws Exception {
        File f = tmp.newFile();
        // Two runs: Misture with no input, then AmpolaMinlp with AR after a space.
        Files.write(f.toPath(), Arrays.asList("Misture", "AmpolaMinlp " + AR));
        return f;
    }

    static wBatch batch(Windows window, ModelManager models) throws Exception {
        // The null window, choosers and managers are left unset because the tests that use this
        // helper call run only where it throws before reaching them.
        return new wBatch(window, wDefines.obj().layout_center, null, null, new InputManager(), null, null, models);
    }

    /**
     * Returns run's message, or null when run completes.
     */
    static String failure(wBatch batch) {
        try {
            batch.run();
        } catch (Exception ex) {
            return ex.getMessage();
        }
        return null;
    }

    @Test
    public void aVersionFolderListsTheRunnersModels() throws Exception {
        CodeManager2 code = new CodeManager2();
        wVersion versions = new wVersion(wDefines.obj().layout_center, new JFileChooser(), code, new ModelManager(code));
        versions.automatic(VERSION);
        // The runner's output lines, joined by ', ' as automatic shows them.
        assertEquals("Misture, MODELNEW-Full, AmpolaMinlp, AmpolaMinlpLinear, PotesMinlp, AR", versions.Table()[0][1]);
        assertEquals(VERSION, code.current());
        try {
            // tmp's root holds no jar, so automatic throws from code.add, and neither the table
            // nor the version in use changes.
            versions.automatic(tmp.getRoot());
        } catch (Exception ex) {
            assertTrue(ex.getMessage().endsWith("is no version: it holds no jar"));
        }
        assertEquals(1, versions.Table().length);
        assertEquals(VERSION, code.current());
    }

    @Test
    public void aBatchSavedAndOpenedKeepsItsRuns() throws Exception {
        CodeManager2 code = new CodeManager2();
        wBatch batch = batch(null, new ModelManager(code));
        // Checked first with no version, then with a version but no row, matching the order of
        // run's checks.
        assertEquals("no version: add one in Versions", failure(batch));
        code.add(VERSION);
        assertEquals("no run: add inputs or open a batch", failure(batch));
        batch.open(batchFile());
        batch.save(new File(tmp.getRoot(), "saved"));
        wBatch again = batch(null, new ModelManager(code));
        // save added .bat to the name.
        again.open(new File(tmp.getRoot(), "saved.bat"));
        // Misture's empty input survives the round trip as "".
        assertArrayEquals(new Object[][] {{"Misture", ""}, {"AmpolaMinlp", AR.getPath()}}, again.Table());
    }

    /** Batches runs each line as a local job, LocalHost shows them until done, each with its own new log. */
    @Test
    public void aBatchRunsAsLocalJobsThatEndDone() throws Exception {
        CodeManager2 code = new CodeManager2();
        code.add(VERSION);
        Windows window = WindowsTest.build(code, tmp.getRoot());
        wBatch batch = (wBatch) WindowsTest.tabs().getComponentAt(1);
        batch.open(batchFile());
        // Pre-creating 1-Misture.log makes the first job's createNewFile fail, so the counter
        // moves on. Misture then logs to 2-Misture.log, and AmpolaMinlp, at count 3, logs to
        // 3-AmpolaMinlp.log.
        File earlier = tmp.newFile("1-Misture.log");
        Files.write(earlier.toPath(), Arrays.asList("objective = 1"));
        batch.run();
        assertEquals(2, WindowsTest.tabs().getSelectedIndex());
        wLocalHost local = (wLocalHost) WindowsTest.tabs().getComponentAt(2);
        // Polls every 100 ms, at most 600 times or about a minute, until the table's text holds
        // two done states.
        for (int k = 0; k < 600 && !Arrays.deepToString(local.Table()).matches(".*done.*done.*"); k++) Thread.sleep(100);
        Object[][] jobs = local.Table();
        assertEquals("done", jobs[0][2]);
        assertEquals("done", jobs[1][2]);
        // The earlier log is left untouched.
        assertEquals(Arrays.asList("objective = 1"), Files.readAllLines(earlier.toPath()));
        assertTrue(new String(Files.readAllBytes(new File(tmp.getRoot(), "2-Misture.log").toPath())).contains("objective = 0.51"));
        assertTrue(new String(Files.readAllBytes(new File(tmp.getRoot(), "3-AmpolaMinlp.log").toPath())).contains("objective = 702.8"));
    }

    @Test
    public void resultsShowTheNameValueLinesOfALog() throws Exception {
        File log = tmp.newFile("1-Misture.log");
        Files.write(log.toPath(), Arrays.asList("solve: OPTIMAL", "x[0] = 0.500000", "objective = 0.51"));
        wResults results = new wResults(wDefines.obj().layout_center);
        results.open(log);
        // 'solve: OPTIMAL' has no ' = ' and yields no row.
        assertArrayEquals(new Object[][] {{"1-Misture.log", "x[0]", "0.500000"}, {"1-Misture.log", "objective", "0.51"}}, results.Table());
    }

    /** sTable, through the Batches table. */
    @Test
    public void tableSnapshotsAndItsButtonsReachTheirHandlers() throws Exception {
        List<Object> seen = new ArrayList<>();
        // Only open and a button click are used, so the null window, choosers and managers are
        // never reached.
        wBatch batch = new wBatch(null, wDefines.obj().layout_center, null, null, null, null, null, null) {
            @Override
            public void BtmClick(ActionEvent e, int index) throws Exception {
                seen.add(index);
                throw new Exception("thrown");
            }

            @Override
            public void CatchThrowable(Throwable ex) {
                seen.add(ex.getMessage());
            }
        };
        batch.open(batchFile());
        // Table() is a snapshot: before keeps its 2 rows after the second open brings the table to
        // 4.
        Object[][] before = batch.Table();
        batch.open(batchFile());
        assertEquals(2, before.length);
        assertEquals(4, batch.Table().length);
        ((JButton) ((JPanel) batch.getComponent(2)).getComponent(3)).doClick();
        // The fourth button of the panel at component 2 passed index 3 to BtmClick, and the
        // exception it threw reached CatchThrowable.
        assertEquals(Arrays.asList(3, "thrown"), seen);
    }
}
