/*
 * Supplies the AR search operators through a Factory indexed 0 to 6. Two initializers build a Y
 * layout, two mutations edit one period, and three crossovers combine parents period by period.
 * All of them read and write cAR.Y as [product][period][ka], with bounds from prob.inst and random
 * draws from prob.rnd. Both initializers and Mut-Exchange leave one product active per period
 * across all ka.
 */
package ProOF.apl.Magna.SE.PAR;

import ProOF.com.language.Factory;
import ProOF.gen.operator.oCrossover;
import ProOF.gen.operator.oInitialization;
import ProOF.gen.operator.oMutation;
import ProOF.opt.abst.problem.meta.codification.Operator;

public class AROperator extends Factory<Operator> {

	public static final AROperator obj = new AROperator();

	public String name() {
		return "modelPP Operator";
	}

	@Override
	public Operator build(int index) {
		switch (index) {
		case 0:
			return new Random();
		case 1:
			return new MutExchange();
		case 2:
			return new PointsProducts();
		case 3:
			return new RandomSetup();

		case 4:
			return new PointsProductstwo();
		case 5:
			return new PointsProductsthre();
		case 6:
			return new MutExchangetwo();

		}
		// Any index outside 0..6 yields null.
		return null;
	}

	private class Random extends oInitialization<AR, cAR> {

		public String name() {
			return "Random";
		}

		@Override
		public void initialize(AR prob, cAR ind) throws Exception {

			for (int m = 0; m < prob.inst.A; m++) {
				for (int ka = 0; ka < prob.inst.ka; ka++) {
					for (int t = 0; t < prob.inst.T; t++) {
						ind.Y[m][t][ka] = 0;
					}
				}
			}

			// After the clear above, each period gets one randomly drawn product, set for every
			// ka.
			for (int t = 0; t < prob.inst.T; t++) {
				int i = prob.rnd.nextInt(0, prob.inst.A - 1);
				for (int k = 0; k < prob.inst.ka; k++) {
					ind.Y[i][t][k] = 1;
				}
			}

		}
	}

	private class RandomSetup extends oInitialization<AR, cAR> {

		public String name() {
			return "RandomSetup";
		}

		@Override
		public void initialize(AR prob, cAR ind) throws Exception {

			for (int m = 0; m < prob.inst.A; m++) {
				for (int ka = 0; ka < prob.inst.ka; ka++) {
					for (int t = 0; t < prob.inst.T; t++) {
						ind.Y[m][t][ka] = 0;
					}
				}

			}

			int t = 0;

			do {
				int i = prob.rnd.nextInt(0, prob.inst.A - 1);
				// Each run assigns one product to np consecutive periods, with np drawn between 1
				// and T/A. For T = 12 and A = 3, runs are at most 4 long, and the inner bound cuts
				// the last run at T. The same product may be drawn for consecutive runs.
				int np = prob.rnd.nextInt(1, prob.inst.T / prob.inst.A);

				for (int k = 0; k < prob.inst.ka; k++) {
					for (int t1 = 0; t1 < np && t + t1 < prob.inst.T; t1++) {
						ind.Y[i][t + t1][k] = 1;
					}
				}

				t += np;

			} while (t < prob.inst.T);

		}
	}

	private class MutExchange extends oMutation<AR, cAR> {

		@Override
		public String name() {
			return "Mut-Exchange";
		}

		public void mutation(AR prob, cAR ind) throws Exception {

			// Prints the individual before and after the change, along with the drawn t and i.
			ind.print("mutAntes");

			int t = prob.rnd.nextInt(0, prob.inst.T - 1);
			int i = prob.rnd.nextInt(0, prob.inst.A - 1);

			// Clearing the whole period before setting product i leaves only product i active in
			// period t for every ka.
			for (int m = 0; m < prob.inst.A; m++) {
				for (int ka = 0; ka < prob.inst.ka; ka++) {

					ind.Y[m][t][ka] = 0;

				}

			}
			for (int k = 0; k < prob.inst.ka; k++) {

				ind.Y[i][t][k] = 1;

			}

			System.out.println("t=" + t + " i=" + i);
			ind.print("mut1");
		}
	}

