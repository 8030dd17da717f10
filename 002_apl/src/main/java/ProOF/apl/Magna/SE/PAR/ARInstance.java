/*
 * Loads the AR problem data from a ".dat" file the user picks. parameters must run first to set
 * the file. load then reads A, T, ka, C, Ii0, Dit, Rit, Ci, Pi, Qika in that sequence, which the
 * data file must follow.
 */
package ProOF.apl.Magna.SE.PAR;

import ProOF.com.Linker.LinkerParameters;
import ProOF.opt.abst.problem.Instance;
import ProOF.utilities.uIO;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

public class ARInstance extends Instance {
	
	/**
	 * These fields are package-private and are read directly by ARHeuristicMat and AROperator as
	 * loop bounds.
	 */
	int A, T, ka;

	double C;

	public double[] Ii0;

	public double[][] Dit;

	public double[][] Rit;

	public double[] Ci;

	/**
	 * Indexed [product][ka], it gives the batch size that ARHeuristicMat multiplies by Y.
	 */
	public double[][] Qika;

	public double[] Pi;

	private File file;

	@Override
	public String name() {
		return "Model1";
	}

	public void parameters(LinkerParameters link) throws Exception {
		file = link.File("Instances for Model1", null, new String[] { "dat" });
	}

	public void load() throws FileNotFoundException {
		Scanner sc = new Scanner(file);
		try {
		
			A = uIO.ReadIntOpl(sc);
			T = uIO.ReadIntOpl(sc);
			ka= uIO.ReadIntOpl(sc);
		
			C = uIO.ReadDoubleOpl(sc);
		
			Ii0 = uIO.ReadVectorDoubleOpl(sc);
		
			Dit = uIO.ReadMatrixDoubleOpl(sc);
		
			Rit = uIO.ReadMatrixDoubleOpl(sc);
		
			Ci = uIO.ReadVectorDoubleOpl(sc);
		
			Pi = uIO.ReadVectorDoubleOpl(sc);
		
			Qika = uIO.ReadMatrixDoubleOpl(sc);
		
		} finally {
			sc.close();
		}
	}

}
