package ilog.concert;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in (stubs/) for the commercial solver's linear expression: a coefficient for each
 * variable plus a constant.
 */
public class IloNumExpr {

    public final Map<IloNumVar, Double> terms = new LinkedHashMap<>();
    public double constant;
}
