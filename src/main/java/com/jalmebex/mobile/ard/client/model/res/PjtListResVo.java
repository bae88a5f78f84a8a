/*
 * Holds one parsed reply that pairs status fields (code, message, field, currTime, iosDate) with a
 * list of ProjectListBean items, and lets Android pass it between components as a Parcelable. The
 * Parcel constructor must read the six values in exactly the order writeToParcel writes them.
 * CREATOR is the entry the framework calls to rebuild an instance from a parcel.
 */
package com.jalmebex.mobile.ard.client.model.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmebex.mobile.ard.client.model.res.bean.ProjectListBean;

import java.util.List;

/**
 * 获取抵押宝列表 返回数据
 */

public class PjtListResVo implements Parcelable{

    private String field;
    private String message;
    private String currTime;
    private int code;
    private String iosDate;

    public void setField(String field) {
        this.field = field;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIosDate(String iosDate) {
        this.iosDate = iosDate;
    }

    public void setProjectList(List<ProjectListBean> projectList) {
        this.projectList = projectList;
    }

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }

    public String getCurrTime() {
        return currTime;
    }

    public int getCode() {
        return code;
    }

    public String getIosDate() {
        return iosDate;
    }

    public List<ProjectListBean> getProjectList() {
        return projectList;
    }

    /**
     * Declared after the accessors, but its place in the parcel is set by writeToParcel and the
     * Parcel constructor, where it comes last.
     */
    private List<ProjectListBean> projectList;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.field);
        dest.writeString(this.message);
        dest.writeString(this.currTime);
        dest.writeInt(this.code);
        dest.writeString(this.iosDate);
        // writeTypedList writes the item count before the items and writes a null list as -1,
        // which createTypedArrayList reads back as null rather than an empty list.
        dest.writeTypedList(this.projectList);
    }

    public PjtListResVo() {
    }

    protected PjtListResVo(Parcel in) {
        this.field = in.readString();
        this.message = in.readString();
        this.currTime = in.readString();
        this.code = in.readInt();
        this.iosDate = in.readString();
        // ProjectListBean.CREATOR rebuilds each element; this must stay the last read to match the
        // write order.
        this.projectList = in.createTypedArrayList(ProjectListBean.CREATOR);
    }

    public static final Parcelable.Creator<PjtListResVo> CREATOR = new Parcelable.Creator<PjtListResVo>() {
        @Override
        public PjtListResVo createFromParcel(Parcel source) {
            return new PjtListResVo(source);
        }

        @Override
        public PjtListResVo[] newArray(int size) {
            return new PjtListResVo[size];
        }
    };
}
