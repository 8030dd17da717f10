package ProOF.gen.operator;

import ProOF.opt.abst.problem.meta.codification.Operator;

/**
 * Returns a child of ind1 and ind2.
 */
public abstract class oCrossover<P, C> extends Operator {

    /**
     * Returns the child instead of filling one, so the caller decides where it goes.
     */
    public abstract C crossover(P prob, C ind1, C ind2) throws Exception;
}
