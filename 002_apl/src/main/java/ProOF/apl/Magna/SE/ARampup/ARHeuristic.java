/*
 * Each evaluation builds a fresh solver and model for the instance, applies the schedule both
 * through fix and through equalities on yit, and returns the value of solve. The model is kept
 * afterwards so that salvarresults can read Pit and Iit from the same solver, which means a
 * cal_fitness call must come first.
 */
package ProOF.apl.Magna.SE.ARampup;

import ProOF.CplexExtended.CplexExtended;
import ProOF.utilities.uIO;

import ilog.concert.IloException;
import ilog.concert.IloNumVar;

import java.util.Formatter;

/**
 * Evaluates a schedule Y with ARmodel: the yit fixed to Y, then solved.
 */
public class ARHeuristic {

    private final ARampup prob;
    private ARmodel model;

    public ARHeuristic(ARampup prob) {
        this.prob = prob;
    }

    public double cal_fitness(cAR codif) throws Exception {
        // A new solver on every call keeps the constraints of one schedule out of the next
        // evaluation.
        model = new ARmodel(prob.inst, new CplexExtended());
        model.model();
        model.fix(codif.Y);
        for (int i = 0; i < prob.inst.A; i++) {
            for (int t = 0; t < prob.inst.T; t++) {
                model.cpx.addEq(model.yit[i][t], codif.Y[i][t]);
            }
        }
        return model.solve();
    }

    /** Writes the production and stock of the last evaluation. */
    public void salvarresults(Formatter out) throws IloException {
        uIO.WriteMatrixDoubleOpl(out, values(model.Pit), "Pit");
        uIO.WriteMatrixDoubleOpl(out, values(model.Iit), "Iit");
    }

    private double[][] values(IloNumVar[][] x) throws IloException {
        double[][] v = new double[x.length][x[0].length];
        for (int i = 0; i < v.length; i++) {
            for (int t = 0; t < v[i].length; t++) v[i][t] = model.cpx.getValue(x[i][t]);
        }
        return v;
    }
}
