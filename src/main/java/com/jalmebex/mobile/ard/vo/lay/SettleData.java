/*
 * Holds the inputs of one investment for settlement: investment date, end date, first settlement
 * date, amount, rate as text and duration. All are set through the constructor and can be changed
 * through setters.
 */
package com.jalmebex.mobile.ard.vo.lay;

import java.io.Serializable;
import java.util.Date;

public class SettleData implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date investDate;// 投资日期
    /**
     * Boxed, so the constructor accepts null, but getInvestAmount unboxes and throws
     * NullPointerException if the value is still null. setInvestAmount always stores a non-null
     * value.
     */
    private Double investAmount;// 投资金额
    private Date investEndDate;// 投资结束日期
    private Date firstSettleDate;// 首次结算日期
    /**
     * Kept as a string; nothing here parses or checks its format.
     */
    private String rate;
    /**
     * Same rule as investAmount: getInvestDuration unboxes, so a null passed to the constructor
     * throws on read.
     */
    private Integer investDuration;

    public SettleData(Date investDate, Double investAmount, Date investEndDate, Date firstSettleDate, String rate,
            Integer investDuration) {
        super();
        this.investDate = investDate;
        this.investAmount = investAmount;
        this.investEndDate = investEndDate;
        this.firstSettleDate = firstSettleDate;
        this.rate = rate;
        this.investDuration = investDuration;
    }

    public Date getFirstSettleDate() {
        return firstSettleDate;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public Date getInvestDate() {
        return investDate;
    }

    public int getInvestDuration() {
        return investDuration;
    }

    public Date getInvestEndDate() {
        return investEndDate;
    }

    public String getRate() {
        return rate;
    }

    public void setFirstSettleDate(Date firstSettleDate) {
        this.firstSettleDate = firstSettleDate;
    }

    public void setInvestAmount(double amount) {
        this.investAmount = amount;
    }

    public void setInvestDate(Date investDate) {
        this.investDate = investDate;
    }

    public void setInvestDuration(int duration) {
        this.investDuration = duration;
    }

    public void setInvestEndDate(Date investEndDate) {
        this.investEndDate = investEndDate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

}
