package ProOF.opt.abst.problem.meta.codification;

import ProOF.com.Linker.LinkerResults;

/**
 * A solution of problem P in its encoding C.
 */
public abstract class Codification<P, C extends Codification<P, C>> {

    public abstract void copy(P prob, C source) throws Exception;

    /**
     * Returns a new solution for prob; copy can then fill it from another.
     */
    public abstract C build(P prob) throws Exception;

    public abstract void resulter(P prob, LinkerResults link) throws Exception;
}
