/*
 * Carries a status code, a message, a time string and a list of PayBackListBean entries, and
 * implements Parcelable so an instance can pass through an Android Parcel. writeToParcel writes
 * the four fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.jalmebex.mobile.ard.client.model.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmebex.mobile.ard.client.model.res.bean.PayBackListBean;

import java.util.List;

/**
 * 确认投资的还款列表
 */
public class ConfirmInvestPayBackResVo implements Parcelable {

    private String message;
    private String currTime;
    private int code;
    private List<PayBackListBean> data;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<PayBackListBean> data) {
        this.data = data;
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

    public List<PayBackListBean> getData() {
        return data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly; swapping two writes would
        // make the reader assign the wrong value to each field.
        dest.writeString(this.message);
        dest.writeString(this.currTime);
        dest.writeInt(this.code);
        dest.writeTypedList(this.data);
    }

    public ConfirmInvestPayBackResVo() {
    }

    protected ConfirmInvestPayBackResVo(Parcel in) {
        this.message = in.readString();
        this.currTime = in.readString();
        this.code = in.readInt();
        // Builds a new ArrayList using PayBackListBean.CREATOR for each entry, or yields null when
        // a null list was written.
        this.data = in.createTypedArrayList(PayBackListBean.CREATOR);
    }

    public static final Parcelable.Creator<ConfirmInvestPayBackResVo> CREATOR = new Parcelable.Creator<ConfirmInvestPayBackResVo>() {
        @Override
        public ConfirmInvestPayBackResVo createFromParcel(Parcel source) {
            return new ConfirmInvestPayBackResVo(source);
        }

        @Override
        public ConfirmInvestPayBackResVo[] newArray(int size) {
            return new ConfirmInvestPayBackResVo[size];
        }
    };
}
