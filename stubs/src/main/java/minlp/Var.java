package minlp;

import ilog.concert.IloNumVar;

/**
 * Stand-in (stubs/) for the minlp modelling library's variable, a column of the IloCplex
 * stand-in.
 */
public class Var extends Expr {

    Var(IloNumVar var) {
        super(var);
    }
}
