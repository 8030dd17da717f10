package minlp.stream;

import minlp.Expr;

/**
 * Stand-in (stubs/) for the minlp modelling library: the term of a sum over four index sets.
 */
@FunctionalInterface
public interface Function4 {

    Expr apply(int i, int j, int k, int l) throws Exception;
}