	private class MutExchangetwo extends oMutation<AR, cAR> {

		@Override
		public String name() {
			return "Mut-Exchangetwo";
		}

		public void mutation(AR prob, cAR ind) throws Exception {

			ind.print("mutAntes");

			int t = prob.rnd.nextInt(0, prob.inst.T - 1);
			int i = prob.rnd.nextInt(0, prob.inst.A - 1);

			// Each ka is handled separately. A 0 moves that slot to product i and clears the other
			// products. A 1 is removed and given to a randomly drawn product j, which may be i
			// again.
			for (int ka = 0; ka < prob.inst.ka; ka++) {

				if (ind.Y[i][t][ka] == 0) {

					for (int j = 0; j < prob.inst.A; j++) {

						ind.Y[j][t][ka] = 0;

					}
					ind.Y[i][t][ka] = 1;

				} else if (ind.Y[i][t][ka] == 1) {
					ind.Y[i][t][ka] = 0;

					int j = prob.rnd.nextInt(0, prob.inst.A - 1);

					ind.Y[j][t][ka] = 1;

				}

			}

			System.out.println("t=" + t + " i=" + i);
			ind.print("mut1");
		}
	}

	private class PointsProducts extends oCrossover<AR, cAR> {

		@Override
		public String name() {
			return "PointsProducts";
		}

		public cAR crossover(AR prob, cAR ind1, cAR ind2) throws Exception {
			cAR child = ind1.build(prob);

			// One draw per period decides which parent supplies that whole period for all products
			// and ka, so a parent's per-period layout is copied intact.
			for (int t = 0; t < prob.inst.T; t++) {
				double c = prob.rnd.nextDouble(0, 1);

				for (int m = 0; m < prob.inst.A; m++) {
					for (int ka = 0; ka < prob.inst.ka; ka++) {

						if (c < 0.5)

						{
							child.Y[m][t][ka] = ind1.Y[m][t][ka];

						}

						else {
							child.Y[m][t][ka] = ind2.Y[m][t][ka];

						}

					}

				}
			}

			return child;
		}
	}

	private class PointsProductstwo extends oCrossover<AR, cAR> {

		@Override
		public String name() {
			return "PointsProductstwo";
		}

		public cAR crossover(AR prob, cAR ind1, cAR ind2) throws Exception {
			cAR child = ind1.build(prob);

			// A single cut b splits the periods: those before b come from ind1, the rest from
			// ind2.
			int b = prob.rnd.nextInt(1, prob.inst.T - 1);

			for (int m = 0; m < prob.inst.A; m++) {
				for (int ka = 0; ka < prob.inst.ka; ka++) {
					for (int c = 0; c < prob.inst.T; c++) {

						if (c < b)

						{
							child.Y[m][c][ka] = ind1.Y[m][c][ka];

						}

						else {
							child.Y[m][c][ka] = ind2.Y[m][c][ka];

						}

					}

				}

			}

			return child;
		}
	}

	private class PointsProductsthre extends oCrossover<AR, cAR> {

		@Override
		public String name() {
			return "PointsProductsthre";
		}

		public cAR crossover(AR prob, cAR ind1, cAR ind2) throws Exception {
			cAR child = ind1.build(prob);

			int b = prob.rnd.nextInt(1, prob.inst.T - 2);

			int c = prob.rnd.nextInt(b + 1, prob.inst.T - 1);

			for (int m = 0; m < prob.inst.A; m++) {
				for (int ka = 0; ka < prob.inst.ka; ka++) {
					for (int d = 0; d < prob.inst.T; d++) {

						// Periods below b and from c on come from ind1, and those strictly between
						// come from ind2. Period b itself falls to the final else and also comes
						// from ind1. For example, with T = 10, b = 3 and c = 7, ind2 supplies
						// periods 4 to 6.
						if (d < b)

						{
							child.Y[m][d][ka] = ind1.Y[m][d][ka];

						}

						else if (d > b && d < c)

						{
							child.Y[m][d][ka] = ind2.Y[m][d][ka];

						}

						else
						{
							child.Y[m][d][ka] = ind1.Y[m][d][ka];

						}

					}

				}

			}

			return child;
		}
	}

}
