/*
 * Picks one model by name from an indexed list, registers it with the linker, and runs every
 * registered approach in order: all parameters calls, then all loads, then all starts, so a start
 * can rely on every instance being read. An AR problem runs through the evolutionary loop in
 * evolve, a MINLPFull through its own run, and any other model through CplexFull. Results go to
 * the given stream as 'name = value' lines.
 */
package ProOF.apl;

import ProOF.CplexOpt.CplexFull;
import ProOF.MINLP.MINLPFull;
import ProOF.apl.Magna.SE.ARampup.modelNewFULL;
import ProOF.apl.Magna.SE.MINLP.ARumpup.ARmodelMINLP;
import ProOF.apl.Magna.SE.MINLP.ARumpup.ARmodelMINLPlinear;
import ProOF.apl.Magna.SE.MINLP.ARumpup.PRmodelMINLP1;
import ProOF.apl.Magna.SE.PAR.AR;
import ProOF.apl.Magna.SE.PAR.AROperator;
import ProOF.apl.Magna.SE.PAR.cAR;
import ProOF.apl.sample2.problem.minlp.MistureProblem;
import ProOF.com.Linker.LinkerApproaches;
import ProOF.com.Linker.LinkerParameters;
import ProOF.com.Linker.LinkerResults;
import ProOF.com.language.Approach;
import ProOF.com.language.Factory;
import ProOF.gen.operator.oCrossover;
import ProOF.gen.operator.oInitialization;
import ProOF.gen.operator.oMutation;

import java.io.File;
import java.io.PrintStream;

/**
 * The runner: with no argument it lists its models; with 'NAME [input]' it runs that model on
 * the input and prints its results as lines 'name = value'.
 */
public class Run extends Factory<Approach> {

    /**
     * A run calls cal_fitness POPULATION + GENERATIONS = 60 times, plus once more when the best
     * individual is written out.
     */
    private static final int POPULATION = 10;
    private static final int GENERATIONS = 50;

    public String name() {
        return "Models";
    }

    @Override
    public Approach build(int index) throws Exception {
        switch (index) {
        case 0:
            return new MistureProblem();
        case 1:
            return new modelNewFULL();
        case 2:
            return new ARmodelMINLP();
        case 3:
            return new ARmodelMINLPlinear();
        case 4:
            return new PRmodelMINLP1();
        case 5:
            return new AR();
        }
        // The null past the last case ends the scan in run, so a new model needs the next free
        // index.
        return null;
    }

    public static void main(String[] args) {
        try {
            run(args, System.out);
        } catch (Exception ex) {
            System.err.println(ex.getMessage());
            System.exit(1);
        }
    }

    public static void run(String[] args, PrintStream out) throws Exception {
        Run models = new Run();
        Approach model = null;
        Approach m;
        // One pass both lists the names when no argument is given and finds the match otherwise;
        // if two models shared a name, the last one would win.
        for (int i = 0; (m = models.build(i)) != null; i++) {
            if (args.length == 0) {
                out.println(m.name());
            } else if (m.name().equals(args[0])) {
                model = m;
            }
        }
        if (args.length == 0) {
            return;
        }
        if (model == null) {
            throw new Exception("unknown model: " + args[0]);
        }
        LinkerApproaches link = new LinkerApproaches();
        link.add(model);
        // Without a second argument the input is null, so the first approach that asks for a file
        // throws "missing input".
        LinkerParameters parameters = new LinkerParameters(args.length > 1 ? new File(args[1]) : null);
        for (Approach a : link.approaches) a.parameters(parameters);
        for (Approach a : link.approaches) a.load();
        for (Approach a : link.approaches) a.start();

        LinkerResults results = new LinkerResults(out);
        // AR is checked first because it is neither kind of full model; any other model that is
        // not a CplexFull fails the cast with a ClassCastException.
        if (model instanceof AR) {
            evolve((AR) model, results);
        } else if (model instanceof MINLPFull) {
            ((MINLPFull) model).run();
        } else {
            ((CplexFull) model).run();
        }
        model.results(results);
    }

    /**
     * A population from AROperator's initializations; each generation a crossover of two
     * individuals and a mutation of the child, which replaces the worst when it is better.
     */
    @SuppressWarnings("unchecked")
    private static void evolve(AR prob, LinkerResults link) throws Exception {
        cAR[] pop = new cAR[POPULATION];
        double[] fit = new double[POPULATION];
        for (int p = 0; p < POPULATION; p++) {
            pop[p] = new cAR(prob);
            ((oInitialization<AR, cAR>) AROperator.obj.build(p % 2 == 0 ? 0 : 3)).initialize(prob, pop[p]);
            fit[p] = prob.Heuristic.cal_fitness(pop[p]);
        }
        int[] crossovers = {2, 4, 5};
        int[] mutations = {1, 6};
        for (int g = 0; g < GENERATIONS; g++) {
            // nextInt includes both ends, so 0..2 reaches all three crossovers; the parents are
            // drawn independently and can be the same individual.
            oCrossover<AR, cAR> cross = (oCrossover<AR, cAR>) AROperator.obj.build(crossovers[prob.rnd.nextInt(0, 2)]);
            cAR child = cross.crossover(prob, pop[prob.rnd.nextInt(0, POPULATION - 1)], pop[prob.rnd.nextInt(0, POPULATION - 1)]);
            ((oMutation<AR, cAR>) AROperator.obj.build(mutations[prob.rnd.nextInt(0, 1)])).mutation(prob, child);
            double f = prob.Heuristic.cal_fitness(child);
            int worst = 0;
            for (int p = 1; p < POPULATION; p++) {
                if (fit[p] > fit[worst]) worst = p;
            }
            // Lower is better, and only a strict improvement replaces the worst, so the best
            // fitness never gets worse: with fits {5, 9, 7}, a child of 8 replaces the 9 and a
            // child of 9 replaces nothing.
            if (f < fit[worst]) {
                pop[worst] = child;
                fit[worst] = f;
            }
        }
        int best = 0;
        for (int p = 1; p < POPULATION; p++) {
            if (fit[p] < fit[best]) best = p;
        }
        link.write("objective", fit[best]);
        link.write("best", pop[best]);
        link.write("NI", prob.NI);
        link.write("NF", prob.NF);
        pop[best].resulter(prob, link);
    }
}
