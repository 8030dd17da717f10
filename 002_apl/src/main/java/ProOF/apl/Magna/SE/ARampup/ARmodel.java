/*
 * Builds and solves a mixed-integer lot-sizing model with CPLEX for A items over T periods, where
 * a run that starts at period t passes through ramp-up stage s at period t+s. model() creates
 * every decision variable into the public arrays, sets the objective and then adds each constraint
 * family; solve() and results() read those same arrays, so model() must run first. In every period
 * exactly one item is produced in a fixed lot, and inventory carries demand from one period to the
 * next. Vits, the product of a stage indicator and the lot size, is linearized with big-M bounds.
 */
package ProOF.apl.Magna.SE.ARampup;

import ProOF.CplexExtended.CplexExtended;
import ProOF.com.Linker.LinkerResults;

import ilog.concert.IloException;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;

public class ARmodel {

    public final ARInstance inst;
    public final CplexExtended cpx;

    public IloNumVar[][] Pit;
    public IloNumVar[][] Qit;
    public IloNumVar[][] yit;
    public IloNumVar[][] Sit;
    public IloNumVar[][] Iit;
    /**
     * Wits[i][t][s] is 1 when item i is in stage s at period t, and Vits[i][t][s] is forced to
     * equal Wits times Qit.
     */
    public IloNumVar[][][] Wits;
    public IloNumVar[][][] Vits;
    /**
     * E is a single variable shared by all items: it bounds every item's stock and is charged in
     * the objective.
     */
    public IloNumVar E;
    public IloNumVar[] Fi;

    public ARmodel(ARInstance inst, CplexExtended cpx) {
        this.inst = inst;

        this.cpx = cpx;
    }

