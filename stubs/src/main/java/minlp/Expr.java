package minlp;

import ilog.concert.IloNumExpr;

/**
 * Stand-in (stubs/) for the minlp modelling library's linear expression, held as an expression
 * of the IloCplex stand-in.
 */
public class Expr {

    final IloNumExpr expr;

    Expr(IloNumExpr expr) {
        this.expr = expr;
    }
}
