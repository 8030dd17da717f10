package minlp.stream;

import minlp.Expr;

/**
 * Stand-in (stubs/) for the minlp modelling library: the term of a sum over one index set.
 */
@FunctionalInterface
public interface Function {

    Expr apply(int i) throws Exception;
}