    public void model() throws Exception {

        // Array sizes come from inst.A, inst.T and inst.S, so the instance must be loaded before
        // this call.
        Sit = cpx.boolVarArray(inst.A, inst.T, "Sit");
        yit = cpx.boolVarArray(inst.A, inst.T, "yit");
        Wits = cpx.boolVarArray(inst.A, inst.T, inst.S, "Wist");
        Vits = cpx.numVarArray(inst.A, inst.T, inst.S, 0, Double.POSITIVE_INFINITY, "Vits");

        E = cpx.numVar(0, Double.POSITIVE_INFINITY, "E");
        Pit = cpx.numVarArray(inst.A, inst.T, 0, Double.POSITIVE_INFINITY, "Pit");
        Qit = cpx.numVarArray(inst.A, inst.T, 0, Double.POSITIVE_INFINITY, "Qit");
        Iit = cpx.numVarArray(inst.A, inst.T, 0, Double.POSITIVE_INFINITY, "Iit");
        Fi = cpx.numVarArray(inst.A, 0, Double.POSITIVE_INFINITY, "Fi");

        // sum starts as null and SumProd extends it term by term; the same variable builds the
        // objective and is reset before each later per-period sum.
        IloNumExpr sum = null;

        for (int i = 0; i < inst.A; i++) {
            for (int t = 0; t < inst.T; t++) {
                for (int s = 0; s < inst.S; s++) {
                    // Each period spent in stage s costs (1-Lis)*Ci*Qi; for example, Lis=0.8, Ci=2
                    // and Qi=100 give 0.2*2*100 = 40.
                    sum = cpx.SumProd(sum, (1 - inst.Lis[i][s]) * inst.Ci[i] * inst.Qi[i], Wits[i][t][s]);
                }
            }
        }

        //Multa
        for (int i = 0; i < inst.A; i++) {
            // This adds PDi*Ci*0.01 times E once per item, so E's total coefficient is 0.01 times
            // the sum of PDi*Ci.
            sum = cpx.SumProd(sum, inst.PDi[i] * inst.Ci[i] * 0.01, E);
        }
        cpx.addMinimize(sum);

        // Inventory balance I[t] = I[t-1] + P[t] - D[t], with Ii0 taking the place of I[-1].
        // Because Iit is non-negative, demand is met in full each period; for example, Ii0=5, P=10
        // and D=12 leave 3.
        for (int i = 0; i < inst.A; i++) {
            for (int t = 0; t < inst.T; t++) {
                IloNumExpr[] aux = new IloNumExpr[3];
                aux[0] = cpx.prod(1, Iit[i][t]);
                if (t > 0) {
                    aux[1] = cpx.prod(-1, Iit[i][t - 1]);
                } else {
                    aux[1] = cpx.constant(-inst.Ii0[i]);
                }
                aux[2] = cpx.constant(inst.Dit[i][t]);
                cpx.addEq(cpx.Sum(aux), Pit[i][t]);
            }
        }

        for (int t = 0; t < inst.T; t++) {
            sum = null;
            for (int i = 0; i < inst.A; i++) {
                sum = cpx.SumProd(sum, inst.Pi[i], Qit[i][t]);
            }
            cpx.addLe(sum, inst.C);

        }

        // The stock of item i may never exceed PDi*E, so larger stocks push E, and with it the
        // penalty, up.
        for (int i = 0; i < inst.A; i++) {
            for (int t = 0; t < inst.T; t++) {
                cpx.addLe(Iit[i][t], cpx.prod(inst.PDi[i], E));
            }
        }

        // The sum gives Pit = (1-Ri)*Qit + Σs (Lis-1+Ri)*Vits. With only stage s active this
        // reduces to Lis*Qit; with no stage active it is (1-Ri)*Qit. For example, Qi=100, Ri=0.1
        // and Lis=0.6 give 60 in that stage and 90 otherwise.
        for (int i = 0; i < inst.A; i++) {
            for (int t = 0; t < inst.T; t++) {
                IloNumExpr somaV = null;

                for (int s = 0; s < inst.S; s++) {
                    somaV = cpx.SumProd(somaV, inst.Lis[i][s], Vits[i][t][s]);
                }

                IloNumExpr[] aux = new IloNumExpr[5];
                aux[0] = somaV;
                aux[1] = cpx.prod(1, Qit[i][t]);
                aux[2] = cpx.prod(Qit[i][t], -inst.Ri[i]);
                aux[3] = cpx.prod(-1, cpx.sum(Vits[i][t]));
                aux[4] = cpx.prod(inst.Ri[i], cpx.sum(Vits[i][t]));
                cpx.addEq(cpx.sum(aux), Pit[i][t]);
            }
        }

        // Lots are all-or-nothing: Qit is Qi when yit is 1 and 0 otherwise.
        for (int i = 0; i < inst.A; i++) {
            for (int t = 0; t < inst.T; t++) {
                cpx.addEq(Qit[i][t], cpx.prod(inst.Qi[i], yit[i][t]));
            }
        }

        // Exactly one item is produced in every period.
        for (int t = 0; t < inst.T; t++) {
            sum = null;
            for (int i = 0; i < inst.A; i++) {
                sum = cpx.SumProd(sum, 1, yit[i][t]);
            }
            cpx.addEq(sum, 1);
        }

        // A switch to item i at t>0 forces Sit to 1; for example, yi,t-1=0 and yit=1 give Sit >=
        // 1. Sit is only bounded from below here.
        for (int i = 0; i < inst.A; i++) {
            for (int t = 0; t < inst.T; t++) {
                if (t > 0) {
                    IloNumExpr[] aux = new IloNumExpr[2];
                    aux[0] = cpx.prod(1, yit[i][t]);
                    aux[1] = cpx.prod(-1, yit[i][t - 1]);
                    cpx.addGe(Sit[i][t], cpx.sum(aux));

                }
            }
        }

        // Only t=0 is visited, so the item produced in period 0 always counts as a start.
        for (int i = 0; i < inst.A; i++) {
            for (int t = 0; t < 1; t++) {
                cpx.addEq(Sit[i][t], yit[i][t]);

            }
        }

        //Restricoes para linearizar Vits = Wits*Qits
        for (int i = 0; i < inst.A; i++) {
            // Together the four families force Vits=Qit when Wits=1 and Vits=0 when Wits=0,
            // provided M is at least every Qi.
            for (int t = 0; t < inst.T; t++) {
                for (int s = 0; s < inst.S; s++) {
                    IloNumExpr[] aux = new IloNumExpr[3];
                    aux[0] = cpx.prod(1, Qit[i][t]);
                    aux[1] = cpx.prod(inst.M, Wits[i][t][s]);
                    aux[2] = cpx.constant(-inst.M);
                    cpx.addGe(Vits[i][t][s], cpx.sum(aux));
                }
            }
        }

        for (int i = 0; i < inst.A; i++) {
            for (int t = 0; t < inst.T; t++) {
                for (int s = 0; s < inst.S; s++) {
                    IloNumExpr[] aux = new IloNumExpr[3];
                    aux[0] = cpx.prod(1, Qit[i][t]);
                    aux[1] = cpx.prod(-inst.M, Wits[i][t][s]);
                    aux[2] = cpx.constant(inst.M);
                    cpx.addLe(Vits[i][t][s], cpx.sum(aux));
                }
            }
        }

        for (int i = 0; i < inst.A; i++) {
            for (int t = 0; t < inst.T; t++) {
                for (int s = 0; s < inst.S; s++) {
                    cpx.addGe(cpx.prod(inst.M, Wits[i][t][s]), Vits[i][t][s]);
                }
            }
        }

        for (int i = 0; i < inst.A; i++) {
            for (int t = 0; t < inst.T; t++) {
                for (int s = 0; s < inst.S; s++) {
                    cpx.addLe(cpx.prod(-inst.M, Wits[i][t][s]), Vits[i][t][s]);
                }
            }
        }

        //RELACIONA SIT COM WITS
        for (int i = 0; i < inst.A; i++) {
            for (int s = 0; s < inst.S; s++) {
                // Stage-period pairs past the horizon are skipped; for example, T=4 and s=2 link
                // only t=0 and t=1, to periods 2 and 3.
                for (int t = 0; t < inst.T - s; t++) {
                    cpx.addEq(Sit[i][t], Wits[i][t + s][s]);
                }
            }
        }

        // Writes the model to Armodel.lp in the working directory.
        cpx.exportModel("Armodel.lp");
        System.out.println("Oiii");
    }

