/*
 * Checks ManipFile's copy, length, listFiles, delete, deleteContent, last and mkdirs on a small
 * tree. The tree's sizes and modification times are fixed before each test, so byte counts and
 * newest times can be checked exactly.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FilenameFilter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ManipFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static final FilenameFilter TXT = (dir, name) -> name.endsWith(".txt");

    File src;

    /** a.txt (3 bytes), b.log (5), d/c.txt (7). */
    @Before
    public void tree() throws Exception {
        src = tmp.newFolder("src");
        // The files get distinct times: 1,000,000 for a.txt, 3,000,000 for b.log and 2,000,000 for
        // c.txt. Both folders get 1,000, older than any file, so a folder's time never wins in
        // last.
        ZipTest.write(src, "a.txt", "aaa").setLastModified(1_000_000);
        ZipTest.write(src, "b.log", "bbbbb").setLastModified(3_000_000);
        ZipTest.write(src, "d/c.txt", "ccccccc").setLastModified(2_000_000);
        new File(src, "d").setLastModified(1_000);
        src.setLastModified(1_000);
    }

    @Test
    public void copyReturnsTheBytesItCopied() throws Exception {
        File all = new File(tmp.getRoot(), "all");
        // All three files: 3 + 5 + 7 = 15 bytes.
        assertEquals(15, ManipFile.copy(src, all));
        assertEquals(3, ManipFile.listFiles(all).size());

        File top = new File(tmp.getRoot(), "top");
        // With false only the top-level a.txt is copied, 3 bytes. With true, c.txt inside d is
        // added for 3 + 7 = 10, and b.log is filtered out.
        assertEquals(3, ManipFile.copy(src, top, false, TXT));
        assertEquals(1, top.list().length);

        File txt = new File(tmp.getRoot(), "txt");
        assertEquals(10, ManipFile.copy(src, txt, true, TXT));
        assertTrue(new File(txt, "d/c.txt").isFile());
        assertFalse(new File(txt, "b.log").exists());
    }

    @Test
    public void lengthCountsFilesOnlyWhenAsked() throws Exception {
        // true counts files at every depth, 15; false counts only the top level, 3 + 5 = 8; with
        // TXT, a.txt and c.txt give 10.
        assertEquals(15, ManipFile.length(src, true));
        assertEquals(8, ManipFile.length(src, false));
        assertEquals(10, ManipFile.length(src, true, TXT));
        // The plain length adds the directories' own entries.
        assertEquals(15 + src.length() + new File(src, "d").length(), ManipFile.length(src));
    }

    @Test
    public void listFilesGivesFilesOnly() {
        assertEquals(3, ManipFile.listFiles(src).size());
        for (File f : ManipFile.listFiles(src)) assertTrue(f.isFile());
    }

    @Test
    public void deleteContentKeepsTheRootAndDeleteDoesNot() {
        assertTrue(ManipFile.deleteContent(src));
        assertTrue(src.isDirectory());
        assertEquals(0, src.list().length);
        assertTrue(ManipFile.delete(src));
        assertFalse(src.exists());
        // Deleting what no longer exists returns false.
        assertFalse(ManipFile.delete(src));
    }

    @Test
    public void lastFiltersTheTopLevelOnly() {
        // The newest file over the whole tree is b.log.
        assertEquals(3_000_000, ManipFile.last(src));
        // b.log is filtered out; d, which the filter rejects, is entered unfiltered.
        assertEquals(2_000_000, ManipFile.last(src, f -> f.getName().endsWith(".txt")));
    }

    @Test
    public void mkdirsRefusesAPathThatIsAFile() throws Exception {
        // The returned directory is the path under the base.
        assertEquals(new File(src, "x/y"), ManipFile.mkdirs(src, "x/y"));
        assertTrue(new File(src, "x/y").isDirectory());
        try {
            ManipFile.mkdirs(new File(src, "a.txt"), "z");
            fail();
        } catch (Exception ex) {
            assertTrue(ex.getMessage().startsWith("Not is a directory"));
        }
    }
}
