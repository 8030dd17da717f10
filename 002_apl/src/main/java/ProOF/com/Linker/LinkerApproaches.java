package ProOF.com.Linker;

import ProOF.com.language.Approach;

import java.util.ArrayList;
import java.util.List;

/**
 * The approaches a run uses, in the order they were registered.
 */
public class LinkerApproaches {

    public final List<Approach> approaches = new ArrayList<>();

    /**
     * Registers x, lets it register what it uses in turn, and returns it.
     */
    public Approach add(Approach x) throws Exception {
        // Added before x.services runs, so x comes before what it registers and its phases run
        // first.
        approaches.add(x);
        x.services(this);
        return x;
    }
}
