package ilog.concert;

/**
 * Stand-in (stubs/) for the commercial solver's variable: a column with bounds, a name and a
 * 0-1 flag; as an expression it is the column itself.
 */
public class IloNumVar extends IloNumExpr {

    public final int index;
    public final double lb, ub;
    public final boolean bool;
    public final String name;

    public IloNumVar(int index, double lb, double ub, boolean bool, String name) {
        this.index = index;
        this.lb = lb;
        this.ub = ub;
        this.bool = bool;
        this.name = name;
        terms.put(this, 1.0);
    }
}
