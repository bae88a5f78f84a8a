/*
 * Parcelable result with a message, a server time string, a code, two money amounts and a boolean
 * flag. writeToParcel and the Parcel constructor move these six fields in the same order. CREATOR,
 * declared first, is the field Android uses to rebuild the object.
 */
package com.jalmebex.mobile.ard.client.model.res;

import android.os.Parcel;
import android.os.Parcelable;

public class ActPayResVo implements Parcelable {
    public static final Creator<ActPayResVo> CREATOR = new Creator<ActPayResVo>() {
        @Override
        public ActPayResVo createFromParcel(Parcel source) {
            return new ActPayResVo(source);
        }

        @Override
        public ActPayResVo[] newArray(int size) {
            return new ActPayResVo[size];
        }
    };

    private String message;
    private String currTime;
    private int code;
    private double actMoney;
    private double investMoney;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCurrTime() {
        return currTime;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public double getActMoney() {
        return actMoney;
    }

    public void setActMoney(double actMoney) {
        this.actMoney = actMoney;
    }

    public double getInvestMoney() {
        return investMoney;
    }

    public void setInvestMoney(double investMoney) {
        this.investMoney = investMoney;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Declared after its accessors, but still written last and read last in the parcel.
     */
    private boolean flag;

    public ActPayResVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.currTime);
        dest.writeInt(this.code);
        dest.writeDouble(this.actMoney);
        dest.writeDouble(this.investMoney);
        // The flag is stored as a single byte, 1 for true and 0 for false. The constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in writeToParcel's order: message, currTime, code, actMoney, investMoney, flag.
     * Changing one side without the other misaligns every later field.
     */
    protected ActPayResVo(Parcel in) {
        this.message = in.readString();
        this.currTime = in.readString();
        this.code = in.readInt();
        this.actMoney = in.readDouble();
        this.investMoney = in.readDouble();
        this.flag = in.readByte() != 0;
    }
}
