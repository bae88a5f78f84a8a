/*
 * Carries a set of account money figures, a response code, a type, a message and a time string,
 * and passes them between Android components through Parcelable. writeToParcel flattens all
 * fourteen fields in one fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Apart from that, the class only stores values
 * through setters and getters; no arithmetic links the totals to one another.
 */
package com.jalmebex.mobile.ard.client.model.res;

import android.os.Parcel;
import android.os.Parcelable;

public class CenterCashResVo implements Parcelable{

    /**
     * Every amount is a double that defaults to 0.0, so an unset figure and a real zero look the
     * same to readers.
     */
    private double accountRemain;//可用余额
    private double borrowing;
    private int code;
    private double totalReceived;
    private double frozen;
    private int type;
    private String message;
    private double willPay;
    private double totalBorrow;
    private String currTime;
    //账户总额
    private double totalAccount;
    private double accountRemainUse;
    private double investing;
    private double willReceived;

    public void setAccountRemain(double accountRemain) {
        this.accountRemain = accountRemain;
    }

    public void setBorrowing(double borrowing) {
        this.borrowing = borrowing;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTotalReceived(double totalReceived) {
        this.totalReceived = totalReceived;
    }


    public void setFrozen(double frozen) {
        this.frozen = frozen;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setWillPay(double willPay) {
        this.willPay = willPay;
    }

    public void setTotalBorrow(double totalBorrow) {
        this.totalBorrow = totalBorrow;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public void setTotalAccount(double totalAccount) {
        this.totalAccount = totalAccount;
    }

    public void setAccountRemainUse(double accountRemainUse) {
        this.accountRemainUse = accountRemainUse;
    }

    public void setInvesting(double investing) {
        this.investing = investing;
    }

    public void setWillReceived(double willReceived) {
        this.willReceived = willReceived;
    }

    public double getAccountRemain() {
        return accountRemain;
    }

    public double getBorrowing() {
        return borrowing;
    }

    public int getCode() {
        return code;
    }

    public double getTotalReceived() {
        return totalReceived;
    }

    public double getFrozen() {
        return frozen;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public double getWillPay() {
        return willPay;
    }

    public double getTotalBorrow() {
        return totalBorrow;
    }

    public String getCurrTime() {
        return currTime;
    }

    public double getTotalAccount() {
        return totalAccount;
    }

    public double getAccountRemainUse() {
        return accountRemainUse;
    }

    public double getInvesting() {
        return investing;
    }

    public double getWillReceived() {
        return willReceived;
    }


    /**
     * Returning 0 declares that the flattened data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.accountRemain);
        dest.writeDouble(this.borrowing);
        dest.writeInt(this.code);
        dest.writeDouble(this.totalReceived);
        dest.writeDouble(this.frozen);
        dest.writeInt(this.type);
        // writeString accepts null and readString returns null for it, so a missing message or
        // currTime survives the round trip.
        dest.writeString(this.message);
        dest.writeDouble(this.willPay);
        dest.writeDouble(this.totalBorrow);
        dest.writeString(this.currTime);
        dest.writeDouble(this.totalAccount);
        dest.writeDouble(this.accountRemainUse);
        dest.writeDouble(this.investing);
        dest.writeDouble(this.willReceived);
    }

    /**
     * Leaves every number at 0 and both strings null, for building instances through the setters.
     */
    public CenterCashResVo() {
    }

    /**
     * Protected, so subclasses can reuse it. It consumes exactly the values writeToParcel
     * produced, in the same order.
     */
    protected CenterCashResVo(Parcel in) {
        this.accountRemain = in.readDouble();
        this.borrowing = in.readDouble();
        this.code = in.readInt();
        this.totalReceived = in.readDouble();
        this.frozen = in.readDouble();
        this.type = in.readInt();
        this.message = in.readString();
        this.willPay = in.readDouble();
        this.totalBorrow = in.readDouble();
        this.currTime = in.readString();
        this.totalAccount = in.readDouble();
        this.accountRemainUse = in.readDouble();
        this.investing = in.readDouble();
        this.willReceived = in.readDouble();
    }

    /**
     * Android finds this public static final field by the name CREATOR to rebuild instances, so
     * renaming it or removing static breaks unparceling.
     */
    public static final Parcelable.Creator<CenterCashResVo> CREATOR = new Parcelable.Creator<CenterCashResVo>() {
        @Override
        public CenterCashResVo createFromParcel(Parcel source) {
            return new CenterCashResVo(source);
        }

        @Override
        public CenterCashResVo[] newArray(int size) {
            // Returns an array of the requested size holding only nulls, for the caller to fill.
            return new CenterCashResVo[size];
        }
    };
}
