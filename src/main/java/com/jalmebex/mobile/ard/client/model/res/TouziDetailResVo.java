/*
 * Bundles one detail reply, made of a status code, message, currTime, a single ProjectInfoBean and
 * a list of PayBackListBean rows, and passes it between Android components as a Parcelable. Nested
 * objects are written by their own parcel code, so both bean classes must stay Parcelable. The
 * read order in the Parcel constructor must mirror writeToParcel.
 */
package com.jalmebex.mobile.ard.client.model.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmebex.mobile.ard.client.model.res.bean.PayBackListBean;
import com.jalmebex.mobile.ard.client.model.res.bean.ProjectInfoBean;

import java.util.List;

public class TouziDetailResVo implements Parcelable{

  private String message;
  private String currTime;
  private ProjectInfoBean projectInfo;
  private int code;
  private List<PayBackListBean> list;

  public void setMessage(String message) {
    this.message = message;
  }

  public void setCurrTime(String currTime) {
    this.currTime = currTime;
  }

  public void setProjectInfo(ProjectInfoBean projectInfo) {
    this.projectInfo = projectInfo;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setList(List<PayBackListBean> list) {
    this.list = list;
  }

  public String getMessage() {
    return message;
  }

  public String getCurrTime() {
    return currTime;
  }

  public ProjectInfoBean getProjectInfo() {
    return projectInfo;
  }

  public int getCode() {
    return code;
  }

  public List<PayBackListBean> getList() {
    return list;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.message);
    dest.writeString(this.currTime);
    // Passes the caller's flags on to ProjectInfoBean and writes its class name first so the
    // reader can find its CREATOR; a null value round-trips as null.
    dest.writeParcelable(this.projectInfo, flags);
    dest.writeInt(this.code);
    dest.writeTypedList(this.list);
  }

  public TouziDetailResVo() {
  }

  protected TouziDetailResVo(Parcel in) {
    this.message = in.readString();
    this.currTime = in.readString();
    // The class loader lets readParcelable resolve the class name written above; reading out of
    // order here would shift code and list.
    this.projectInfo = in.readParcelable(ProjectInfoBean.class.getClassLoader());
    this.code = in.readInt();
    this.list = in.createTypedArrayList(PayBackListBean.CREATOR);
  }

  public static final Parcelable.Creator<TouziDetailResVo> CREATOR = new Parcelable.Creator<TouziDetailResVo>() {
    @Override
    public TouziDetailResVo createFromParcel(Parcel source) {
      return new TouziDetailResVo(source);
    }

    @Override
    public TouziDetailResVo[] newArray(int size) {
      return new TouziDetailResVo[size];
    }
  };
}
