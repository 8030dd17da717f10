/*
 * Mutation operators change an encoded solution in place and do not return a new one.
 */
package ProOF.gen.operator;

import ProOF.opt.abst.problem.meta.codification.Operator;

/**
 * Changes ind in place.
 */
public abstract class oMutation<P, C> extends Operator {

    public abstract void mutation(P prob, C ind) throws Exception;
}
