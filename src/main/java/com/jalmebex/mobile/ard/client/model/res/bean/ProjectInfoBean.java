/*
 * Holds the detail values of one project as plain fields with getters and setters, and lets an
 * instance be passed between Android components by flattening it into a Parcel. writeToParcel
 * writes all twenty-five fields in one fixed order, and the protected Parcel constructor reads
 * them back in that same order, so together the two methods define the wire format. CREATOR is how
 * the platform rebuilds instances and arrays from a Parcel, and it does this by calling the Parcel
 * constructor. An object made with the no-argument constructor has null strings and zero numbers
 * until setters fill it.
 */
package com.jalmebex.mobile.ard.client.model.res.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No setter checks its input. String fields accept null, and writeString and readString carry that
 * null through a parcel round trip unchanged.
 */
public class ProjectInfoBean implements Parcelable {

    /**
     * Some values are text and some are numbers: couponAmount, for example, is a String that may
     * be null, while the other amount fields are doubles that default to 0.0.
     */
    private String istatus;
    private long investTime;
    private String couponAmount;
    private double willTotal;
    private long investEndTime;
    private String settingWay;
    private double proInterest;
    private double willftotalPricipal;
    private String projectType;
    private String typeDesc;
    private String projectId;
    private double willInterest;
    private double ftotalHas;
    private long dfirst_setting_date;
    private double firstInvestAmount;
    private double ftotalPricipal;
    private double rate;
    private long ddate;
    private double ftotalInterest;
    private String peroid;
    private double raiseAmount;
    private String projectName;
    private int totalTime;
    private int closeNum;

    /**
     * Although it is declared apart from the other fields, this field is written last and read
     * last, so a new field can be appended after it in both methods without moving any earlier
     * one.
     */
    private String esaveViewUrl;

    public String getEsaveViewUrl() {
        return esaveViewUrl;
    }

    public void setEsaveViewUrl(String esaveViewUrl) {
        this.esaveViewUrl = esaveViewUrl;
    }

    public void setIstatus(String istatus) {
        this.istatus = istatus;
    }

