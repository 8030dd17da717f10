package minlp.stream;

import minlp.Expr;

/**
 * Stand-in (stubs/) for the minlp modelling library: the term of a sum over three index sets.
 */
@FunctionalInterface
public interface Function3 {

    Expr apply(int i, int j, int k) throws Exception;
}
