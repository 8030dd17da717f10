/*
 * Stores a candidate schedule as a 0/1 cube sized from the instance's A, T and ka when it is
 * built, so the instance must be loaded first. copy overwrites it entry by entry, and resulter
 * writes Y plus the evaluator's saved results to ./solucao.dat.
 */
package ProOF.apl.Magna.SE.PAR;

import ProOF.com.Linker.LinkerResults;
import ProOF.opt.abst.problem.meta.codification.Codification;
import ProOF.utilities.uIO;

import java.io.File;
import java.util.Formatter;

/**
 * Solution encoding: Y[i][t][ka] is 1 when item i runs in slot ka of period t.
 */
public class cAR extends Codification<AR, cAR> {

	protected int[][][] Y;

	public cAR(AR prob) {
		Y = new int[prob.inst.A][prob.inst.T][prob.inst.ka];
	}

	@Override
	public void copy(AR prob, cAR source) throws Exception {
		for (int i = 0; i < prob.inst.A; i++) {
			for (int t = 0; t < prob.inst.T; t++) {
				for (int ka = 0; ka < prob.inst.ka; ka++) {
					Y[i][t][ka] = source.Y[i][t][ka];
				}
			}
		}
	}

	@Override
	public cAR build(AR prob) throws Exception {
		return new cAR(prob);
	}

	@Override
	public String toString() {
		String s = "[ ";
		// Items 1-based in time order, one entry for each slot they run.
		for (int t = 0; t < Y[0].length; t++) {
			for (int i = 0; i < Y.length; i++) {
				for (int ka = 0; ka < Y[i][t].length; ka++) {
					if (Y[i][t][ka] == 1) {
						// With A = 2, T = 2, ka = 1, item 0 in period 0 and item 1 in period 1,
						// this gives "[ 1 2 ]".
						s += (i + 1) + " ";
					}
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
	public void resulter(AR prob, LinkerResults link) throws Exception {
		Formatter out = new Formatter(new File("./solucao.dat"));

		uIO.WriteCubeIntOpl(out, Y, "Y");
		// Evaluating again here loads this individual into the evaluator's saved state before
		// salvarresults writes it.
		prob.Heuristic.cal_fitness(this);
		prob.Heuristic.salvarresults(out);
		out.close();
	}
}
