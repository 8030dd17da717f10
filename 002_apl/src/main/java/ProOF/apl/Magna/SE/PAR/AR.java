/*
 * Ties the metaheuristic's instance, random source and evaluation counters together. services
 * registers the instance so the runner loads it, and start builds the evaluator later, once the
 * instance data is present.
 */
package ProOF.apl.Magna.SE.PAR;

import ProOF.com.Linker.LinkerApproaches;
import ProOF.com.language.Approach;
import ProOF.utilities.uRandom;

/**
 * The ramp-up problem of the PAR metaheuristic.
 */
public class AR extends Approach {

	public ARInstance inst = new ARInstance();
	public final uRandom rnd = new uRandom();
	/** Penalised and unpenalised evaluations. */
	public int NI, NF;
	public ARHeuristic Heuristic;

	public String name() {
		return "AR";
	}

	@Override
	public void services(LinkerApproaches link) throws Exception {
		inst = (ARInstance) link.add(inst);
	}

	@Override
	public void start() throws Exception {
		Heuristic = new ARHeuristicMat(this);
	}
}
