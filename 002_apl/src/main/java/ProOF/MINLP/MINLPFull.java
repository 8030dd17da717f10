package ProOF.MINLP;

import ProOF.com.Linker.LinkerResults;
import ProOF.com.language.Approach;

import minlp.Model;

/**
 * A model written with minlp: start makes mip; run builds the model, solves it, and prints it
 * when a solution was found.
 */
public abstract class MINLPFull extends Approach {

    /**
     * Null until start runs, so model() has to come after start.
     */
    protected Model mip;

    @Override
    public void start() throws Exception {
        mip = new Model();
    }

    public abstract void model() throws Exception;

    public void run() throws Exception {
        model();
        // Printing happens only when solve reports a solution.
        if (mip.solve()) {
            print();
        }
    }

    public void print() throws Exception {
        System.out.println("Status: " + mip.getStatus());
        System.out.println("Objective: " + mip.getObjValue());
    }

    @Override
    public void results(LinkerResults link) throws Exception {
        link.write("status", mip.getStatus());
        link.write("objective", mip.getObjValue());
    }
}
