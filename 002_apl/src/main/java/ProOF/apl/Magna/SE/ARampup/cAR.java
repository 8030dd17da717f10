/*
 * Holds one candidate plan as an A-by-T integer matrix Y, where Y[i][t]==1 marks item i as run in
 * period t. The framework makes and copies these through build() and copy(). resulter() writes Y
 * to ./solucao.dat, then has prob.Heuristic recompute the fitness and append its results to the
 * same file.
 */
package ProOF.apl.Magna.SE.ARampup;

import ProOF.com.Linker.LinkerResults;
import ProOF.opt.abst.problem.meta.codification.Codification;
import ProOF.utilities.uIO;

import java.io.File;
import java.util.Formatter;

public class cAR extends Codification<ARampup, cAR> {

    protected int[][] Y;

    public cAR(ARampup prob) {
        Y = new int[prob.inst.A][prob.inst.T];
    }

    @Override
    public void copy(ARampup prob, cAR source) throws Exception {
        for (int i = 0; i < prob.inst.A; i++) {
            for (int t = 0; t < prob.inst.T; t++) {
                Y[i][t] = source.Y[i][t];
            }
        }
    }

    @Override
    public cAR build(ARampup prob) throws Exception {
        return new cAR(prob);
    }

    @Override
    public String toString() {
        // Lists 1-based items period by period; for example, Y={{1,0},{0,1}} gives "[ 1 2 ]". Y
        // needs at least one row.
        String s = "[ ";
        for (int t = 0; t < Y[0].length; t++) {
            for (int i = 0; i < Y.length; i++) {
                if (Y[i][t] == 1) {
                    s += (i + 1) + " ";
                }
            }
        }
        s += "]";
        return s;
    }

    void print(String ind1) {
        System.out.println(ind1 + " : " + toString());
    }

    @Override
    public void resulter(ARampup prob, LinkerResults link) throws Exception {
        Formatter out = new Formatter(new File("./solucao.dat"));

        uIO.WriteMatrixIntOpl(out, Y, "Y");
        prob.Heuristic.cal_fitness(this);
        prob.Heuristic.salvarresults(out);
        out.close();
        
    }
}
