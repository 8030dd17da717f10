/*
 * Exercises the PAR operators and evaluator on instances built in code. problem fills only the
 * sizes, items asserts that every slot of every period holds exactly one item, and each test
 * checks operator output patterns or penalised fitness values against numbers worked out by hand.
 */
package ProOF.apl.Magna.SE.PAR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ProOF.gen.operator.oCrossover;
import ProOF.gen.operator.oInitialization;
import ProOF.gen.operator.oMutation;

import java.util.Formatter;

import org.junit.Test;

public class PARTest {

    /**
     * Only A, T and ka are set here; any other data the evaluator reads must be filled in by the
     * test, as the fitness test does.
     */
    static AR problem(int A, int T, int ka) throws Exception {
        AR prob = new AR();
        prob.inst.A = A;
        prob.inst.T = T;
        prob.inst.ka = ka;
        return prob;
    }

    /** The item of each period, checking that exactly one runs in every slot. */
    static int[] items(AR prob, cAR ind) {
        int[] item = new int[prob.inst.T];
        for (int t = 0; t < prob.inst.T; t++) {
            for (int ka = 0; ka < prob.inst.ka; ka++) {
                int n = 0;
                for (int i = 0; i < prob.inst.A; i++) {
                    n += ind.Y[i][t][ka];
                    // With more than one slot per period, item[t] keeps the item of the last slot.
                    if (ind.Y[i][t][ka] == 1) item[t] = i;
                }
                assertEquals("items in period " + t, 1, n);
            }
        }
        return item;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void operatorsKeepOneItemAPeriod() throws Exception {
        AR prob = problem(3, 10, 2);
        boolean[] picked = new boolean[3];
        // Fifty rounds of both initializers, each followed by both mutations, with the one-item
        // check after every step.
        for (int k = 0; k < 50; k++) {
            for (int init : new int[] {0, 3}) {
                cAR ind = new cAR(prob);
                ((oInitialization<AR, cAR>) AROperator.obj.build(init)).initialize(prob, ind);
                for (int i : items(prob, ind)) picked[i] = true;
                for (int mut : new int[] {1, 6}) {
                    ((oMutation<AR, cAR>) AROperator.obj.build(mut)).mutation(prob, ind);
                    items(prob, ind);
                }
            }
        }
        // nextInt(0, A - 1) reaches the last item too.
        assertTrue(picked[0] && picked[1] && picked[2]);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void crossoversTakeThePeriodsTheyName() throws Exception {
        AR prob = problem(2, 6, 1);
        cAR one = new cAR(prob), two = new cAR(prob);
        // Parent one always runs item 0 and parent two always runs item 1, so each period of a
        // child shows which parent it came from.
        for (int t = 0; t < 6; t++) {
            one.Y[0][t][0] = 1;
            two.Y[1][t][0] = 1;
        }
        for (int k = 0; k < 100; k++) {
            // PointsProductstwo: periods before a cut b in 1..T-1 from ind1, the rest from ind2.
            String cut = java.util.Arrays.toString(items(prob, ((oCrossover<AR, cAR>) AROperator.obj.build(4)).crossover(prob, one, two)));
            // A cut at b = 2, for example, gives [0, 0, 1, 1, 1, 1]; the pattern needs at least
            // one period from each parent.
            assertTrue(cut, cut.matches("\\[0(, 0)*(, 1)+\\]"));
            // PointsProductsthre: only periods strictly between b and c from ind2, 1 <= b < c <= T-1.
            String mid = java.util.Arrays.toString(items(prob, ((oCrossover<AR, cAR>) AROperator.obj.build(5)).crossover(prob, one, two)));
            // For example, b = 1 and c = 3 give [0, 0, 1, 0, 0, 0], and b = 1, c = 2 give all
            // zeros.
            assertTrue(mid, mid.matches("\\[0, 0(, 0)*(, 1)*(, 0)+\\]"));
            // Crossover 2 is checked only for one item per slot, not for which periods it takes.
            items(prob, ((oCrossover<AR, cAR>) AROperator.obj.build(2)).crossover(prob, one, two));
        }
    }

    /** The cases of ARHeuristicMat's comments: 2 units over capacity, and a start yielding 18. */
    @Test
    public void fitnessAddsPenaltiesAsTheCommentsCount() throws Exception {
        AR prob = problem(1, 2, 1);
        prob.inst.C = 28;
        prob.inst.Ii0 = new double[] {0};
        prob.inst.Dit = new double[][] {{10, 10}};
        prob.inst.Rit = new double[][] {{0.1, 0.1}};
        prob.inst.Ci = new double[] {5};
        prob.inst.Pi = new double[] {1};
        prob.inst.Qika = new double[][] {{30}};
        prob.start();
        cAR ind = new cAR(prob);
        ind.Y[0][0][0] = ind.Y[0][1][0] = 1;
        // One start costs 30/3*5; both periods are 2 units over.
        assertEquals(50 + 2 * (1e6 + 2e3), prob.Heuristic.cal_fitness(ind), 1e-6);
        prob.inst.C = 30;
        // Raising C to 30 removes the excess and leaves only the start cost of 50.
        assertEquals(50, prob.Heuristic.cal_fitness(ind), 1e-6);
        // Stock 18 - 20 = -2 in period 0.
        prob.inst.Dit[0][0] = 20;
        assertEquals(50 + 1e6 + 2e5, prob.Heuristic.cal_fitness(ind), 1e-6);
        // NI counts the first and third evaluations, which carried penalties, and NF counts the
        // second, which did not.
        assertEquals(2, prob.NI);
        assertEquals(1, prob.NF);
        StringBuilder s = new StringBuilder();
        prob.Heuristic.salvarresults(new Formatter(s));
        // Production is 18 and then 27, and stock runs 0 + 18 - 20 = -2, then -2 + 27 - 10 = 15.
        assertTrue(s.toString(), s.toString().contains("[[[18.0], [27.0]]]") && s.toString().contains("estoque = [[-2.0, 15.0]];"));
    }
}
