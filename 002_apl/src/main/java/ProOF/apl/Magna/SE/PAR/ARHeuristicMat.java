/*
 * Scores a cAR individual for the AR problem by simulating it. Y marks, per product, period and
 * ka, whether production runs. From it the code derives gross output, starts, net output after a
 * start loss and inventory, then adds start costs and penalties for capacity and stock violations.
 * The work arrays are allocated once and overwritten on each call, so salvarresults writes the
 * state of the latest cal_fitness, and one instance cannot score two individuals at once.
 */
package ProOF.apl.Magna.SE.PAR;

import ProOF.utilities.uIO;

import ilog.concert.IloException;

import java.util.Formatter;

public class ARHeuristicMat implements ARHeuristic{

	private final AR prob;

	
	private final double[][][] PTitka,PLitka;
	private final int[][][] Sitka;
	private final double[][] Iit;

	/**
	 * Each violation adds custo_fixo plus a rate times its size, so even a tiny violation adds at
	 * least 1e6.
	 */
	private final double custo_fixo = 1e6;
	private final double custo_estoque =1e5;
	private final double custo_cap =1e3;

	public ARHeuristicMat(AR prob) {

		this.prob = prob;
		
		PTitka= new double[prob.inst.A][prob.inst.T][prob.inst.ka];
		PLitka= new double[prob.inst.A][prob.inst.T][prob.inst.ka];
		Sitka= new int[prob.inst.A][prob.inst.T][prob.inst.ka];
		Iit= new double[prob.inst.A][prob.inst.T];
		
	}

	@Override
	public double cal_fitness(cAR codif) throws IloException {
		double penaliza=0.0;	
		double fitness=0.0;
		
		
		//Calculo da produção bruta:
		for(int i = 0; i < prob.inst.A; i ++)
		{
			for(int t = 0; t <prob.inst.T; t++)
			{
				for(int ka = 0; ka <prob.inst.ka; ka++)
				{
					PTitka[i][t][ka] = prob.inst.Qika[i][ka]*codif.Y[i][t][ka];	
				}
			}
		}
		//Restriçao de capacidade
		for(int t = 0; t <prob.inst.T; t++)
		{
			double sum=0.0;
			for(int i = 0; i < prob.inst.A; i ++)
			{	
				for(int ka = 0; ka <prob.inst.ka; ka++)
				{
					sum+= PTitka[i][t][ka]*prob.inst.Pi[i];	
				}	
			}
			// With C = 100 and a load of 105, the penalty grows by 1e3·5 + 1e6 = 1,005,000. The
			// 1e-4 tolerance ignores rounding excess.
			if(sum > prob.inst.C + 1e-4)
			{
				double pen_ac= sum-prob.inst.C;
				penaliza+= custo_cap*pen_ac + custo_fixo;	
			}
		}
		//Variavel Inicio de atividade
		
		for(int i = 0; i < prob.inst.A; i ++)
		{
			for(int t = 1; t <prob.inst.T; t++)
			{
				for(int ka = 0; ka <prob.inst.ka; ka++)
				{
					Sitka[i][t][ka] = (codif.Y[i][t][ka]-codif.Y[i][t-1][ka]);
					// Clamping at 0 counts only 0→1 switches as starts; a 1→0 stop would otherwise
					// give −1.
					Sitka[i][t][ka]= Math.max(Sitka[i][t][ka], 0);
				}
			}
		}
		for(int i = 0; i < prob.inst.A; i ++)
		{
			for(int t = 0; t <1; t++)
			{
				for(int ka = 0; ka <prob.inst.ka; ka++)
				{
					// In period 0 every active Y counts as a start, as there is no earlier period.
					Sitka[i][t][ka] = codif.Y[i][t][ka];
				}
			}
		}	
		
		//Calculo Produçao Liquida
		
		for(int i = 0; i < prob.inst.A; i ++)
		{
			for(int t = 0; t <prob.inst.T; t++)
			{
				for(int ka = 0; ka <prob.inst.ka; ka++)
				{
					// This equals (1 − Rit)·(PT − Qika·S/3), so a starting period loses a third of
					// its batch. For example, Qika = 90, R = 0 and a start yield 60 instead of 90.
					PLitka[i][t][ka] = (1-prob.inst.Rit[i][t])*PTitka[i][t][ka]+ prob.inst.Qika[i][ka]*Sitka[i][t][ka]*(-1.0/3+(1.0/3)*prob.inst.Rit[i][t]);
				
				}
			}
		}
		
		//Balanço de estoque
		
		for(int i = 0; i < prob.inst.A; i ++)
		{
			for(int t = 0; t <1; t++)
			{
				double sum=0.0;
				for(int ka = 0; ka <prob.inst.ka; ka++)
				{
					sum+=PLitka[i][t][ka];	
				}
				// Period 0 starts from Ii0, and later periods chain from Iit[i][t−1], so this loop
				// must run first.
				Iit[i][t]= sum +prob.inst.Ii0[i]-prob.inst.Dit[i][t];
			}
		}
		
		for(int i = 0; i < prob.inst.A; i ++)
		{
			for(int t = 1; t <prob.inst.T; t++)
			{
				double sum=0.0;
				for(int ka = 0; ka <prob.inst.ka; ka++)
				{
					sum+=PLitka[i][t][ka];	
				}
				Iit[i][t]= sum +Iit[i][t-1]-prob.inst.Dit[i][t];
			}
		}
		for(int i = 0; i < prob.inst.A; i ++)
		{
			for(int t = 0; t <prob.inst.T; t++)
			{
				if(Iit[i][t]<-1e-4)
				{
					// A shortfall of 2 units adds 1e5·2 + 1e6 = 1,200,000.
					double pen_ac= -Iit[i][t];
					penaliza+= custo_estoque*pen_ac + custo_fixo;
				}
			}
		}
		
		for(int i = 0; i < prob.inst.A; i ++)
		{
			for(int t = 0; t <prob.inst.T; t++)
			{
				for(int ka = 0; ka <prob.inst.ka; ka++)
				{
					// The only non-penalty cost is a third of each started batch, priced at Ci.
					fitness += prob.inst.Qika[i][ka]/3*prob.inst.Ci[i]*Sitka[i][t][ka];
				}
			}
		}
		
		// NI counts penalised evaluations and NF the rest, as counters shared on prob.
		if(penaliza > 0.01)
		{
			prob.NI++;
		}
		else
		{
			prob.NF++;
		}
		
		fitness+=penaliza;

		return fitness;
	}

	@Override
	public void salvarresults(Formatter out) {
		 uIO.WriteCubeDoubleOpl(out, PLitka, "produçãoLiquida");
		 uIO.WriteMatrixDoubleOpl(out, Iit, "estoque");

		
	}
	
}
