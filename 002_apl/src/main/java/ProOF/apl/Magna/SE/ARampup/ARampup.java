package ProOF.apl.Magna.SE.ARampup;

import ProOF.com.Linker.LinkerApproaches;
import ProOF.com.language.Approach;

/**
 * The ramp-up problem of cAR: its instance and the heuristic that evaluates a schedule.
 */
public class ARampup extends Approach {

    public ARInstance inst = new ARInstance();
    public ARHeuristic Heuristic;

    public String name() {
        return "ARampup";
    }

    @Override
    public void services(LinkerApproaches link) throws Exception {
        // Registering the instance makes the runner call its parameters and load too.
        inst = (ARInstance) link.add(inst);
    }

    @Override
    public void start() throws Exception {
        // Created in start, after load, so the heuristic sees the loaded instance.
        Heuristic = new ARHeuristic(this);
    }
}
