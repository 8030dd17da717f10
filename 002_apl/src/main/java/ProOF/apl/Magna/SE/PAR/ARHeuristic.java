package ProOF.apl.Magna.SE.PAR;

import ilog.concert.IloException;

import java.util.Formatter;

/**
 * Evaluates an encoded schedule, fitness plus penalties, and saves the last evaluation.
 */
public interface ARHeuristic {

	/**
	 * Lower is better; the runner keeps the smallest value.
	 */
	double cal_fitness(cAR codif) throws IloException;

	/**
	 * Writes the state of the most recent cal_fitness.
	 */
	void salvarresults(Formatter out);
}
