package minlp.stream;

import minlp.Expr;

/**
 * Stand-in (stubs/) for the minlp modelling library: the term of a sum over two index sets.
 */
@FunctionalInterface
public interface Function2 {

    Expr apply(int i, int j) throws Exception;
}
