/*
 * Drives Run.run end to end: each test captures everything printed, including the models' own
 * System.out output, and parses 'name = value' lines to compare objectives and counters with known
 * values. failure returns an exception's message, or null when the run succeeds.
 */
package ProOF.apl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The runner and the models it starts; the optima were solved independently of the stubs. */
public class RunTest {

    /** Runs the runner and returns all it printed. */
    static String run(String... args) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // The runner's stream and System.out share one buffer because the models' print methods
        // write straight to System.out, while results go to the stream that is passed in.
        PrintStream old = System.out, out = new PrintStream(buf, true);
        System.setOut(out);
        try {
            Run.run(args, out);
        } finally {
            // Restoring in finally keeps later tests printing to the console even when a run
            // throws.
            System.setOut(old);
        }
        return buf.toString();
    }

    static double value(String out, String name) {
        // Multiline anchors match a whole line, and the value must be a single non-space token, so
        // 'best = [ ... ]' cannot be parsed this way.
        Matcher m = Pattern.compile("(?m)^" + Pattern.quote(name) + " = (\\S+)$").matcher(out);
        assertTrue(name + " in\n" + out, m.find());
        return Double.parseDouble(m.group(1));
    }

    @Test
    public void listsItsModels() throws Exception {
        // The order follows the indices 0 to 5 of Run.build.
        assertEquals("Misture MODELNEW-Full AmpolaMinlp AmpolaMinlpLinear PotesMinlp AR",
                run().trim().replaceAll("\\s+", " "));
    }

    @Test
    public void mistureReachesItsOptimum() throws Exception {
        String out = run("Misture");
        assertEquals(0.51, value(out, "objective"), 1e-9);
        assertEquals(0.5, value(out, "x[0]"), 1e-6);
        assertEquals(0.0, value(out, "x[1]"), 1e-6);
        assertEquals(0.5, value(out, "x[2]"), 1e-6);
        assertTrue(new File("model.lp").isFile());
    }

    /** Three formulations of the ramp-up model, S = 2. */
    @Test
    public void rampUpModelsReachOneOptimum() throws Exception {
        String out = run("MODELNEW-Full", "instances/ar.dat");
        assertEquals(702.8, value(out, "objective"), 1e-6);
        assertTrue(out.contains("1 1 2 2 2 1"));
        assertEquals(702.8, value(run("AmpolaMinlp", "instances/ar.dat"), "objective"), 1e-6);
        assertEquals(702.8, value(run("AmpolaMinlpLinear", "instances/ar.dat"), "objective"), 1e-6);
    }

    @Test
    public void potesReadsItsInstanceAndSolves() throws Exception {
        assertEquals(584.1333333, value(run("PotesMinlp", "instances/pr.dat"), "objective"), 1e-6);
    }

    @Test
    public void metaheuristicPrintsItsBestAndSavesIt() throws Exception {
        new File("solucao.dat").delete();
        String out = run("AR", "instances/par.dat");
        assertTrue(value(out, "objective") > 0);
        // evolve makes 10 initial and 50 child evaluations, and the fitness test shows that each
        // call counts in either NI or NF.
        assertTrue(value(out, "NI") + value(out, "NF") >= 60);
        assertTrue(out.contains("best = [ "));
        assertTrue(new File("solucao.dat").isFile());
    }

    static String failure(String... args) {
        try {
            run(args);
        } catch (Exception ex) {
            return ex.getMessage();
        }
        return null;
    }

    @Test
    public void unknownNameAndMissingInputFail() {
        assertEquals("unknown model: Nope", failure("Nope"));
        // With no input file, the first request for a file fails, and the message carries the
        // label and extension passed by ARInstance.parameters.
        assertEquals("missing input: Instances for ARampup (.dat)", failure("AmpolaMinlp"));
    }
}
