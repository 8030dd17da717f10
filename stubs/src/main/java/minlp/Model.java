/*
 * Turns index sets, lambda sums and forAll loops into plain loops over 0..size()-1, names each
 * array variable by its base name plus one bracketed index per dimension, and hands every row,
 * objective, solve and read straight to a single IloCplex, so that stub's behaviour holds here
 * too. linerizedProd bounds a free column v between L*y and U*y and between x - U*(1-y) and x -
 * L*(1-y), taking U as 1e4 when x has no upper bound.
 */
package minlp;

import ilog.concert.IloException;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.cplex.IloCplex;

import minlp.stream.Action1;
import minlp.stream.Action2;
import minlp.stream.Action3;
import minlp.stream.Action4;
import minlp.stream.Function;
import minlp.stream.Function2;
import minlp.stream.Function3;
import minlp.stream.Function4;

/**
 * Stand-in (stubs/) for the minlp modelling library's model: sets, sums and rows written with
 * lambdas, each handed on to the IloCplex stand-in, which solves through ojAlgo.
 */
public class Model {

    /** Bound on x in linerizedProd when x has no upper bound of its own. */
    private static final double BIG_M = 1e4;

    private IloCplex cpx = new IloCplex();

    public Set range(int n) {
        return new Set(n);
    }

    public Var numVar(double lb, double ub, String name) {
        return new Var(cpx.numVar(lb, ub, name));
    }

    private Var[] vars(Set a, double lb, double ub, boolean bool, String name) {
        Var[] v = new Var[a.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = new Var(bool ? cpx.boolVar(name + "[" + i + "]") : cpx.numVar(lb, ub, name + "[" + i + "]"));
        }
        return v;
    }

    public Var[] numVarArray(Set a, double lb, double ub, String name) {
        return vars(a, lb, ub, false, name);
    }

    public Var[][] numVarArray(Set a, Set b, double lb, double ub, String name) {
        Var[][] v = new Var[a.size()][];
        for (int i = 0; i < v.length; i++) v[i] = numVarArray(b, lb, ub, name + "[" + i + "]");
        return v;
    }

    public Var[][][] numVarArray(Set a, Set b, Set c, double lb, double ub, String name) {
        Var[][][] v = new Var[a.size()][][];
        for (int i = 0; i < v.length; i++) v[i] = numVarArray(b, c, lb, ub, name + "[" + i + "]");
        return v;
    }

    public Var[][][][] numVarArray(Set a, Set b, Set c, Set d, double lb, double ub, String name) {
        Var[][][][] v = new Var[a.size()][][][];
        for (int i = 0; i < v.length; i++) v[i] = numVarArray(b, c, d, lb, ub, name + "[" + i + "]");
        return v;
    }

    public Var[][] boolVarArray(Set a, Set b, String name) {
        Var[][] v = new Var[a.size()][];
        for (int i = 0; i < v.length; i++) v[i] = vars(b, 0, 1, true, name + "[" + i + "]");
        return v;
    }

    public Var[][][] boolVarArray(Set a, Set b, Set c, String name) {
        Var[][][] v = new Var[a.size()][][];
        for (int i = 0; i < v.length; i++) v[i] = boolVarArray(b, c, name + "[" + i + "]");
        return v;
    }

    public Expr sum(Expr... e) {
        IloNumExpr[] x = new IloNumExpr[e.length];
        for (int i = 0; i < x.length; i++) x[i] = e[i].expr;
        return new Expr(cpx.sum(x));
    }

    public Expr sum(double c, Expr... e) {
        return new Expr(cpx.sum(cpx.constant(c), sum(e).expr));
    }

    public Expr sum(Set a, Function f) throws Exception {
        Expr[] e = new Expr[a.size()];
        for (int i = 0; i < e.length; i++) e[i] = f.apply(i);
        return sum(e);
    }

    public Expr sum(Set a, Set b, Function2 f) throws Exception {
        return sum(a, i -> sum(b, j -> f.apply(i, j)));
    }

    public Expr sum(Set a, Set b, Set c, Function3 f) throws Exception {
        return sum(a, i -> sum(b, c, (j, k) -> f.apply(i, j, k)));
    }

    public Expr sum(Set a, Set b, Set c, Set d, Function4 f) throws Exception {
        return sum(a, i -> sum(b, c, d, (j, k, l) -> f.apply(i, j, k, l)));
    }

    public Expr prod(double c, Expr e) {
        return new Expr(cpx.prod(c, e.expr));
    }

    public void forAll(Set a, Action1 f) throws Exception {
        for (int i = 0; i < a.size(); i++) f.accept(i);
    }

    public void forAll(Set a, Set b, Action2 f) throws Exception {
        forAll(a, i -> forAll(b, j -> f.accept(i, j)));
    }

    public void forAll(Set a, Set b, Set c, Action3 f) throws Exception {
        forAll(a, i -> forAll(b, c, (j, k) -> f.accept(i, j, k)));
    }

    public void forAll(Set a, Set b, Set c, Set d, Action4 f) throws Exception {
        forAll(a, i -> forAll(b, c, d, (j, k, l) -> f.accept(i, j, k, l)));
    }

    public void addMinimize(Expr e) {
        cpx.addMinimize(e.expr);
    }

    public void addEq(Expr a, Expr b) {
        cpx.addEq(a.expr, b.expr);
    }

    public void addEq(Expr a, double b) {
        cpx.addEq(a.expr, b);
    }

    public void addGe(Expr a, Expr b) {
        cpx.addGe(a.expr, b.expr);
    }

    public void addGe(Expr a, double b) {
        cpx.addGe(a.expr, b);
    }

    public void addLe(Expr a, Expr b) {
        cpx.addLe(a.expr, b.expr);
    }

    public void addLe(Expr a, double b) {
        cpx.addLe(a.expr, b);
    }

    /**
     * A new variable v = x*y for a 0-1 y, x within [L, U]: L*y <= v <= U*y and
     * x - U*(1-y) <= v <= x - L*(1-y).
     */
    public Var linerizedProd(Var x, Var y, String name) {
        IloNumVar col = (IloNumVar) x.expr;
        double L = col.lb, U = col.ub < Double.POSITIVE_INFINITY ? col.ub : BIG_M;
        Var v = numVar(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, name);
        addGe(v, prod(L, y));
        addLe(v, prod(U, y));
        addGe(v, sum(-U, x, prod(U, y)));
        addLe(v, sum(-L, x, prod(L, y)));
        return v;
    }

    public boolean solve() throws IloException {
        return cpx.solve();
    }

    public String getStatus() {
        return cpx.getStatus();
    }

    public double getObjValue() throws IloException {
        return cpx.getObjValue();
    }

    public double getValue(Var x) throws IloException {
        return cpx.getValue((IloNumVar) x.expr);
    }

    public void exportModel(String file) throws IloException {
        cpx.exportModel(file);
    }

    /** Frees the model; it can't be used afterwards. */
    public void delete() {
        cpx = null;
    }
}
