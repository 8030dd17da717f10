package minlp.stream;

/**
 * Stand-in (stubs/) for the minlp modelling library: the body of a forAll over two index sets.
 */
@FunctionalInterface
public interface Action2 {

    void accept(int i, int j) throws Exception;
}
