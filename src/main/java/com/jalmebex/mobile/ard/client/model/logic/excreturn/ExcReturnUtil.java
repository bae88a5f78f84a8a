/*
 * Builds repayment schedules as LoanPayed arrays from one SettleData. The equal-installment plan
 * splits a fixed monthly payment into interest and principal. The monthly plan gives every record
 * zero capital and prorates interest by days over a 365-day year. Both plans parse the annual rate
 * string and start accrual the day after the invest date.
 */
package com.jalmebex.mobile.ard.client.model.logic.excreturn;

import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.util.DoubleUtils;
import com.jalmebex.mobile.ard.vo.lay.LoanPayed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExcReturnUtil {
	

	/**
	 * 说明： 等额本息
	 * @param settleDate 结算数据
	 * @return
	 */
	public static LoanPayed[] calculate_average_capital_plus_interest(SettleData settleDate) {
		// The monthly rate is the annual rate over 12, so "0.12" gives 0.01. A rate string that is
		// not numeric throws NumberFormatException.
		double monthrate = resMonthRate(Double.parseDouble(settleDate.getRate()));
		int investDuration = settleDate.getInvestDuration();
		double powered=Math.pow(1+monthrate, investDuration);
		// Uses the annuity formula P·r·(1+r)^n/((1+r)^n−1). For example, 1200 over 12 months at
		// 0.01 gives about 106.618, which the next line rounds to 106.62.
		double pay= settleDate.getInvestAmount()*monthrate*powered/(powered-1);
		BigDecimal payPerMonth = new BigDecimal(Math.round(pay*100)).divide(new BigDecimal(100));
		LoanPayed[] pays = new LoanPayed[investDuration];
		BigDecimal rate=new BigDecimal(monthrate+"");
		BigDecimal capital=new BigDecimal(settleDate.getInvestAmount());
		Date investDate = DateUtils.addDays(settleDate.getInvestDate(), 1);
		// Held fixed so that each repayment date is i+1 months after the same start, rather than
		// chained from the previous period's end.
		Date initDate=investDate;
		for (int i = 0; i < investDuration; i++) {
			LoanPayed payed=new LoanPayed();
			payed.setNumberperiods(i+1);
			payed.setYearRate(Double.parseDouble(settleDate.getRate()));
			payed.setInvestAmount(settleDate.getInvestAmount());
			pays[i]=payed;
			// Interest is charged on the remaining balance and rounded half-up to cents. In the
			// 1200 example, period 1 has 12.00 interest and 94.62 principal, leaving 1105.38.
			BigDecimal interest = capital.multiply(rate).setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal payCapital=payPerMonth.subtract(interest);
			// If the installment would repay more than remains, principal is capped at the balance
			// and the rest of the installment is booked as interest.
			if(payCapital.compareTo(capital)>0){
				payCapital=capital;	
				interest=payPerMonth.subtract(payCapital);
				capital = capital.subtract(payCapital);
			}else if(i==investDuration-1&&capital.compareTo(payCapital)>0){
				payCapital=capital;	
				interest=payPerMonth.subtract(payCapital);
				capital = capital.subtract(payCapital);
			}else{
				capital = capital.subtract(payCapital);
			}
			payed.setInterest(interest);
			payed.setCapital(payCapital);
			payed.setBeginDate(investDate);
			Date endDate=DateUtils.addMonths(initDate, i+1);
			payed.setEndDate(DateUtils.addDays(endDate, -1));
			payed.setRepaymentDate(endDate);///入账日，下个月 起息 至 还款日
			payed.setDays(DateUtils.sub(investDate, endDate));//天数		
			investDate=endDate;//第一次计息日延后一期
		}
		return pays;
	}
	
	/**
	 * 说明：获取月利率
	 * @param rate 年利率
	 */
	public static double resMonthRate(double rate){
		return rate/12;
	}
	

	/**
	 * 说明：按月付息到期还本
	 * @param settleDate
	 * @return
	 */
	public static LoanPayed[] calculate_monthly_interest_due_principal(SettleData settleDate){
		List<LoanPayed> records=new ArrayList<LoanPayed>();
		double yreaRate=Double.parseDouble(settleDate.getRate());
		LoanPayed vo=new LoanPayed();
		vo.setBeginDate(DateUtils.addDays(settleDate.getInvestDate(), 1));//开始起息日=购买日的下一天
		vo.setEndDate(DateUtils.addDays(settleDate.getFirstSettleDate(), -1));//结束计息日=还款前一天
		vo.setRepaymentDate(settleDate.getFirstSettleDate());
		vo.setDays(DateUtils.sub(vo.getBeginDate(), settleDate.getFirstSettleDate()));//2月5日起息，3月5日,还款是第一期
		vo.setYearRate(yreaRate);
		vo.setInvestAmount(settleDate.getInvestAmount());
		int numberperiods=1;
		vo.setNumberperiods(numberperiods++);
		vo.setCapital(new BigDecimal(0));
		vo.setInterest(interest(vo));
		records.add(vo);
		//2月22号购买，3月22号还款，第一期
		Date lastDate=settleDate.getFirstSettleDate();
		int addmonth=1;
		Date nextDate;
		// Candidate dates are counted from the first settle date by addmonth. A period is added
		// while DateUtils.compareDate(investEndDate, nextDate) stays above -1, and each one begins
		// at lastDate.
		while (DateUtils.compareDate(settleDate.getInvestEndDate(),nextDate=DateUtils.calculateNextSettleDate(settleDate.getFirstSettleDate(), addmonth++))>-1) {
			vo=new LoanPayed();
			vo.setBeginDate(lastDate);
			vo.setEndDate(DateUtils.addDays(nextDate, -1));//结束计息日=还款前一天
			vo.setRepaymentDate(nextDate);
			vo.setDays(DateUtils.sub(lastDate, nextDate));//2月22日－3月22日
			vo.setYearRate(yreaRate);
			vo.setCapital(new BigDecimal(0));
			vo.setInvestAmount(settleDate.getInvestAmount());
			vo.setNumberperiods(numberperiods++);
			vo.setInterest(interest(vo));
			records.add(vo);
			lastDate=nextDate;
		}
		// A closing period from the last settle date to investEndDate is always added, so the
		// result always has at least two records.
		vo=new LoanPayed();
		vo.setBeginDate(lastDate);
		vo.setEndDate(settleDate.getInvestEndDate());
		vo.setRepaymentDate(DateUtils.addDays(settleDate.getInvestEndDate(), 1));//结束计息日=结息日
		// Adds one day to DateUtils.sub here, unlike the earlier periods, because repayment falls
		// on the day after investEndDate.
		vo.setDays(DateUtils.sub(lastDate, vo.getEndDate())+1);//2月22日－3月22日
		vo.setYearRate(yreaRate);
		vo.setCapital(new BigDecimal(0));
		vo.setInvestAmount(settleDate.getInvestAmount());
		vo.setNumberperiods(numberperiods++);
		vo.setInterest(interest(vo));
		records.add(vo);
		return records.toArray(new LoanPayed[records.size()]);
	}
	/**
	 * 说明：按天
	 */
	private static BigDecimal  interest(LoanPayed vo){
		// Combines the amount, days and yearly rate through DoubleUtils, divides by 365, then
		// rounds half-up to two decimals.
		return new BigDecimal(DoubleUtils.divide(DoubleUtils.multiply(DoubleUtils.multiply(vo.getInvestAmount(), vo.getDays()), vo.getYearRate()),365)).setScale(2, BigDecimal.ROUND_HALF_UP);
	}
}
