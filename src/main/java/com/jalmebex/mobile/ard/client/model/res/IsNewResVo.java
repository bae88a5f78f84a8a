/*
 * Holds a message, a current-time string, a code and a reward tips string, made Parcelable so
 * Android can flatten and rebuild it.
 */
package com.jalmebex.mobile.ard.client.model.res;

import android.os.Parcel;
import android.os.Parcelable;

public class IsNewResVo implements Parcelable {

    private String message;
    private String currTime;
    private int code;

    private String rewardTips;

    public String getRewardTips() {
        return rewardTips;
    }

    public void setRewardTips(String rewardTips) {
        this.rewardTips = rewardTips;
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

    public String getMessage() {
        return message;
    }

    public String getCurrTime() {
        return currTime;
    }

    public int getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * rewardTips is written last, after code, giving the sequence string, string, int, string. The
     * Parcel constructor mirrors that sequence, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.currTime);
        dest.writeInt(this.code);
        dest.writeString(this.rewardTips);
    }

    public IsNewResVo() {
    }

    /**
     * CREATOR.createFromParcel calls this constructor, which reads back exactly the four values
     * writeToParcel wrote, in the same order.
     */
    protected IsNewResVo(Parcel in) {
        this.message = in.readString();
        this.currTime = in.readString();
        this.code = in.readInt();
        this.rewardTips = in.readString();
    }

    public static final Parcelable.Creator<IsNewResVo> CREATOR = new Parcelable.Creator<IsNewResVo>() {
        @Override
        public IsNewResVo createFromParcel(Parcel source) {
            return new IsNewResVo(source);
        }

        @Override
        public IsNewResVo[] newArray(int size) {
            return new IsNewResVo[size];
        }
    };
}
