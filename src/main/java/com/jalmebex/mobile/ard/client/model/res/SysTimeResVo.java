/*
 * Carries a server time reply, with a status code and message plus the time both as a long
 * systemTime and as a currTime string, and round-trips it through an Android Parcel. The Parcel
 * constructor reads the four values in the order writeToParcel writes them, and CREATOR is how the
 * framework reaches that constructor.
 */
package com.jalmebex.mobile.ard.client.model.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取系统时间   返回数据
 */

public class SysTimeResVo implements Parcelable{

    private String message;
    /**
     * Written with writeLong and read with readLong; changing its type means changing both sides
     * together.
     */
    private long systemTime;
    private String currTime;
    private int code;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public String getCurrTime() {
        return currTime;
    }

    public int getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeLong(this.systemTime);
        dest.writeString(this.currTime);
        dest.writeInt(this.code);
    }

    public SysTimeResVo() {
    }

    protected SysTimeResVo(Parcel in) {
        this.message = in.readString();
        this.systemTime = in.readLong();
        this.currTime = in.readString();
        this.code = in.readInt();
    }

    public static final Parcelable.Creator<SysTimeResVo> CREATOR = new Parcelable.Creator<SysTimeResVo>() {
        @Override
        public SysTimeResVo createFromParcel(Parcel source) {
            return new SysTimeResVo(source);
        }

        @Override
        public SysTimeResVo[] newArray(int size) {
            return new SysTimeResVo[size];
        }
    };
}
