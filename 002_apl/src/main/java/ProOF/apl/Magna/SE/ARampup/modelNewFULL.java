/*
 * Connects ARmodel to the CplexFull approach. services() registers the instance with the linker,
 * start() builds an ARmodel on the solver, model() fills it, and results() prints the chosen items
 * after the parent's results.
 */
package ProOF.apl.Magna.SE.ARampup;

import ProOF.CplexOpt.CplexFull;
import ProOF.com.Linker.LinkerApproaches;
import ProOF.com.Linker.LinkerResults;

import ilog.concert.IloException;

public class modelNewFULL extends CplexFull {

    public ARInstance inst = new ARInstance();
    private ARmodel model;

    public modelNewFULL() throws IloException {
        super();
    }

    @Override
    public void services(LinkerApproaches link) throws Exception {
        super.services(link);
        inst = (ARInstance) link.add(inst);
    }

    public String name() {
        return "MODELNEW-Full";
    }

    @Override
    public void start() throws Exception {
        super.start();
        // Created here, after super.start(), so model() and results() both need start() to have
        // run first.
        model = new ARmodel(inst, cpx);
    }

    public void model() throws Exception {
        model.model();
    }

    @Override
    public void print() throws Exception {
        super.print();
    }

    @Override
    public void results(LinkerResults link) throws Exception {
        super.results(link);
        model.results(link);

    }

}
