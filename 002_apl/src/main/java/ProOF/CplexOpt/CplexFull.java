package ProOF.CplexOpt;

import ProOF.CplexExtended.CplexExtended;
import ProOF.com.Linker.LinkerResults;
import ProOF.com.language.Approach;

import ilog.concert.IloException;

/**
 * A model written on the solver: run builds it, solves it, and prints it when a solution was
 * found.
 */
public abstract class CplexFull extends Approach {

    /**
     * One solver per model; model() adds to it and run solves that same solver.
     */
    protected final CplexExtended cpx;

    public CplexFull() throws IloException {
        cpx = new CplexExtended();
    }

    public abstract void model() throws Exception;

    public void run() throws Exception {
        model();
        // A false solve skips the printing; the runner still calls results afterwards.
        if (cpx.solve()) {
            print();
        }
    }

    public void print() throws Exception {
        System.out.println("Status: " + cpx.getStatus());
        System.out.println("Objective: " + cpx.getObjValue());
    }

    @Override
    public void results(LinkerResults link) throws Exception {
        link.write("status", cpx.getStatus());
        link.write("objective", cpx.getObjValue());
    }
}
