/*
 * Response extending DataEntity that holds the account-centre figures: mostly int counters and
 * flags, plus three Strings. Every field is public and also has a plain getter and setter, so both
 * routes read and write the same value, and no accessor validates or transforms anything.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;

/**
 * 账户中心
 */
public class CenterResVo extends DataEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	public int myChargeNum;
	public int borrowCount;
	public int myTicketNum;
	public int myScore;
	public int siteMessage;
	public int secret;
	public int isOpen;
	/**
	 * The underscore name carries through to getIls_single and setIls_single, so any bean-based
	 * mapping sees the property as ils_single.
	 */
	public int ils_single;
	public int type;
	public String name;
	/**
	 * Stored as free text; this class does not parse or check either of these two strings.
	 */
	public String receivedCalanter;
	public String payCalanter;
	/**
	 * The getter is getIsAccountFrozen, so a bean-based mapping names this property
	 * isAccountFrozen; it is an int, not a boolean, and reads 0 when unset.
	 */
	public int isAccountFrozen;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getMyChargeNum() {
		return myChargeNum;
	}

	public void setMyChargeNum(int myChargeNum) {
		this.myChargeNum = myChargeNum;
	}

	public int getBorrowCount() {
		return borrowCount;
	}

	public void setBorrowCount(int borrowCount) {
		this.borrowCount = borrowCount;
	}

	public int getMyTicketNum() {
		return myTicketNum;
	}

	public void setMyTicketNum(int myTicketNum) {
		this.myTicketNum = myTicketNum;
	}

	public int getMyScore() {
		return myScore;
	}

	public void setMyScore(int myScore) {
		this.myScore = myScore;
	}

	public int getSiteMessage() {
		return siteMessage;
	}

	public void setSiteMessage(int siteMessage) {
		this.siteMessage = siteMessage;
	}

	public int getSecret() {
		return secret;
	}

	public void setSecret(int secret) {
		this.secret = secret;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	public int getIls_single() {
		return ils_single;
	}

	public void setIls_single(int ils_single) {
		this.ils_single = ils_single;
	}

	public String getReceivedCalanter() {
		return receivedCalanter;
	}

	public void setReceivedCalanter(String receivedCalanter) {
		this.receivedCalanter = receivedCalanter;
	}

	public String getPayCalanter() {
		return payCalanter;
	}

	public void setPayCalanter(String payCalanter) {
		this.payCalanter = payCalanter;
	}

	public int getIsAccountFrozen()
	{
		return isAccountFrozen;
	}

	public void setIsAccountFrozen(int isAccountFrozen)
	{
		this.isAccountFrozen = isAccountFrozen;
	}
}
