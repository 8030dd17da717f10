package minlp.stream;

/**
 * Stand-in (stubs/) for the minlp modelling library: the body of a forAll over three index sets.
 */
@FunctionalInterface
public interface Action3 {

    void accept(int i, int j, int k) throws Exception;
}
