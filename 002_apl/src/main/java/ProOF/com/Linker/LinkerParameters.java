package ProOF.com.Linker;

/**
 * The parameters of a run: its input file, when one was given.
 */
public class LinkerParameters {

    private final java.io.File input;

    public LinkerParameters(java.io.File input) {
        this.input = input;
    }

    /**
     * Every request gets the same single input, whatever its name or extensions; with none it
     * throws, e.g. "missing input: Instances for ARampup (.dat)".
     */
    public java.io.File File(String name, String description, String[] extensions) throws Exception {
        if (input == null) {
            throw new Exception("missing input: " + name + " (." + String.join(", .", extensions) + ")");
        }
        return input;
    }
}
