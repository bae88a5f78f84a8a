/*
 * Response extending DataEntity that carries a user's asset figures as public double fields plus
 * an int switch value, each mirrored by a getter and setter. The fields are public, so callers may
 * read or write them directly as well as through the accessors. Nothing here derives one figure
 * from another: every value is stored exactly as set, and any field left unset reads as 0.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;

/**
 * 我的资产
 */
public class CenterCashResVo  extends DataEntity implements Serializable{

    private static final long serialVersionUID = 1L;
    //	totalAccount 账户资产
    //	accountRemain 账户余额
    //	willReceived 待收金额
    //	borrowing 待还款金额
    //	willPay 待还金额
    //	type 借款标开关1开,0关, 投资基金开关1开,0关
    //	totalReceived 累计收益
    //	minWidthRaw 最小提现金额
    public double accountRemain; //账户余额
    /**
     * accountRemain, accountRemainUse and frozen are set separately; this class keeps no sum or
     * difference among them consistent.
     */
    public double accountRemainUse; //可用余额
    public double frozen; //其中冻结金额
    public double investing; //可投资金
    public double totalAccount; //总资产
    public double willReceived; //待收金

    /**
     * Not covered by the field notes above; defaults to 0.0 like every other amount here.
     */
    public double totalBorrow;
    public double borrowing;
    public double willPay;
    /**
     * Default 0 reads as the off state described in the notes above when the field is never set.
     */
    public int type;
    public double totalReceived;
    public double minWidthRaw;

    /**
     * The accessors below read and write the public fields directly, with no rounding or range
     * checks.
     */
    public double getAccountRemain() {
        return accountRemain;
    }


    public void setAccountRemain(double accountRemain) {
        this.accountRemain = accountRemain;
    }


    public double getAccountRemainUse() {
        return accountRemainUse;
    }


    public void setAccountRemainUse(double accountRemainUse) {
        this.accountRemainUse = accountRemainUse;
    }


    public double getFrozen() {
        return frozen;
    }


    public void setFrozen(double frozen) {
        this.frozen = frozen;
    }


    public double getTotalAccount() {
        return totalAccount;
    }


    public void setTotalAccount(double totalAccount) {
        this.totalAccount = totalAccount;
    }


    public double getInvesting() {
        return investing;
    }


    public void setInvesting(double investing) {
        this.investing = investing;
    }


    public double getWillReceived() {
        return willReceived;
    }


    public void setWillReceived(double willReceived) {
        this.willReceived = willReceived;
    }


    public double getTotalBorrow() {
        return totalBorrow;
    }


    public void setTotalBorrow(double totalBorrow) {
        this.totalBorrow = totalBorrow;
    }


    public double getBorrowing() {
        return borrowing;
    }


    public void setBorrowing(double borrowing) {
        this.borrowing = borrowing;
    }


    public double getWillPay() {
        return willPay;
    }


    public void setWillPay(double willPay) {
        this.willPay = willPay;
    }


    public int getType() {
        return type;
    }


    public void setType(int type) {
        this.type = type;
    }


    public double getTotalReceived() {
        return totalReceived;
    }


    public void setTotalReceived(double totalReceived) {
        this.totalReceived = totalReceived;
    }


    public double getMinWidthRaw() {
        return minWidthRaw;
    }


    public void setMinWidthRaw(double minWidthRaw) {
        this.minWidthRaw = minWidthRaw;
    }

}