    /**
     * Prints Y one item per row and adds three blank lines after each row.
     */
    public void fix(int[][] Y) throws IloException {

        for (int m = 0; m < inst.A; m++) {
            for (int t = 0; t < inst.T; t++) {
                System.out.print(" " + Y[m][t]);
            }
            System.out.println();
            System.out.println();
            System.out.println();
        }
    }

    /**
     * Output and warnings are silenced. The method returns the objective when CPLEX reports a
     * solution and 0 otherwise, so a result of 0 cannot tell a zero-cost plan apart from no
     * solution.
     */
    public double solve() throws IloException {

        cpx.exportModel("Armodel.lp");
        cpx.setOut(null);
        cpx.setWarning(null);
        if (cpx.solve()) {
            return cpx.getObjValue();
        }
        return 0;
    }

    /**
     * Reads solved yit values, so this must follow a successful solve.
     */
    void results(LinkerResults link) throws IloException, Exception {

		//Imprime o item selecionado em cada periodo
		for (int t = 0; t < inst.T; t++) {
			for (int i = 0; i < inst.A; i++) {
				// Prints the 1-based item run in each period, all on one line in time order; a binary
				// within the solver's integrality tolerance of 1 counts as chosen.
				if (cpx.getValue(yit[i][t]) > 0.5) {
					System.out.print(1+i+" ");
				}
			}
		}
		System.out.println();
    }

}
