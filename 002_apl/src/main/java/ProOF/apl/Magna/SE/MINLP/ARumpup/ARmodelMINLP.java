/*
 * States the same ramp-up lot-sizing model as ARmodel through the minlp modeling layer, using
 * index sets A, S and T built from the instance and constraints written as lambdas over them.
 * model() creates the variables and constraints and exports them to ARMINLP.lp. print() then lists
 * every yit value, and results() deletes the model after the parent's results, so no value can be
 * read afterwards. Vits carries the big-M linearization of Wits times Qit.
 */
package ProOF.apl.Magna.SE.MINLP.ARumpup;

import ProOF.MINLP.MINLPFull;
import ProOF.apl.Magna.SE.ARampup.ARInstance;
import ProOF.com.Linker.LinkerApproaches;
import ProOF.com.Linker.LinkerResults;

import minlp.Expr;
import minlp.Set;
import minlp.Var;

public class ARmodelMINLP extends MINLPFull {

    /**
     * These index ranges are set in model() and are also used by print(), so model() must run
     * first.
     */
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
    public Var[][][] Vits;
    public Var E;
    public Var[] Fi;

    public String name() {
        return "AmpolaMinlp";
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
        Vits = mip.numVarArray(A, T, S, 0, Double.POSITIVE_INFINITY, "Vits");
        E = mip.numVar(0, Double.POSITIVE_INFINITY, "E");
        Pit = mip.numVarArray(A, T, 0, Double.POSITIVE_INFINITY, "Pit");
        Qit = mip.numVarArray(A, T, 0, Double.POSITIVE_INFINITY, "Qit");
        Iit = mip.numVarArray(A, T, 0, Double.POSITIVE_INFINITY, "Iit");

        // Stage cost per period: Ci=2, Qi=100 and Lis=0.8 cost 40 each time Wits is 1.
        Expr obj1 = mip.sum(A,T,S,
                (i, t, s) -> mip.prod(inst.Ci[i] * inst.Qi[i] * (1 - inst.Lis[i][s]),
                        Wits[i][t][s]));

        // Summed over items, so E is charged 0.01 times the sum of Ci*PDi.
        Expr obj2 = mip.sum(A,
                (i) -> mip.prod(inst.Ci[i] * inst.PDi[i] * 0.01, E));

        mip.addMinimize(mip.sum(obj1, obj2));


        // I[t] = I[t-1] + P[t] - D[t] for t>0; the next block handles period 0, using Ii0 as the
        // opening stock.
        mip.forAll(A, T, (i, t) ->{
            if(t>0) {
                mip.addEq(mip.sum(-inst.Dit[i][t],
                        Pit[i][t],
                        Iit[i][t-1]),
                        Iit[i][t]);
            }
        });


        mip.forAll(A, T, (i, t) ->{
            if(t==0) {
                mip.addEq(mip.sum(-inst.Dit[i][t]+inst.Ii0[i],
                        Pit[i][t]),
                        Iit[i][t]);
            }
        });


        // Each item's stock is capped at PDi*E, so larger stock raises the single E and the
        // penalty.
        mip.forAll(A, T, (i, t) ->
        mip.addGe(mip.prod(inst.PDi[i],E),
                Iit[i][t]));


        mip.forAll(T, (t) ->
        mip.addLe(mip.sum(A, (i) ->
                mip.prod(inst.Pi[i],
                        Qit[i][t])),
                inst.C));

        // Fixed lot: Qit is Qi when yit is 1 and 0 otherwise.
        mip.forAll(A, T, (i, t) ->
        mip.addEq(mip.prod(inst.Qi[i],
                yit[i][t]),
                Qit[i][t]));

        mip.forAll(T, (t) -> {
            mip.addEq(mip.sum(A, (i) -> yit[i][t]), 1);
        });


        mip.forAll(A, T, (i,t)->{
            if(t==0){
                mip.addEq(Sit[i][t],yit[i][t]);
            }
        });

        // A switch to item i forces Sit to 1; for example, yi,t-1=0 and yit=1 give 1 <= Sit.
        mip.forAll(A, T, (i,t)->{
            if(t>0){
                mip.addLe(mip.sum(mip.prod(-1, yit[i][t-1]),
                        yit[i][t]),
                        Sit[i][t]);
            }
        });


        // A run started at t is in stage s at period t+s; pairs past the horizon are skipped.
        mip.forAll(A, T, S, (i,t,s)->{
            if(t < inst.T-s){
                mip.addEq(Sit[i][t],
                        Wits[i][t+s][s]);
            }
        });


        // With M at least every Qi, these four families give Vits=Qit when Wits=1 and Vits=0 when
        // Wits=0.
        mip.forAll(A, T, S, (i,t,s)->{
            mip.addGe(mip.prod(inst.M,
                    Wits[i][t][s]),
                    Vits[i][t][s]);
        });

        mip.forAll(A, T, S, (i,t,s)->{
            mip.addLe(mip.prod(-inst.M,
                    Wits[i][t][s]),
                    Vits[i][t][s]);
        });

        mip.forAll(A, T, S, (i,t,s)->{
            mip.addGe(mip.sum(inst.M,
                    mip.prod(-inst.M,
                            Wits[i][t][s]),
                    Qit[i][t]),
                    Vits[i][t][s]);
        });

        mip.forAll(A, T, S, (i,t,s)->{
            mip.addLe(mip.sum(-inst.M,
                    mip.prod(inst.M,
                            Wits[i][t][s]),
                    Qit[i][t]),
                    Vits[i][t][s]);
        });


        // Pit = (1-Ri)*Qit + Σs (Lis-1+Ri)*Vits, which is Lis*Qit with only stage s active. For
        // example, Qi=100, Ri=0.1 and Lis=0.6 give 60 rather than 90.
        mip.forAll(A, T, (i,t)->
                mip.addEq(mip.sum(
                        mip.sum(S, (s) -> mip.prod(inst.Lis[i][s],
                                Vits[i][t][s])),
                        mip.prod(-inst.Ri[i],
                                Qit[i][t]),
                        mip.sum(S, (s) -> mip.prod(-1,
                                Vits[i][t][s])),
                        mip.sum(S, (s) -> mip.prod(inst.Ri[i],
                                Vits[i][t][s])),
                        Qit[i][t]),
                        Pit[i][t]));

        mip.exportModel("ARMINLP.lp");
    }

    @Override
    public void print() throws Exception {

        super.print();
       
        // One line per (i,t) pair, with 0-based indices.
        mip.forAll(A,T,(i,t)->{
            System.out.printf("yit[%d][%d] = %f\n",i,t,mip.getValue(yit[i][t]));
        });

    }

    @Override
    public void results(LinkerResults link) throws Exception {
        super.results(link);

        // Frees the model after the parent's results; mip must not be queried after this.
        mip.delete();
    }

}
