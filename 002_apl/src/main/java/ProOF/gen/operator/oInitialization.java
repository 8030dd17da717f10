package ProOF.gen.operator;

import ProOF.opt.abst.problem.meta.codification.Operator;

/**
 * Fills ind with a new solution.
 */
public abstract class oInitialization<P, C> extends Operator {

    /**
     * ind must already be sized for prob, as new cAR(prob) does.
     */
    public abstract void initialize(P prob, C ind) throws Exception;
}
