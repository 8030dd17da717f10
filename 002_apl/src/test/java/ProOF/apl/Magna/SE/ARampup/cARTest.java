/*
 * Runs the ramp-up problem through the linker lifecycle on instances/ar.dat, sets a fixed schedule
 * of two items over six periods, and checks what resulter writes to solucao.dat.
 */
package ProOF.apl.Magna.SE.ARampup;

import static org.junit.Assert.assertArrayEquals;

import ProOF.com.Linker.LinkerApproaches;
import ProOF.com.Linker.LinkerParameters;
import ProOF.com.language.Approach;
import ProOF.utilities.uIO;

import java.io.File;
import java.util.Scanner;

import org.junit.Test;

public class cARTest {

    /** resulter writes Y, then the production and stock of the model solved with Y fixed. */
    @Test
    public void resulterWritesYAndTheHeuristicsResults() throws Exception {
        ARampup prob = new ARampup();
        LinkerApproaches link = new LinkerApproaches();
        link.add(prob);
        for (Approach a : link.approaches) a.parameters(new LinkerParameters(new File("instances/ar.dat")));
        for (Approach a : link.approaches) a.load();
        for (Approach a : link.approaches) a.start();
        cAR ind = new cAR(prob);
        ind.Y = new int[][] {{1, 1, 0, 0, 0, 1}, {0, 0, 1, 1, 1, 0}};
        ind.resulter(prob, null);

        Scanner sc = new Scanner(new File("solucao.dat"));
        // The file is read back in the order it was written, Y first and then production Pit and
        // stock Iit, because the reader ignores names.
        double[][] Y = uIO.ReadMatrixDoubleOpl(sc);
        double[][] P = uIO.ReadMatrixDoubleOpl(sc);
        double[][] I = uIO.ReadMatrixDoubleOpl(sc);
        sc.close();
        // Only item 1's row of Y is checked; the ints written out come back as doubles, so exact
        // equality holds.
        assertArrayEquals(new double[] {0, 0, 1, 1, 1, 0}, Y[1], 0);
        // A setup yields Lis of the lot in its ramp-up stages, then (1-Ri) of it.
        assertArrayEquals(new double[] {60, 80, 0, 0, 0, 60}, P[0], 1e-6);
        assertArrayEquals(new double[] {0, 0, 40, 72, 76, 0}, P[1], 1e-6);
        assertArrayEquals(new double[] {80, 120, 80, 40, 0, 20}, I[0], 1e-6);
        assertArrayEquals(new double[] {30, 0, 10, 52, 98, 68}, I[1], 1e-6);
    }
}
