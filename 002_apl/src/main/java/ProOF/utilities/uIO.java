/*
 * Reads and writes .dat statements strictly in sequence: each read takes the text up to the next
 * ';' and keeps what follows '='. The writers emit Java's deepToString form, which the matrix
 * reader splits back into rows.
 */
package ProOF.utilities;

import java.util.Arrays;
import java.util.Formatter;
import java.util.Scanner;

/**
 * Reads and writes the statements 'name = value;' of a .dat file, in order: vectors as [a, b],
 * matrices as [[a, b], [c, d]], cubes one level deeper. The names are not checked.
 */
public class uIO {

    private static String value(Scanner sc) {
        // The ';' delimiter stays set on the scanner, so every later read splits at semicolons
        // too; the name and any leading newline sit before '=' and are cut off.
        sc.useDelimiter(";");
        String s = sc.next();
        return s.substring(s.indexOf('=') + 1).trim();
    }

    private static double[] vector(String s) {
        // "[1, 2.5]" becomes "1,2.5" and then {1.0, 2.5}; an empty "[]" leaves one empty token,
        // which parseDouble rejects.
        String[] v = s.replaceAll("[\\[\\]\\s]", "").split(",");
        double[] r = new double[v.length];
        for (int i = 0; i < v.length; i++) r[i] = Double.parseDouble(v[i]);
        return r;
    }

    public static int ReadIntOpl(Scanner sc) {
        return Integer.parseInt(value(sc));
    }

    public static double ReadDoubleOpl(Scanner sc) {
        return Double.parseDouble(value(sc));
    }

    public static double[] ReadVectorDoubleOpl(Scanner sc) {
        return vector(value(sc));
    }

    public static double[][] ReadMatrixDoubleOpl(Scanner sc) {
        // "[[1, 2], [3, 4]]" splits into "[[1, 2" and " [3, 4]]", and vector cleans each one; rows
        // may differ in length.
        String[] rows = value(sc).split("\\]\\s*,");
        double[][] r = new double[rows.length][];
        for (int i = 0; i < rows.length; i++) r[i] = vector(rows[i]);
        return r;
    }

    private static void write(Formatter out, String name, String value) {
        out.format("%s = %s;%n", name, value);
    }

    public static void WriteMatrixIntOpl(Formatter out, int[][] M, String name) {
        write(out, name, Arrays.deepToString(M));
    }

    public static void WriteCubeIntOpl(Formatter out, int[][][] M, String name) {
        write(out, name, Arrays.deepToString(M));
    }

    public static void WriteMatrixDoubleOpl(Formatter out, double[][] M, String name) {
        write(out, name, Arrays.deepToString(M));
    }

    public static void WriteCubeDoubleOpl(Formatter out, double[][][] M, String name) {
        write(out, name, Arrays.deepToString(M));
    }
}
