/*
 * Builds a mixed-integer model on the inherited mip over the data loaded by PRinstance. services
 * registers the instance, model declares index sets, variables, the objective and constraints and
 * exports them, print shows the chosen yit, and results releases the model. The instance must be
 * loaded before model runs, because every range and coefficient comes from its fields.
 */
package ProOF.apl.Magna.SE.MINLP.ARumpup;

import ProOF.MINLP.MINLPFull;
import ProOF.com.Linker.LinkerApproaches;
import ProOF.com.Linker.LinkerResults;

import minlp.Expr;
import minlp.Set;
import minlp.Var;

public class PRmodelMINLP1 extends MINLPFull {

	private Set A, S, T, Ex;

	public PRinstance inst = new PRinstance();

	public Var[][] Pit;

	public Var[][] Qit;

	public Var[][] yit;

	public Var[][] Sit;

	public Var[][] Iit;

	public Var[][][] Wits;

	public Var[][][] Vits;

	public Var[][][] Zite;

	public Var[][][][] Citse;

	public Var E;

	public String name() {
		return "PotesMinlp";
	}

	public void services(LinkerApproaches link) throws Exception {
		super.services(link);
		// link.add returns the registered object, which replaces the default instance so that
		// later methods read the loaded data.
		inst = (PRinstance) link.add(inst);
	}

