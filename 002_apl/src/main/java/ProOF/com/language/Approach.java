package ProOF.com.language;

import ProOF.com.Linker.LinkerApproaches;
import ProOF.com.Linker.LinkerParameters;
import ProOF.com.Linker.LinkerResults;

/**
 * Base of every approach (instances, models, problems, factories): each hook does nothing
 * unless overridden. A run calls services, then parameters, load and start, then results.
 */
public abstract class Approach {

    /**
     * The runner lists this name when given no argument and matches its first argument against it.
     */
    public abstract String name();

    /**
     * Register the approaches this one uses here, with link.add.
     */
    public void services(LinkerApproaches link) throws Exception {
    }

    public void parameters(LinkerParameters link) throws Exception {
    }

    public void load() throws Exception {
    }

    public void start() throws Exception {
    }

    public void results(LinkerResults link) throws Exception {
    }
}
