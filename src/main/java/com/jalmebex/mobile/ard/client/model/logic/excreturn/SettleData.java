/*
 * Input bundle for the ExcReturnUtil schedules. The equal-installment plan uses the invest date,
 * amount, rate and month count. The monthly plan uses the invest date, amount, rate, end date and
 * first settle date instead of the month count.
 */
package com.jalmebex.mobile.ard.client.model.logic.excreturn;

import java.io.Serializable;
import java.util.Date;

public class SettleData implements Serializable {
	private static final long serialVersionUID = 1L;
	    private Date investDate;
	    /**
	     * The field is boxed, but getInvestAmount unboxes it, so a null amount passed to the
	     * constructor throws NullPointerException on read.
	     */
	    private Double investAmount;
	    private Date investEndDate;
	    private Date   firstSettleDate;
	    /**
	     * Parsed with Double.parseDouble and used as a fraction, e.g. "0.12" means twelve percent
	     * a year.
	     */
	    private String rate;//年利率
	    /**
	     * Number of monthly periods. As with the amount, a null here throws NullPointerException
	     * when getInvestDuration unboxes it.
	     */
	    private Integer investDuration;

	  public SettleData(Date investDate, Double investAmount, Date investEndDate, Date firstSettleDate, String rate, Integer investDuration) {
	  	this.investDate = investDate;
	  	this.investAmount = investAmount;
	  	this.investEndDate = investEndDate;
	  	this.firstSettleDate = firstSettleDate;
	  	this.rate = rate;
	  	this.investDuration = investDuration;
	  }

	  public Date getInvestDate() {
        return investDate;
    }
    public void setInvestDate(Date investDate) {
        this.investDate = investDate;
    }
    public double getInvestAmount() {
        return investAmount;
    }
    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }
    public Date getInvestEndDate() {
        return investEndDate;
    }
    public void setInvestEndDate(Date investEndDate) {
        this.investEndDate = investEndDate;
    }

    public Date getFirstSettleDate() {
	  	return firstSettleDate;
	  }

	  public void setFirstSettleDate(Date firstSettleDate) {
	  	this.firstSettleDate = firstSettleDate;
	  }

	  public String getRate() {
        return rate;
    }
    public void setRate(String rate) {
        this.rate = rate;
    }
    public int getInvestDuration() {
        return investDuration;
    }
    public void setInvestDuration(int investDuration) {
        this.investDuration = investDuration;
    }
}
