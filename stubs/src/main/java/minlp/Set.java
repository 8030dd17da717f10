package minlp;

/**
 * Stand-in (stubs/) for the minlp modelling library's index set: the range 0..size()-1.
 */
public class Set {

    private final int size;

    Set(int size) {
        this.size = size;
    }

    public int size() {
        return size;
    }
}
