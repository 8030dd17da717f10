package minlp.stream;

/**
 * Stand-in (stubs/) for the minlp modelling library: the body of a forAll over one index set.
 */
@FunctionalInterface
public interface Action1 {

    void accept(int i) throws Exception;
}
