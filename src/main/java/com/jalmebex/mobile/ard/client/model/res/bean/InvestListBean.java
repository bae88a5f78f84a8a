/*
 * Describes one investment row, with rate, period, amounts, timestamps and identifying strings,
 * and serializes it through an Android Parcel. The order of the field declarations differs from
 * the parcel order. Only writeToParcel and the Parcel constructor define the wire layout, and they
 * must list the same thirteen values in the same sequence. A new field has to be added to both at
 * the same position.
 */
package com.jalmebex.mobile.ard.client.model.res.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InvestListBean implements Parcelable{

  private double rate;
  private int settingWay;
  private double hasReceived;
  private int peroid;
  private double raiseAmount;
  /**
   * finishDate, startDate and systime are longs that the class stores as given, with no conversion
   * or comparison.
   */
  private long finishDate;
  private long startDate;
  private long systime;
  public int getDepositoryWay() {
    return depositoryWay;
  }

  public void setDepositoryWay(int depositoryWay) {
    this.depositoryWay = depositoryWay;
  }

  public long getStartDate() {
    return startDate;
  }

  public void setStartDate(long startDate) {
    this.startDate = startDate;
  }

  public long getSystime() {
    return systime;
  }

  public void setSystime(long systime) {
    this.systime = systime;
  }

  /**
   * Declared between accessors, but in the parcel it sits after startDate and before typeDesc.
   */
  private int depositoryWay;

  private String typeDesc;
  private String projectId;
  private String investId;
  private String projectName;

  public void setRate(double rate) {
    this.rate = rate;
  }

  public void setSettingWay(int settingWay) {
    this.settingWay = settingWay;
  }

  public void setHasReceived(double hasReceived) {
    this.hasReceived = hasReceived;
  }

  public void setPeroid(int peroid) {
    this.peroid = peroid;
  }

  public void setRaiseAmount(int raiseAmount) {
    this.raiseAmount = raiseAmount;
  }

  public void setFinishDate(long finishDate) {
    this.finishDate = finishDate;
  }

  public void setTypeDesc(String typeDesc) {
    this.typeDesc = typeDesc;
  }

  public void setProjectId(String projectId) {
    this.projectId = projectId;
  }

  public void setInvestId(String investId) {
    this.investId = investId;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  public double getRate() {
    return rate;
  }

  public int getSettingWay() {
    return settingWay;
  }

  public double getHasReceived() {
    return hasReceived;
  }

  public int getPeroid() {
    return peroid;
  }

  public double getRaiseAmount() {
    return raiseAmount;
  }

  public long getFinishDate() {
    return finishDate;
  }

  public String getTypeDesc() {
    return typeDesc;
  }

  public String getProjectId() {
    return projectId;
  }

  public String getInvestId() {
    return investId;
  }

  public String getProjectName() {
    return projectName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Doubles, ints and longs are written at fixed widths and each string is written with its
    // length, so reading a value with the wrong type on the other side misaligns every value after
    // it.
    dest.writeDouble(this.rate);
    dest.writeInt(this.settingWay);
    dest.writeDouble(this.hasReceived);
    dest.writeInt(this.peroid);
    dest.writeDouble(this.raiseAmount);
    dest.writeLong(this.finishDate);
    dest.writeLong(this.startDate);
    dest.writeInt(this.depositoryWay);
    dest.writeString(this.typeDesc);
    dest.writeString(this.projectId);
    dest.writeString(this.investId);
    dest.writeString(this.projectName);
    // systime is written last, after the strings, even though it is declared with the other longs;
    // the reader must also take it last.
    dest.writeLong(this.systime);
  }

  public InvestListBean() {
  }

  protected InvestListBean(Parcel in) {
    this.rate = in.readDouble();
    this.settingWay = in.readInt();
    this.hasReceived = in.readDouble();
    this.peroid = in.readInt();
    this.raiseAmount = in.readDouble();
    this.finishDate = in.readLong();
    this.startDate = in.readLong();
    this.depositoryWay = in.readInt();
    this.typeDesc = in.readString();
    this.projectId = in.readString();
    this.investId = in.readString();
    this.projectName = in.readString();
    this.systime = in.readLong();
  }

  /**
   * CREATOR is the static entry Android looks up to turn a parcel back into an InvestListBean
   * through the protected constructor.
   */
  public static final Creator<InvestListBean> CREATOR = new Creator<InvestListBean>() {
    @Override
    public InvestListBean createFromParcel(Parcel source) {
      return new InvestListBean(source);
    }

    @Override
    public InvestListBean[] newArray(int size) {
      return new InvestListBean[size];
    }
  };
}
