package ProOF.com.Linker;

import java.io.PrintStream;

/**
 * Writes each result as a line 'name = value'.
 */
public class LinkerResults {

    private final PrintStream out;

    public LinkerResults(PrintStream out) {
        this.out = out;
    }

    public void write(String name, Object value) {
        // The value prints through its toString, so a cAR prints as its slot list.
        out.println(name + " = " + value);
    }
}
