/*
 * Builds and solves a small linear blend model: choose three nonnegative amounts that minimize
 * total cost, subject to two weighted lower bounds and to the amounts summing to one. model() must
 * run first, since it fills the sets and variables that print() reads; results() then deletes the
 * solver model.
 */
package ProOF.apl.sample2.problem.minlp;

import ProOF.MINLP.MINLPFull;
import ProOF.com.Linker.LinkerResults;

import minlp.Expr;
import minlp.Set;
import minlp.Var;

public class MistureProblem extends MINLPFull {
    private Set I;
    private Set J;

    private Var[] x;

    final private double[] C = {
	    0.56,
	    0.81,
	    0.46
	};

    /**
     * Row j holds each input's contribution to requirement j, one entry per element of I.
     */
    final private double[][] A = {
	{0.2, 0.5, 0.4},
	{0.6, 0.4, 0.4}
	};

    final private double[] B = {
	    0.3,
	    0.5
	};

    public MistureProblem() {
	super();
    }

    public String name() { return "Misture"; }

    @Override
    public void model() throws Exception {
	I = mip.range(3);
	J = mip.range(2);

	x = mip.numVarArray(I, 0, Double.POSITIVE_INFINITY, "x");

	Expr obj = mip.sum(I, (i) -> mip.prod(C[i], x[i]));

	mip.addMinimize(obj);

	mip.forAll(J,
		   (j) -> mip.addGe(
			mip.sum(I, (i) -> mip.prod(A[j][i], x[i])), B[j]));

	// Fixes the total mix at one unit, so each x[i] is a fraction of the blend.
	mip.addEq(mip.sum(I, (i) -> x[i]), 1);

	mip.exportModel("model.lp");
    }
  @Override
  public void print() throws Exception {
    super.print();
    mip.forAll(I, (i) -> System.out.printf("x[%d] = %f\n", i, mip.getValue(x[i])));
  }

  @Override
  public void results(LinkerResults link) throws Exception {
    super.results(link);
    mip.delete();
  }
}