	public void model() throws Exception {

		A = mip.range(inst.A);
		S = mip.range(inst.S);
		T = mip.range(inst.T);
		Ex = mip.range(inst.Ex);

		// declaros variveis

		Sit = mip.boolVarArray(A, T, "Sit");
		yit = mip.boolVarArray(A, T, "yit");
		Wits = mip.boolVarArray(A, T, S,"Wist");
		Vits = mip.numVarArray(A, T, S, 0, Double.POSITIVE_INFINITY,"Vits");
		E = mip.numVar(0, Double.POSITIVE_INFINITY, "E");
		Pit = mip.numVarArray(A, T, 0, Double.POSITIVE_INFINITY,"Pit");
		Qit = mip.numVarArray(A, T, 0, Double.POSITIVE_INFINITY,"Qit");
		Iit = mip.numVarArray(A, T, 0, Double.POSITIVE_INFINITY,"Iit");
		Zite = mip.numVarArray(A, T, Ex, 0, Double.POSITIVE_INFINITY, "Zite");
		Citse = mip.numVarArray(A, T, S, Ex, 0, Double.POSITIVE_INFINITY, "Citse");

		// funcao objetivo

		Expr obj1 = mip.sum(A, T, S, Ex,
				(i, t, s, e) -> mip.prod(
						inst.Ci[i] * inst.Qie[i][e] * (1 - inst.Lis[i][s]),
						Citse[i][t][s][e]));
		Expr obj2 = mip.sum(A, i -> mip.prod(inst.Ci[i] * inst.PDi[i] * 0.01, E));
		mip.addMinimize(mip.sum(obj1, obj2));

		// restriçoes

		mip.forAll(A,T, (i, t) -> {
			if (t > 0) {
				mip.addEq(mip.sum(-inst.Dit[i][t], Pit[i][t], Iit[i][t - 1]),
						Iit[i][t]);
			}
		});

		mip.forAll(A, T, (i, t) -> {
			if (t == 0) {
				mip.addEq(mip.sum(-inst.Dit[i][t] + inst.Ii0[i], Pit[i][t]), Iit[i][t]);
			}
		});

		// Every inventory level is capped by PDi·E, so E must grow with the largest scaled stock,
		// and obj2 prices it.
		mip.forAll(A, T, (i, t) -> mip.addGe(mip.prod(inst.PDi[i], E), Iit[i][t]));

		mip.forAll(T, t -> mip.addLe(mip.sum(A, i -> mip.prod(inst.Pi[i], Qit[i][t])), inst.C));

		mip.forAll(A, T, (i, t) -> mip.addEq(mip.sum(Ex,e->mip.prod(inst.Qie[i][e], Zite[i][t][e])), Qit[i][t]));

		mip.forAll(A, T, (i, t) -> mip.addEq(mip.sum(Ex, e -> Zite[i][t][e]), yit[i][t]));

		mip.addLe(mip.sum(A, T, (i, t) -> Sit[i][t]), 2 * inst.A);

		// Exactly one i has yit = 1 in each period.
		mip.forAll(T, t -> mip.addEq(mip.sum(A, i -> yit[i][t]), 1));

		mip.forAll(A, T, (i, t) -> {
			if (t == 0) {
				mip.addEq(Sit[i][t], yit[i][t]);
			}
		});

		// Sit ≥ yit − yi,t−1, so a switch from 0 to 1 forces a start. At t = 0, Sit simply equals
		// yit.
		mip.forAll(A, T, (i, t) -> {
			if (t > 0) {
				mip.addLe(mip.sum(mip.prod(-1, yit[i][t - 1]), yit[i][t]), Sit[i][t]);
			}
		});

		// Wits[i][t+s][s] copies Sit, so it is 1 when a start happened s periods earlier. For T =
		// 5 and s = 2, only t = 0..2 are linked, which covers periods 2..4.
		mip.forAll(A, T, S, (i, t, s) -> {
			if (t < inst.T - s) {
				mip.addEq(Sit[i][t], Wits[i][t + s][s]);
			}
		});

		// These four big-M constraints force Vits = Qit when Wits is 1 and Vits = 0 when Wits is
		// 0, provided inst.M exceeds any Qit.
		mip.forAll(A, T, S, (i, t, s) -> mip.addGe(mip.prod(inst.M, Wits[i][t][s]), Vits[i][t][s]));

		mip.forAll(A, T, S, (i, t, s) -> mip.addLe(mip.prod(-inst.M, Wits[i][t][s]), Vits[i][t][s]));

		mip.forAll(A, T, S, (i, t, s) -> mip.addGe(
				mip.sum(inst.M, mip.prod(-inst.M, Wits[i][t][s]), Qit[i][t]),
				Vits[i][t][s]));

		mip.forAll(A, T, S,(i, t, s) -> mip.addLe(
				mip.sum(-inst.M, mip.prod(inst.M, Wits[i][t][s]), Qit[i][t]),
				Vits[i][t][s]));

		// Rearranged, this gives Pit = (1 − Ri)·Qit + Σs (Lis − 1 + Ri)·Vits. A period with one
		// Wits set therefore produces Lis·Qit instead of (1 − Ri)·Qit.
		mip.forAll(A, T, (i, t) -> mip.addEq(
				mip.sum(mip.sum(S, s -> mip.prod(inst.Lis[i][s], Vits[i][t][s])),
						mip.prod(-inst.Ri[i], Qit[i][t]),
						mip.sum(S, s -> mip.prod(-1, Vits[i][t][s])),
						mip.sum(S, s -> mip.prod(inst.Ri[i], Vits[i][t][s])),
						Qit[i][t]),
				Pit[i][t]));

		// Citse ≥ Wits + Zite − 1 makes Citse at least 1 when both are 1. Because Citse carries a
		// cost in the minimized objective, it stays 0 otherwise.
		mip.forAll(A, T, S, Ex, (i, t, s, e) -> mip.addLe(
				mip.sum(-1, Wits[i][t][s], Zite[i][t][e]),
				Citse[i][t][s][e]));

		mip.exportModel("ARMINLP.lp");

	}

	public void print() throws Exception {
		super.print();

		mip.forAll(A, T, (i, t) -> System.out.printf("yit[%d][%d] = %f\n", i, t, mip.getValue(yit[i][t])));

	}

	public void results(LinkerResults link) throws Exception {
		super.results(link);
		// mip.delete runs after super.results has used the model.
		mip.delete();
	}

}
