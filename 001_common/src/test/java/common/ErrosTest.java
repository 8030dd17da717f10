/*
 * Checks that fatal, error, print and printf append to an existing log rather than replace it.
 * Errors get a dashed header naming their kind, a date and the stack trace; prints get a date and
 * ' | ' in front.
 */
package common;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ErrosTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The default Date.toString layout: weekday, month, day, time, zone, year.
     */
    static final String DATE = "\\w{3} \\w{3} \\d{2} \\d{2}:\\d{2}:\\d{2} \\S+ \\d{4}";

    @Test
    public void errorsAndPrintsAppendToTheLog() throws Exception {
        File log = tmp.newFile("x.log");
        Files.write(log.toPath(), "earlier\n".getBytes());
        Erros.fatal(log.getPath(), new Exception("first"));
        Erros.error(log.getPath(), new RuntimeException("second"));
        Erros.print(log.getPath(), "plain\n");
        Erros.printf(log.getPath(), "%d-%s\n", 1, "formatted");
        String text = new String(Files.readAllBytes(log.toPath()));
        // (?s) lets .* run across the stack trace's lines.
        assertTrue(text, text.matches("(?s)earlier\n-+\\[fatal error\\]-+\n" + DATE + "\njava.lang.Exception: first\n\tat .*"
                + "-+\\[normal error\\]-+\n" + DATE + "\njava.lang.RuntimeException: second\n\tat .*"
                + "\n-+\n" + DATE + " \\| plain\n" + DATE + " \\| 1-formatted\n"));
    }
}
