/*
 * Holds three double amounts tied to extra interest and moves them between Android components as a
 * Parcelable, writing and reading them in one fixed order.
 */
package com.jalmebex.mobile.ard.client.model.res.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtraInterestListBean implements Parcelable{
  //最小加息金额（最小获取加息）
  private double minRaise;
  //当前金额限制的能获取的加息金额
  private double extraInterest;
  //最大加息金额（最大获取加息）
  private double maxRaise;

  public void setMinRaise(double minRaise) {
    this.minRaise = minRaise;
  }

  public void setExtraInterest(double extraInterest) {
    this.extraInterest = extraInterest;
  }

  public void setMaxRaise(double maxRaise) {
    this.maxRaise = maxRaise;
  }

  public double getMinRaise() {
    return minRaise;
  }

  public double getExtraInterest() {
    return extraInterest;
  }

  public double getMaxRaise() {
    return maxRaise;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Order is minRaise, extraInterest, maxRaise, and the constructor below must read them the
    // same way: a Parcel stores raw doubles without names, so swapping two reads would exchange
    // their values without any error.
    dest.writeDouble(this.minRaise);
    dest.writeDouble(this.extraInterest);
    dest.writeDouble(this.maxRaise);
  }

  public ExtraInterestListBean() {
  }

  protected ExtraInterestListBean(Parcel in) {
    this.minRaise = in.readDouble();
    this.extraInterest = in.readDouble();
    this.maxRaise = in.readDouble();
  }

  /**
   * The framework calls createFromParcel to rebuild one bean and newArray when it needs a typed
   * array.
   */
  public static final Creator<ExtraInterestListBean> CREATOR = new Creator<ExtraInterestListBean>() {
    @Override
    public ExtraInterestListBean createFromParcel(Parcel source) {
      return new ExtraInterestListBean(source);
    }

    @Override
    public ExtraInterestListBean[] newArray(int size) {
      return new ExtraInterestListBean[size];
    }
  };
}
