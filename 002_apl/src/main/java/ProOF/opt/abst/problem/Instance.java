package ProOF.opt.abst.problem;

import ProOF.com.Linker.LinkerParameters;
import ProOF.com.language.Approach;

/**
 * The data of a problem: parameters asks for its file, load reads it.
 */
public abstract class Instance extends Approach {

    /**
     * Abstract here, so every instance has to ask for its file and read it.
     */
    @Override
    public abstract void parameters(LinkerParameters link) throws Exception;

    @Override
    public abstract void load() throws Exception;
}
