/*
 * Builds the same ramp-up lot-sizing model as ARmodelMINLP, but without a Vits array or big-M
 * families: the product of Qit and each stage indicator is the variable returned by
 * mip.linerizedProd. The variable arrays are filled in model(), which print() and results() rely
 * on; results() deletes the model, so it must come last. It exports to ARMINLP.lp, the same file
 * name ARmodelMINLP uses, so running both keeps only the last export.
 */
package ProOF.apl.Magna.SE.MINLP.ARumpup;

import ProOF.MINLP.MINLPFull;
import ProOF.apl.Magna.SE.ARampup.ARInstance;
import ProOF.com.Linker.LinkerApproaches;
import ProOF.com.Linker.LinkerResults;

import minlp.Expr;
import minlp.Set;
import minlp.Var;

public class ARmodelMINLPlinear extends MINLPFull {

    private Set A;
    private Set S;
    private Set T;
    public ARInstance inst = new ARInstance();
    public Var[][] Pit;
    public Var[][] Qit;
    public Var[][] yit;
    public Var[][] Sit;
    public Var[][] Iit;
    public Var[][][] Wits;
    public Var E;
    public Var[] Fi;

    public String name() {
        return "AmpolaMinlpLinear";
    }

    @Override
    public void services(LinkerApproaches link) throws Exception {
        super.services(link);
        inst = (ARInstance) link.add(inst);
    }

    @Override
    public void model() throws Exception {
        A = mip.range(inst.A);
        S = mip.range(inst.S);
        T = mip.range(inst.T);

        Sit = mip.boolVarArray(A, T, "Sit");
        yit = mip.boolVarArray(A, T, "yit");
        Wits = mip.boolVarArray(A, T, S, "Wist");
        E = mip.numVar(0, Double.POSITIVE_INFINITY, "E");
        Pit = mip.numVarArray(A, T, 0, Double.POSITIVE_INFINITY, "Pit");
        Qit = mip.numVarArray(A, T, 0, Double.POSITIVE_INFINITY, "Qit");
        Iit = mip.numVarArray(A, T, 0, Double.POSITIVE_INFINITY, "Iit");

        Expr obj1 = mip.sum(A, T, S, (i, t, s) -> mip.prod((1 - inst.Lis[i][s]) * inst.Ci[i] * inst.Qi[i],
                Wits[i][t][s]));

        Expr obj2 = mip.sum(A, (i) -> mip.prod(inst.Ci[i] * inst.PDi[i] * 0.01, E));

        mip.addMinimize(mip.sum(obj1, obj2));

        // For t>0, I[t] = I[t-1] + P[t] - D[t]; the next block covers t=0 with Ii0 as the opening
        // stock. Since Iit is non-negative, demand is always met.
        mip.forAll(A, T, (i, t) -> {
            if (t > 0) {
                mip.addEq(mip.sum(-inst.Dit[i][t], Pit[i][t], Iit[i][t - 1]), Iit[i][t]);
            }
        });

        mip.forAll(A, T, (i, t) -> {
            if (t == 0) {
                mip.addEq(mip.sum(-inst.Dit[i][t] + inst.Ii0[i], Pit[i][t]), Iit[i][t]);
            }
        });

        // Every item's stock cap uses the single variable E charged in obj2.
        mip.forAll(A, T, (i, t) -> mip.addGe(mip.prod(inst.PDi[i], E), Iit[i][t]));

        mip.forAll(T, (t) -> mip.addLe(mip.sum(A, (i) -> mip.prod(inst.Pi[i], Qit[i][t])), inst.C));

        // Fixed lot: Qit is Qi or 0.
        mip.forAll(A, T, (i, t) -> mip.addEq(mip.prod(inst.Qi[i], yit[i][t]), Qit[i][t]));

        // Exactly one item is produced in each period.
        mip.forAll(T, (t) -> {
            mip.addEq(mip.sum(A, (i) -> yit[i][t]), 1);
        });

        mip.forAll(A, T, (i, t) -> {
            if (t == 0) {
                mip.addEq(Sit[i][t], yit[i][t]);
            }
        });

        // A switch to item i at t>0 forces Sit to 1.
        mip.forAll(A, T, (i, t) -> {
            if (t > 0) {
                mip.addLe(
                        mip.sum(mip.prod(-1, yit[i][t - 1]), yit[i][t]),
                        Sit[i][t]);
            }
        });

        // A start at t sets stage s at period t+s; pairs past the horizon are skipped.
        mip.forAll(A, T, S, (i, t, s) -> {
            if (t < inst.T - s) {
                mip.addEq(Sit[i][t], Wits[i][t + s][s]);
            }
        });

        mip.forAll(A, T, (i, t) -> {

            // One product variable per stage, created fresh for each (i,t) and used only in the
            // equation below.
            Var[] v = new Var[S.size()];
            for (int s = 0; s < S.size(); s++) {
                v[s] = mip.linerizedProd(Qit[i][t], Wits[i][t][s], "Qit*Wits");
            }

            // Gives Lis*Qit with only stage s active and (1-Ri)*Qit with none active; for example,
            // Qi=100, Ri=0.1 and Lis=0.6 give 60 against 90.
            mip.addEq(
                    mip.sum(
                            mip.sum(S, (s) -> mip.prod(inst.Lis[i][s], v[s])),
                            mip.prod(-inst.Ri[i], Qit[i][t]),
                            mip.sum(S, (s) -> mip.prod(-1, v[s])),
                            mip.sum(S, (s) -> mip.prod(inst.Ri[i], v[s])),
                            Qit[i][t]),
                    Pit[i][t]);

        });

        mip.exportModel("ARMINLP.lp");
    }

    @Override
    public void print() throws Exception {

        super.print();

        mip.forAll(A, T, (i, t) -> {
            System.out.printf("yit[%d][%d] = %f\n", i, t, mip.getValue(yit[i][t]));
        });

    }

    @Override
    public void results(LinkerResults link) throws Exception {
        super.results(link);

        // Frees the model after the parent's results; nothing may read mip afterwards.
        mip.delete();
    }

}
