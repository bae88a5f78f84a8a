/*
 * Holds a message, a current-time string, a code, a maxRate double and a list of InvestListBean
 * items, made Parcelable. writeToParcel writes the scalars and then the typed list. The Parcel
 * constructor reads them back in the same order and rebuilds the list through
 * InvestListBean.CREATOR.
 */
package com.jalmebex.mobile.ard.client.model.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmebex.mobile.ard.client.model.res.bean.InvestListBean;

import java.util.List;

public class MyTouziResVo implements Parcelable {

    private String message;
    private String currTime;
    private int code;
    private double maxRate;

    private List<InvestListBean> investList;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMaxRate(double maxRate) {
        this.maxRate = maxRate;
    }

    public void setInvestList(List<InvestListBean> investList) {
        this.investList = investList;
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

    public double getMaxRate() {
        return maxRate;
    }

    public List<InvestListBean> getInvestList() {
        return investList;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The typed list goes last, so its length prefix and elements follow maxRate. A new field
     * added after it needs its read placed after createTypedArrayList too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.currTime);
        dest.writeInt(this.code);
        dest.writeDouble(this.maxRate);
        dest.writeTypedList(this.investList);
    }

    public MyTouziResVo() {
    }

    protected MyTouziResVo(Parcel in) {
        this.message = in.readString();
        this.currTime = in.readString();
        this.code = in.readInt();
        this.maxRate = in.readDouble();
        // A null investList on the writing side comes back as null here, and an empty list comes
        // back as an empty ArrayList.
        this.investList = in.createTypedArrayList(InvestListBean.CREATOR);
    }

    public static final Parcelable.Creator<MyTouziResVo> CREATOR = new Parcelable.Creator<MyTouziResVo>() {
        @Override
        public MyTouziResVo createFromParcel(Parcel source) {
            return new MyTouziResVo(source);
        }

        @Override
        public MyTouziResVo[] newArray(int size) {
            return new MyTouziResVo[size];
        }
    };
}
