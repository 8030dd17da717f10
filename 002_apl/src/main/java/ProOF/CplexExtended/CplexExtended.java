/*
 * Extends the solver with builders for arrays of binary and bounded continuous variables up to
 * three dimensions, and with two helpers for linear sums. Each higher-dimensional builder calls
 * the next lower one once per first index with a longer name prefix, so numVarArray(2, 3, 0, 1,
 * "x") yields elements named x[0][0] through x[1][2].
 */
package ProOF.CplexExtended;

import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.cplex.IloCplex;

/**
 * The solver with array builders (elements named like Sit[i][t]) and sum helpers.
 */
public class CplexExtended extends IloCplex {

    public IloNumVar[][] boolVarArray(int a, int b, String name) {
        IloNumVar[][] v = new IloNumVar[a][b];
        for (int i = 0; i < a; i++) {
            for (int j = 0; j < b; j++) v[i][j] = boolVar(name + "[" + i + "][" + j + "]");
        }
        return v;
    }

    public IloNumVar[][][] boolVarArray(int a, int b, int c, String name) {
        IloNumVar[][][] v = new IloNumVar[a][][];
        // Each slice gets the prefix name[i], so element [i][j][k] ends up named name[i][j][k].
        for (int i = 0; i < a; i++) v[i] = boolVarArray(b, c, name + "[" + i + "]");
        return v;
    }

    public IloNumVar[] numVarArray(int a, double lb, double ub, String name) {
        IloNumVar[] v = new IloNumVar[a];
        for (int i = 0; i < a; i++) v[i] = numVar(lb, ub, name + "[" + i + "]");
        return v;
    }

    public IloNumVar[][] numVarArray(int a, int b, double lb, double ub, String name) {
        IloNumVar[][] v = new IloNumVar[a][];
        for (int i = 0; i < a; i++) v[i] = numVarArray(b, lb, ub, name + "[" + i + "]");
        return v;
    }

    public IloNumVar[][][] numVarArray(int a, int b, int c, double lb, double ub, String name) {
        IloNumVar[][][] v = new IloNumVar[a][][];
        for (int i = 0; i < a; i++) v[i] = numVarArray(b, c, lb, ub, name + "[" + i + "]");
        return v;
    }

    /** sum + coef*expr; a null sum starts a new expression. */
    public IloNumExpr SumProd(IloNumExpr sum, double coef, IloNumExpr expr) {
        // With null as the seed, a loop can gather terms without a starting expression: a first
        // call gives 2*x, and passing that back with 3 and y gives 2*x + 3*y.
        return sum == null ? prod(coef, expr) : sum(sum, prod(coef, expr));
    }

    public IloNumExpr Sum(IloNumExpr[] e) {
        return sum(e);
    }
}
