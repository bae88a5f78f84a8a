/*
 * Holds one loan or project row, including rate, amounts, type fields, two timestamps, a show flag
 * and a tab type, and copies it across Android components as a Parcelable. All fields are public,
 * so code can write them directly without the setters. writeToParcel and the Parcel constructor
 * still decide which fourteen values travel and in what order, and the two must change together.
 */
package com.jalmebex.mobile.ard.client.model.res.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoanListBean implements Parcelable {

    /**
     * Being public, these can be read and written without the accessors; the setters do no checks,
     * so both paths store the same values.
     */
    public String projectId;
    public String projectName;
    public double rate;
    public int settingWay;
    public double raiseMoney;
    public String typeDesc;
    public int iType;
    public double interest;
    public double fraiseAmount;
    public double raiseAmount;
    public long dloanTime;
    /**
     * The field and the isShow() method share a name, which Java allows because fields and methods
     * are looked up separately.
     */
    public boolean isShow;
    public long endTime;
    /**
     * tabType is the last value both written to and read from the parcel.
     */
    public int tabType;

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setSettingWay(int settingWay) {
        this.settingWay = settingWay;
    }

    public void setRaiseMoney(double raiseMoney) {
        this.raiseMoney = raiseMoney;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public void setFraiseAmount(double fraiseAmount) {
        this.fraiseAmount = fraiseAmount;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public double getRate() {
        return rate;
    }

    public int getSettingWay() {
        return settingWay;
    }

    public double getRaiseMoney() {
        return raiseMoney;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public int getiType() {
        return iType;
    }

    public double getInterest() {
        return interest;
    }

    public double getFraiseAmount() {
        return fraiseAmount;
    }

    public double getRaiseAmount() {
        return raiseAmount;
    }

    public void setRaiseAmount(double raiseAmount) {
        this.raiseAmount = raiseAmount;
    }

    public long getDloanTime() {
        return dloanTime;
    }

    public void setDloanTime(long dloanTime) {
        this.dloanTime = dloanTime;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * The parameter is named show, so the plain assignment targets the field isShow without
     * needing this.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public LoanListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeString(this.projectName);
        dest.writeDouble(this.rate);
        dest.writeInt(this.settingWay);
        dest.writeDouble(this.raiseMoney);
        dest.writeString(this.typeDesc);
        dest.writeInt(this.iType);
        dest.writeDouble(this.interest);
        dest.writeDouble(this.fraiseAmount);
        dest.writeDouble(this.raiseAmount);
        dest.writeLong(this.dloanTime);
        // The flag is written as one byte, 1 for true and 0 for false, which the constructor turns
        // back into a boolean with != 0.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeLong(this.endTime);
        dest.writeInt(this.tabType);
    }

    /**
     * Must read the fourteen values in the write order; moving endTime before dloanTime, for
     * example, would swap the two longs without any error, since both have the same width.
     */
    protected LoanListBean(Parcel in) {
        this.projectId = in.readString();
        this.projectName = in.readString();
        this.rate = in.readDouble();
        this.settingWay = in.readInt();
        this.raiseMoney = in.readDouble();
        this.typeDesc = in.readString();
        this.iType = in.readInt();
        this.interest = in.readDouble();
        this.fraiseAmount = in.readDouble();
        this.raiseAmount = in.readDouble();
        this.dloanTime = in.readLong();
        // Any nonzero byte reads as true and only 0 yields false; a stored 1 gives true.
        this.isShow = in.readByte() != 0;
        this.endTime = in.readLong();
        this.tabType = in.readInt();
    }

    /**
     * The static CREATOR lets the framework rebuild single instances and typed arrays from a
     * parcel.
     */
    public static final Creator<LoanListBean> CREATOR = new Creator<LoanListBean>() {
        @Override
        public LoanListBean createFromParcel(Parcel source) {
            return new LoanListBean(source);
        }

        @Override
        public LoanListBean[] newArray(int size) {
            return new LoanListBean[size];
        }
    };
}
