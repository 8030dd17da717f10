/*
 * Holds the data of one instance for the PRmodelMINLP1 model, read from a ".dat" file the user
 * picks. parameters must run before load, since load opens the file that parameters sets.
 */
package ProOF.apl.Magna.SE.MINLP.ARumpup;

import ProOF.com.Linker.LinkerParameters;
import ProOF.opt.abst.problem.Instance;
import ProOF.utilities.uIO;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

public class PRinstance extends Instance {

	public int S, M, A, T, Ex;

	public double C;

	public double[] Ii0;

	public double[][] Dit;

	public double[] Ri;

	public double[] Ci;

	public double[][] Qie;

	public double[] Pi;

	public double[][] Lis;

	public double[] PDi;

	private File file;

	@Override
	public String name() {
		return "Model1";
	}

	public void parameters(LinkerParameters link) throws Exception {
		file = link.File("Instances for Model1", null, new String[] { "dat" });
	}

	/**
	 * Values are read strictly in the sequence M, S, A, T, Ex, PDi, C, Ii0, Dit, Ri, Ci, Pi, Qie,
	 * Lis. This differs from the field order, so a data file must follow this sequence or every
	 * later value is misassigned.
	 */
	public void load() throws FileNotFoundException {
		Scanner sc = new Scanner(file);
		try {
			M = uIO.ReadIntOpl(sc);
			S = uIO.ReadIntOpl(sc);
			A = uIO.ReadIntOpl(sc);
			T = uIO.ReadIntOpl(sc);
			Ex = uIO.ReadIntOpl(sc);
			PDi = uIO.ReadVectorDoubleOpl(sc);
			C = uIO.ReadDoubleOpl(sc);
			Ii0 = uIO.ReadVectorDoubleOpl(sc);
			Dit = uIO.ReadMatrixDoubleOpl(sc);
			Ri = uIO.ReadVectorDoubleOpl(sc);
			Ci = uIO.ReadVectorDoubleOpl(sc);
			Pi = uIO.ReadVectorDoubleOpl(sc);
			Qie = uIO.ReadMatrixDoubleOpl(sc);
			Lis = uIO.ReadMatrixDoubleOpl(sc);
		} finally {
			// The finally closes the scanner even when a read throws partway through the file.
			sc.close();
		}
	}

}