    public void setInvestTime(long investTime) {
        this.investTime = investTime;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setWillTotal(double willTotal) {
        this.willTotal = willTotal;
    }

    public void setInvestEndTime(long investEndTime) {
        this.investEndTime = investEndTime;
    }

    public void setSettingWay(String settingWay) {
        this.settingWay = settingWay;
    }

    public void setProInterest(double proInterest) {
        this.proInterest = proInterest;
    }

    public void setWillftotalPricipal(double willftotalPricipal) {
        this.willftotalPricipal = willftotalPricipal;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setWillInterest(double willInterest) {
        this.willInterest = willInterest;
    }

    public void setFtotalHas(double ftotalHas) {
        this.ftotalHas = ftotalHas;
    }

    public void setDfirst_setting_date(long dfirst_setting_date) {
        this.dfirst_setting_date = dfirst_setting_date;
    }

    public void setFirstInvestAmount(double firstInvestAmount) {
        this.firstInvestAmount = firstInvestAmount;
    }

    public void setFtotalPricipal(double ftotalPricipal) {
        this.ftotalPricipal = ftotalPricipal;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setDdate(long ddate) {
        this.ddate = ddate;
    }

    public void setFtotalInterest(double ftotalInterest) {
        this.ftotalInterest = ftotalInterest;
    }

    public void setPeroid(String peroid) {
        this.peroid = peroid;
    }

    public void setRaiseAmount(double raiseAmount) {
        this.raiseAmount = raiseAmount;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setCloseNum(int closeNum) {
        this.closeNum = closeNum;
    }

    public String getIstatus() {
        return istatus;
    }

    public long getInvestTime() {
        return investTime;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public double getWillTotal() {
        return willTotal;
    }

    public long getInvestEndTime() {
        return investEndTime;
    }

    public String getSettingWay() {
        return settingWay;
    }

    public double getProInterest() {
        return proInterest;
    }

    public double getWillftotalPricipal() {
        return willftotalPricipal;
    }

    public String getProjectType() {
        return projectType;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getProjectId() {
        return projectId;
    }

    public double getWillInterest() {
        return willInterest;
    }

    public double getFtotalHas() {
        return ftotalHas;
    }

    public long getDfirst_setting_date() {
        return dfirst_setting_date;
    }

    public double getFirstInvestAmount() {
        return firstInvestAmount;
    }

    public double getFtotalPricipal() {
        return ftotalPricipal;
    }

    public double getRate() {
        return rate;
    }

    public long getDdate() {
        return ddate;
    }

    public double getFtotalInterest() {
        return ftotalInterest;
    }

    public String getPeroid() {
        return peroid;
    }

    public double getRaiseAmount() {
        return raiseAmount;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getCloseNum() {
        return closeNum;
    }

    /**
     * Returns 0 because the parcel holds only strings and primitives and carries no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is the format itself. Each write must match a read of the same type at
     * the same position in the Parcel constructor. The flags are not used, because no field is
     * itself Parcelable. Doubles are written at full precision, so a value such as 1234.56 comes
     * back as exactly the same double.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.istatus);
        dest.writeLong(this.investTime);
        dest.writeString(this.couponAmount);
        dest.writeDouble(this.willTotal);
        dest.writeLong(this.investEndTime);
        dest.writeString(this.settingWay);
        dest.writeDouble(this.proInterest);
        dest.writeDouble(this.willftotalPricipal);
        dest.writeString(this.projectType);
        dest.writeString(this.typeDesc);
        dest.writeString(this.projectId);
        dest.writeDouble(this.willInterest);
        dest.writeDouble(this.ftotalHas);
        dest.writeLong(this.dfirst_setting_date);
        dest.writeDouble(this.firstInvestAmount);
        dest.writeDouble(this.ftotalPricipal);
        dest.writeDouble(this.rate);
        dest.writeLong(this.ddate);
        dest.writeDouble(this.ftotalInterest);
        dest.writeString(this.peroid);
        dest.writeDouble(this.raiseAmount);
        dest.writeString(this.projectName);
        // These are the only int fields, so they go out as 32-bit values. Their readers must use
        // readInt rather than readLong, or every later field will be read from the wrong offset.
        dest.writeInt(this.totalTime);
        dest.writeInt(this.closeNum);
        dest.writeString(this.esaveViewUrl);
    }

    /**
     * Leaves every String null and every number 0, so a partly filled bean reports 0 for any unset
     * amount or time instead of failing.
     */
    public ProjectInfoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A swapped pair or a
     * mismatched type, such as readInt for the long investTime, shifts every later read and yields
     * wrong values or an exception. Being protected, it is normally reached through CREATOR.
     */
    protected ProjectInfoBean(Parcel in) {
        this.istatus = in.readString();
        this.investTime = in.readLong();
        this.couponAmount = in.readString();
        this.willTotal = in.readDouble();
        this.investEndTime = in.readLong();
        this.settingWay = in.readString();
        this.proInterest = in.readDouble();
        this.willftotalPricipal = in.readDouble();
        this.projectType = in.readString();
        this.typeDesc = in.readString();
        this.projectId = in.readString();
        this.willInterest = in.readDouble();
        this.ftotalHas = in.readDouble();
        this.dfirst_setting_date = in.readLong();
        this.firstInvestAmount = in.readDouble();
        this.ftotalPricipal = in.readDouble();
        this.rate = in.readDouble();
        this.ddate = in.readLong();
        this.ftotalInterest = in.readDouble();
        this.peroid = in.readString();
        this.raiseAmount = in.readDouble();
        this.projectName = in.readString();
        this.totalTime = in.readInt();
        this.closeNum = in.readInt();
        this.esaveViewUrl = in.readString();
    }

    /**
     * Android finds this public static final field named CREATOR by reflection when it unparcels.
     * createFromParcel hands off to the Parcel constructor. newArray only allocates: newArray(3)
     * returns an array with three null slots.
     */
    public static final Creator<ProjectInfoBean> CREATOR = new Creator<ProjectInfoBean>() {
        @Override
        public ProjectInfoBean createFromParcel(Parcel source) {
            return new ProjectInfoBean(source);
        }

        @Override
        public ProjectInfoBean[] newArray(int size) {
            return new ProjectInfoBean[size];
        }
    };
}
