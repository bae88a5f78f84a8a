/*
 * Carries a message, a code, a current-time string, two double amounts and a list of PayListBean
 * entries, and lets Android flatten and rebuild it as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same six fields in the same order. CREATOR rebuilds the object by calling
 * that constructor.
 */
package com.jalmebex.mobile.ard.client.model.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmebex.mobile.ard.client.model.res.bean.PayListBean;

import java.util.ArrayList;
import java.util.List;

public class HuikResVo implements Parcelable {

    private String message;
    private double notCloseAmount;
    private String currTime;
    private int code;
    private double closeAmount;
    private List<PayListBean> receiveDay;

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The int argument is widened to the double field, so 12 is stored as 12.0.
     */
    public void setNotCloseAmount(int notCloseAmount) {
        this.notCloseAmount = notCloseAmount;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * As with setNotCloseAmount, the int is widened to the double field.
     */
    public void setCloseAmount(int closeAmount) {
        this.closeAmount = closeAmount;
    }

    public void setReceiveDay(List<PayListBean> receiveDay) {
        this.receiveDay = receiveDay;
    }

    public String getMessage() {
        return message;
    }

    public double getNotCloseAmount() {
        return notCloseAmount;
    }

    public String getCurrTime() {
        return currTime;
    }

    public int getCode() {
        return code;
    }

    public double getCloseAmount() {
        return closeAmount;
    }

    public List<PayListBean> getReceiveDay() {
        return receiveDay;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: string, double, string, int, double, list. The Parcel
     * constructor reads them back in exactly this sequence, so reordering any one of them would
     * misread every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeDouble(this.notCloseAmount);
        dest.writeString(this.currTime);
        dest.writeInt(this.code);
        dest.writeDouble(this.closeAmount);
        dest.writeList(this.receiveDay);
    }

    public HuikResVo() {
    }

    protected HuikResVo(Parcel in) {
        this.message = in.readString();
        this.notCloseAmount = in.readDouble();
        this.currTime = in.readString();
        this.code = in.readInt();
        this.closeAmount = in.readDouble();
        // The list is created before reading, so receiveDay is never null after unparceling.
        // readList appends into it, using PayListBean's class loader to resolve the element class.
        this.receiveDay = new ArrayList<PayListBean>();
        in.readList(this.receiveDay, PayListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<HuikResVo> CREATOR = new Parcelable.Creator<HuikResVo>() {
        @Override
        public HuikResVo createFromParcel(Parcel source) {
            return new HuikResVo(source);
        }

        @Override
        public HuikResVo[] newArray(int size) {
            return new HuikResVo[size];
        }
    };
}
