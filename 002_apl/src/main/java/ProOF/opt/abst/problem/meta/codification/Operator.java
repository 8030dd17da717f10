package ProOF.opt.abst.problem.meta.codification;

import ProOF.com.language.Approach;

/**
 * An operator of a metaheuristic on encoded solutions.
 */
public abstract class Operator extends Approach {
}
