package ProOF.utilities;

import java.util.Random;

/**
 * The random source of a problem.
 */
public class uRandom {

    private final Random rnd = new Random();

    /** An int from a to b, both included. */
    public int nextInt(int a, int b) {
        // b - a + 1 values, e.g. nextInt(0, 2) gives 0, 1 or 2; b < a throws, since Random needs a
        // positive bound.
        return a + rnd.nextInt(b - a + 1);
    }

    /** A double from a included to b excluded. */
    public double nextDouble(double a, double b) {
        return a + (b - a) * rnd.nextDouble();
    }
}
