/*
 * Holds one entry of a project listing and makes it Parcelable, so it can be passed between
 * Android components through a Parcel. Besides its scalar fields it owns a list of
 * ExtraInterestListBean items. That list is flattened with a typed-list write and rebuilt through
 * that class's CREATOR, so the nested type needs matching parcel code of its own. writeToParcel
 * and the Parcel constructor share one fixed field order, and CREATOR links them to the platform.
 */
package com.jalmebex.mobile.ard.client.model.res.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Here projectType and peroid are ints, whereas ProjectInfoBean holds them as Strings, so values
 * with the same name cannot be copied directly between the two beans.
 */
public class ProjectListBean implements Parcelable {
    private long systime;
    private String projectCode;
    private double unRaiseMoney;
    private String ya;
    private int raiseRate;
    private long beginTime;
    private int projectType;
    private String projectId;
    private int fieldId;
    private int type;
    private int begin;
    private double show_rate;
    private String iosBeginDate;
    private double rate;
    private double jd;
    private int peroid;
    private double raiseAmount;
    private String pei;
    private String projectName;
    private String bao;
    private long firstSettleDate;
    private long investEndDate;


    /**
     * Stays null until it is set. The setter stores the given reference without copying it and the
     * getter returns that same reference, so a caller that changes the returned list changes this
     * bean.
     */
    private List<ExtraInterestListBean> extraInterestList;

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setUnRaiseMoney(double unRaiseMoney) {
        this.unRaiseMoney = unRaiseMoney;
    }

    public void setYa(String ya) {
        this.ya = ya;
    }

    public void setRaiseRate(int raiseRate) {
        this.raiseRate = raiseRate;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBegin(int begin) {
        this.begin = begin;
    }

    public void setShow_rate(double show_rate) {
        this.show_rate = show_rate;
    }

    public void setIosBeginDate(String iosBeginDate) {
        this.iosBeginDate = iosBeginDate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setJd(double jd) {
        this.jd = jd;
    }

    public void setPeroid(int peroid) {
        this.peroid = peroid;
    }

    public void setRaiseAmount(double raiseAmount) {
        this.raiseAmount = raiseAmount;
    }

    public void setPei(String pei) {
        this.pei = pei;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setBao(String bao) {
        this.bao = bao;
    }

    public long getSystime() {
        return systime;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public double getUnRaiseMoney() {
        return unRaiseMoney;
    }

    public String getYa() {
        return ya;
    }

    public int getRaiseRate() {
        return raiseRate;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public int getProjectType() {
        return projectType;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getFieldId() {
        return fieldId;
    }

    public int getType() {
        return type;
    }

    public int getBegin() {
        return begin;
    }

    public double getShow_rate() {
        return show_rate;
    }

    public String getIosBeginDate() {
        return iosBeginDate;
    }

    public double getRate() {
        return rate;
    }

    public double getJd() {
        return jd;
    }

    public int getPeroid() {
        return peroid;
    }

    public double getRaiseAmount() {
        return raiseAmount;
    }

    public String getPei() {
        return pei;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getBao() {
        return bao;
    }

    public long getFirstSettleDate() {
        return firstSettleDate;
    }

    public void setFirstSettleDate(long firstSettleDate) {
        this.firstSettleDate = firstSettleDate;
    }

    public long getInvestEndDate() {
        return investEndDate;
    }

    public void setInvestEndDate(long investEndDate) {
        this.investEndDate = investEndDate;
    }

    public List<ExtraInterestListBean> getExtraInterestList() {
        return extraInterestList;
    }

    public void setExtraInterestList(List<ExtraInterestListBean> extraInterestList) {
        this.extraInterestList = extraInterestList;
    }

    /**
     * Scalars start at 0, and strings and extraInterestList start as null.
     */
    public ProjectListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes scalars in declaration order and the nested list last. Any field added to this method
     * must be read at the same position, with the same type, in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.systime);
        dest.writeString(this.projectCode);
        dest.writeDouble(this.unRaiseMoney);
        dest.writeString(this.ya);
        dest.writeInt(this.raiseRate);
        dest.writeLong(this.beginTime);
        dest.writeInt(this.projectType);
        dest.writeString(this.projectId);
        dest.writeInt(this.fieldId);
        dest.writeInt(this.type);
        dest.writeInt(this.begin);
        dest.writeDouble(this.show_rate);
        dest.writeString(this.iosBeginDate);
        dest.writeDouble(this.rate);
        dest.writeDouble(this.jd);
        dest.writeInt(this.peroid);
        dest.writeDouble(this.raiseAmount);
        dest.writeString(this.pei);
        dest.writeString(this.projectName);
        dest.writeString(this.bao);
        dest.writeLong(this.firstSettleDate);
        dest.writeLong(this.investEndDate);
        // writeTypedList writes the element count and then each element through its own
        // writeToParcel. A null list is written as a count of -1, which createTypedArrayList turns
        // back into null, so a null list and an empty list stay distinct after a round trip.
        dest.writeTypedList(extraInterestList);
    }

    /**
     * Mirrors writeToParcel read for read. Reading an int where a long was written, for example
     * for beginTime, would misalign every field after it, including the list.
     */
    protected ProjectListBean(Parcel in) {
        this.systime = in.readLong();
        this.projectCode = in.readString();
        this.unRaiseMoney = in.readDouble();
        this.ya = in.readString();
        this.raiseRate = in.readInt();
        this.beginTime = in.readLong();
        this.projectType = in.readInt();
        this.projectId = in.readString();
        this.fieldId = in.readInt();
        this.type = in.readInt();
        this.begin = in.readInt();
        this.show_rate = in.readDouble();
        this.iosBeginDate = in.readString();
        this.rate = in.readDouble();
        this.jd = in.readDouble();
        this.peroid = in.readInt();
        this.raiseAmount = in.readDouble();
        this.pei = in.readString();
        this.projectName = in.readString();
        this.bao = in.readString();
        this.firstSettleDate = in.readLong();
        this.investEndDate = in.readLong();
        // Must remain the last read so that it matches the writeTypedList position.
        // ExtraInterestListBean.CREATOR rebuilds each element: a written count of 2 gives a new
        // ArrayList holding two freshly created beans.
        this.extraInterestList = in.createTypedArrayList(ExtraInterestListBean.CREATOR);

    }

    /**
     * Android locates this CREATOR by reflection when unparceling. createFromParcel uses the
     * Parcel constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<ProjectListBean> CREATOR = new Creator<ProjectListBean>() {
        @Override
        public ProjectListBean createFromParcel(Parcel source) {
            return new ProjectListBean(source);
        }

        @Override
        public ProjectListBean[] newArray(int size) {
            return new ProjectListBean[size];
        }
    };
}
