/*
 * Carries one repayment period's figures: principal and interest as BigDecimal, plus dates, day
 * count, rate, period number and invested amount. add accumulates another instance's principal and
 * interest into this one, so a single running object can be summed across periods. getTotal gives
 * principal plus interest.
 */
package com.jalmebex.mobile.ard.vo.lay;

import com.jalmebex.mobile.ard.util.DateUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class LoanPayed implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date beginDate; // 计息开始日期
    private int days; // 计息天数
    /**
     * Starts at zero so add and getTotal work on a default-built instance. The setters and the
     * two-argument constructor can still store null.
     */
    private BigDecimal capital = BigDecimal.ZERO; // 本金
    private BigDecimal interest = BigDecimal.ZERO; // 利息
    private Date endDate; // 计息结束日期
    private Date repaymentDate; // 还款日期
    private double yearRate;// 年化利率
    private int numberperiods;// 分期
    private double investAmount;// 投资金额；

    public LoanPayed() {

    }

    public LoanPayed(BigDecimal capital, BigDecimal interest) {
        super();
        this.capital = capital;
        this.interest = interest;
    }

    /**
     * Mutates this object and returns nothing. It throws NullPointerException if payed is null or
     * if either side's capital or interest is null, since BigDecimal.add rejects null.
     */
    public void add(LoanPayed payed) {
        this.capital = this.capital.add(payed.getCapital());
        this.interest = this.interest.add(payed.getInterest());
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public BigDecimal getCapital() {
        return capital;
    }

    public int getDays() {
        return days;
    }

    public Date getEndDate() {
        return endDate;
    }

    public BigDecimal getInterest() {
        return interest;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public int getNumberperiods() {
        return numberperiods;
    }

    public Date getRepaymentDate() {
        return repaymentDate;
    }

    /**
     * Treats a null part as absent. Capital 100 with null interest gives 100, and capital 100 with
     * interest 5.5 gives 105.5. Only when both parts are null is null returned.
     */
    public BigDecimal getTotal() {
        BigDecimal total = BigDecimal.ZERO;
        if (capital == null && interest == null) {
            total = null;
        } else {
            if (capital != null) {
                total = total.add(capital);
            }
            if (interest != null) {
                total = total.add(interest);
            }
        }
        return total;
    }

    public double getYearRate() {
        return yearRate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public void setCapital(BigDecimal capital) {
        this.capital = capital;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setInterest(BigDecimal interest) {
        this.interest = interest;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }

    public void setNumberperiods(int numberperiods) {
        this.numberperiods = numberperiods;
    }

    public void setRepaymentDate(Date repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public void setYearRate(double yearRate) {
        this.yearRate = yearRate;
    }

    @Override
    public String toString() {
        // beginDate and endDate go through DateUtil.format, while repaymentDate is printed with
        // Date's own toString.
        return "LoanPayed [numberperiods=" + numberperiods + ", beginDate=" + DateUtil.format(beginDate) + ", endDate="
                + DateUtil.format(endDate) + ", repaymentDate=" + repaymentDate + ", capital=" + capital + ", interest="
                + interest + ", days=" + days + "]";
    }

}
