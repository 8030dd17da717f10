/*
 * Collects columns, difference rows a - b with their senses, and one objective in lists, then at
 * each solve builds a fresh ojAlgo model from them, minimises it on one thread and keeps the state
 * and column values for getValue, getObjValue and getStatus.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;

import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.ojalgo.optimisation.Expression;
import org.ojalgo.optimisation.ExpressionsBasedModel;
import org.ojalgo.optimisation.Optimisation;
import org.ojalgo.optimisation.Variable;
import org.ojalgo.optimisation.integer.IntegerStrategy;

/**
 * Stand-in (stubs/) for the commercial solver's Java API: a linear model with continuous and 0-1
 * columns, minimised through ojAlgo.
 */
public class IloCplex {

    static {
        // Keeps ojAlgo from printing its notice on hardware it has no profile for.
        System.setProperty("shut.up.ojAlgo", "true");
    }

    private final List<IloNumVar> vars = new ArrayList<>();
    private final List<IloNumExpr> rows = new ArrayList<>();
    private final List<String> senses = new ArrayList<>();
    private IloNumExpr objective = new IloNumExpr();
    private PrintStream out = System.out;
    private PrintStream warning = System.err;
    private Optimisation.State state;
    private double[] values;

    public IloNumVar numVar(double lb, double ub, String name) {
        IloNumVar v = new IloNumVar(vars.size(), lb, ub, false, name);
        vars.add(v);
        return v;
    }

    public IloNumVar boolVar(String name) {
        IloNumVar v = new IloNumVar(vars.size(), 0, 1, true, name);
        vars.add(v);
        return v;
    }

    public IloNumExpr constant(double c) {
        IloNumExpr e = new IloNumExpr();
        e.constant = c;
        return e;
    }

    public IloNumExpr prod(double c, IloNumExpr e) {
        IloNumExpr r = constant(c * e.constant);
        e.terms.forEach((v, a) -> r.terms.put(v, c * a));
        return r;
    }

    public IloNumExpr prod(IloNumExpr e, double c) {
        return prod(c, e);
    }

    public IloNumExpr sum(IloNumExpr... es) {
        IloNumExpr r = constant(0);
        for (IloNumExpr e : es) {
            r.constant += e.constant;
            e.terms.forEach((v, a) -> r.terms.merge(v, a, Double::sum));
        }
        return r;
    }

    public void addMinimize(IloNumExpr e) {
        objective = e;
    }

    /**
     * CPLEX's addEq, addLe and addGe return the added IloRange; in this stub they return nothing.
     */
    public void addEq(IloNumExpr a, IloNumExpr b) {
        row(a, b, "=");
    }

    public void addEq(IloNumExpr a, double b) {
        row(a, constant(b), "=");
    }

    public void addLe(IloNumExpr a, IloNumExpr b) {
        row(a, b, "<=");
    }

    public void addLe(IloNumExpr a, double b) {
        row(a, constant(b), "<=");
    }

    public void addGe(IloNumExpr a, IloNumExpr b) {
        row(a, b, ">=");
    }

    public void addGe(IloNumExpr a, double b) {
        row(a, constant(b), ">=");
    }

    /** Keeps the row a - b (sense) 0. */
    private void row(IloNumExpr a, IloNumExpr b, String sense) {
        rows.add(sum(a, prod(-1, b)));
        senses.add(sense);
    }

    public void setOut(OutputStream s) {
        out = s == null ? null : new PrintStream(s, true);
    }

    public void setWarning(OutputStream s) {
        warning = s == null ? null : new PrintStream(s, true);
    }

    /** True when a feasible solution is found; its values are then read through getValue. */
    public boolean solve() throws IloException {
        ExpressionsBasedModel model = new ExpressionsBasedModel();
        for (IloNumVar v : vars) {
            Variable x = model.addVariable(v.name).integer(v.bool);
            if (v.lb > Double.NEGATIVE_INFINITY) x.lower(v.lb);
            if (v.ub < Double.POSITIVE_INFINITY) x.upper(v.ub);
        }
        for (int r = 0; r < rows.size(); r++) {
            Expression ex = model.addExpression("c" + (r + 1));
            rows.get(r).terms.forEach((v, a) -> ex.set(v.index, a));
            double rhs = -rows.get(r).constant;
            if (!senses.get(r).equals(">=")) ex.upper(rhs);
            if (!senses.get(r).equals("<=")) ex.lower(rhs);
        }
        Expression obj = model.addExpression("obj").weight(1);
        objective.terms.forEach((v, a) -> obj.set(v.index, a));

        model.options.integer(IntegerStrategy.DEFAULT.withParallelism(() -> 1));
        Optimisation.Result result = model.minimise();
        state = result.getState();
        values = null;
        if (state.isFeasible()) {
            values = new double[vars.size()];
            for (IloNumVar v : vars) {
                double x = result.doubleValue(v.index);
                // Binary values are rounded to exactly 0 or 1 here, whereas CPLEX reports them as
                // solved, possibly off by its integrality tolerance.
                values[v.index] = v.bool ? Math.round(x) : x;
            }
        } else if (warning != null) {
            warning.println("no feasible solution: " + state);
        }
        if (out != null) out.println("solve: " + state);
        return values != null;
    }

    /**
     * CPLEX returns an IloCplex.Status object; this stub returns the ojAlgo state as text, "null"
     * before any solve.
     */
    public String getStatus() {
        return String.valueOf(state);
    }

    public double getValue(IloNumVar v) throws IloException {
        if (values == null) throw new IloException("no solution: " + state);
        return values[v.index];
    }

    /**
     * The objective is recomputed from the stored, rounded column values rather than read from the
     * solver.
     */
    public double getObjValue() throws IloException {
        double z = objective.constant;
        for (IloNumVar v : objective.terms.keySet()) z += objective.terms.get(v) * getValue(v);
        return z;
    }

    /** Writes the model as LP text. */
    public void exportModel(String file) throws IloException {
        // CPLEX chooses the file format from the extension; this stub always writes LP text,
        // whatever the name.
        try (PrintWriter w = new PrintWriter(file)) {
            w.println("Minimize");
            w.println(" obj:" + text(objective) + (objective.constant != 0 ? " + " + objective.constant : ""));
            w.println("Subject To");
            for (int r = 0; r < rows.size(); r++) {
                w.println(" c" + (r + 1) + ":" + text(rows.get(r)) + " " + senses.get(r) + " " + (-rows.get(r).constant));
            }
            w.println("Bounds");
            for (IloNumVar v : vars) {
                if (!v.bool) w.println(" " + bound(v.lb) + " <= " + v.name + " <= " + bound(v.ub));
            }
            w.println("Binaries");
            for (IloNumVar v : vars) {
                if (v.bool) w.println(" " + v.name);
            }
            w.println("End");
        } catch (FileNotFoundException ex) {
            throw new IloException(ex.getMessage());
        }
    }

    private static String text(IloNumExpr e) {
        StringBuilder s = new StringBuilder();
        e.terms.forEach((v, a) -> s.append(a < 0 ? " - " : " + ").append(Math.abs(a)).append(' ').append(v.name));
        return s.toString();
    }

    private static String bound(double b) {
        return Double.isInfinite(b) ? (b > 0 ? "+inf" : "-inf") : String.valueOf(b);
    }
}
