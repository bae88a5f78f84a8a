/*
 * Holds one list row with an int period and a period string, a long handTime, principal, interest,
 * amount and invest values, a status int and a pay type, and moves it through an Android Parcel.
 * getTotal derives a sum from two stored fields. writeToParcel and the Parcel constructor keep
 * nine values in one shared order.
 */
package com.jalmebex.mobile.ard.client.model.res.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayBackListBean implements Parcelable{


  private int period;

  private long handTime;

  private double principal;

  private double interest;

  private double amount;

  private double invest;

  private int istatus;

  private String payType;

  private String periodStr;

  public int getPeriod() {
    return period;
  }

  public void setPeriod(int period) {
    this.period = period;
  }

  public long getHandTime() {
    return handTime;
  }

  public void setHandTime(long handTime) {
    this.handTime = handTime;
  }

  public double getPrincipal() {
    return principal;
  }

  public void setPrincipal(double principal) {
    this.principal = principal;
  }

  public double getInterest() {
    return interest;
  }

  public void setInterest(double interest) {
    this.interest = interest;
  }

  /**
   * Computed on each call from principal and interest, not from amount, and never stored or
   * parceled. For example, principal 1000.0 and interest 12.5 give 1012.5, and double addition can
   * show rounding, as when 0.1 + 0.2 gives 0.30000000000000004.
   */
  public double getTotal() {
    return principal + interest;
  }

  public double getAmount() {
    return amount;
  }

  public void setAmount(double amount) {
    this.amount = amount;
  }

  public String getPayType() {
    return payType;
  }

  public void setPayType(String payType) {
    this.payType = payType;
  }

  public int getIstatus() {
    return istatus;
  }

  public void setIstatus(int istatus) {
    this.istatus = istatus;
  }

  public double getInvest() {
    return invest;
  }

  public void setInvest(double invest) {
    this.invest = invest;
  }

  public String getPeriodStr() {
    return periodStr;
  }

  public void setPeriodStr(String periodStr) {
    this.periodStr = periodStr;
  }

  public PayBackListBean() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Nine values go out in this order and the constructor below reads them back in the same
    // sequence; getTotal needs no entry because it is derived.
    dest.writeInt(this.period);
    dest.writeLong(this.handTime);
    dest.writeDouble(this.principal);
    dest.writeDouble(this.interest);
    dest.writeDouble(this.amount);
    dest.writeDouble(this.invest);
    dest.writeInt(this.istatus);
    dest.writeString(this.payType);
    dest.writeString(this.periodStr);
  }

  protected PayBackListBean(Parcel in) {
    this.period = in.readInt();
    this.handTime = in.readLong();
    this.principal = in.readDouble();
    this.interest = in.readDouble();
    this.amount = in.readDouble();
    this.invest = in.readDouble();
    this.istatus = in.readInt();
    this.payType = in.readString();
    this.periodStr = in.readString();
  }

  /**
   * CREATOR is the static entry the framework uses to rebuild a bean from a parcel and to allocate
   * typed arrays.
   */
  public static final Creator<PayBackListBean> CREATOR = new Creator<PayBackListBean>() {
    @Override
    public PayBackListBean createFromParcel(Parcel source) {
      return new PayBackListBean(source);
    }

    @Override
    public PayBackListBean[] newArray(int size) {
      return new PayBackListBean[size];
    }
  };
}
