/*
 * Zips a tree and checks that unzip restores it in a folder named after the source, inside the
 * target, with the same bytes and with empty folders kept. A second unzip of the same Zip writes
 * nothing yet still returns the target. An entry named '..' is refused with an IOException before
 * anything is written.
 */
package common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates missing parent folders and returns the file; ManipFileTest uses it too.
     */
    static File write(File dir, String name, String text) throws IOException {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    @Test
    public void aTreeIsRestoredElsewhereWithTheSameBytesOnce() throws Exception {
        File src = tmp.newFolder("src");
        write(src, "a.txt", "alpha");
        write(src, "d/b.bin", "\0\1\2");
        write(src, "d/e/c.txt", "gamma");
        new File(src, "empty").mkdir();
        Zip zip = new Zip(src);

        File out = tmp.newFolder("out");
        assertEquals(new File(out, "src"), zip.unzip(out));
        for (String name : new String[] {"a.txt", "d/b.bin", "d/e/c.txt"}) {
            assertArrayEquals(name, Files.readAllBytes(new File(src, name).toPath()), Files.readAllBytes(new File(out, "src/" + name).toPath()));
        }
        assertTrue(new File(out, "src/empty").isDirectory());
        // Three, since listFiles counts files only and the empty folder is not among them.
        assertEquals(3, ManipFile.listFiles(new File(out, "src")).size());

        File again = new File(tmp.getRoot(), "again");
        assertEquals(again, zip.unzip(again));
        assertFalse(again.exists());
    }

    @Test
    public void anEntryLeavingTheTargetIsRefused() throws Exception {
        new File(tmp.newFolder("t"), "x").mkdir();
        // Named "..", the entry would be restored above the target.
        Zip zip = new Zip(new File(tmp.getRoot(), "t/x/.."));
        File out = tmp.newFolder("out");
        try {
            zip.unzip(out);
            fail();
        } catch (IOException ex) {
            assertEquals("Invalid entry name '..'", ex.getMessage());
        }
        // The refused entry left the target empty.
        assertEquals(0, out.list().length);
    }
}
