package minlp.stream;

/**
 * Stand-in (stubs/) for the minlp modelling library: the body of a forAll over four index sets.
 */
@FunctionalInterface
public interface Action4 {

    void accept(int i, int j, int k, int l) throws Exception;
}
