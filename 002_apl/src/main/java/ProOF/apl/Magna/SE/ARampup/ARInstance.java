/*
 * Holds one ramp-up instance read from a .dat file: the sizes A, S, T and M, a scalar C, per-item
 * vectors, and item-by-period or item-by-stage matrices. parameters must run before load, because
 * load opens the file that parameters asked for.
 */
package ProOF.apl.Magna.SE.ARampup;

import ProOF.com.Linker.LinkerParameters;
import ProOF.opt.abst.problem.Instance;
import ProOF.utilities.uIO;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

public class ARInstance extends Instance {

	/**
	 * A items, S ramp-up stages, T periods; M is the model's big-M bound.
	 */
	public int A, S, T, M;

	public double C;

	public double[] Ii0;

	public double[][] Dit;

	public double[] Ri;

	public double[] Ci;

	public double[] Qi;

	public double[] Pi;

	public double[][] Lis;

	public double[] PDi;

	private File file;

	@Override
	public String name() {
		return "ARampup";
	}

	public void parameters(LinkerParameters link) throws Exception {
		file = link.File("Instances for ARampup", null, new String[] { "dat" });
	}

	public void load() throws FileNotFoundException {
		Scanner sc = new Scanner(file);
		// Fields are read in the .dat file's order.
		M = uIO.ReadIntOpl(sc);
		S = uIO.ReadIntOpl(sc);
		A = uIO.ReadIntOpl(sc);
		T = uIO.ReadIntOpl(sc);
		PDi = uIO.ReadVectorDoubleOpl(sc);
		C = uIO.ReadDoubleOpl(sc);
		Ii0 = uIO.ReadVectorDoubleOpl(sc);
		Dit = uIO.ReadMatrixDoubleOpl(sc);
		Ri = uIO.ReadVectorDoubleOpl(sc);
		Ci = uIO.ReadVectorDoubleOpl(sc);
		Pi = uIO.ReadVectorDoubleOpl(sc);
		Qi = uIO.ReadVectorDoubleOpl(sc);
		Lis = uIO.ReadMatrixDoubleOpl(sc);
		sc.close();
	}

}
