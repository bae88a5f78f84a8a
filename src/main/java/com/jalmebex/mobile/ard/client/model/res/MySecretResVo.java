/*
 * Holds a code, a message and a current-time string, plus bindingMobile, realname, card,
 * bindingEmail, linkMan and linkPhone strings and the is_true and handPass ints, made Parcelable.
 * It writes code first, while the other response classes here start with message. writeToParcel
 * and the Parcel constructor each handle all eleven fields in one fixed order that must stay
 * identical.
 */
package com.jalmebex.mobile.ard.client.model.res;

import android.os.Parcel;
import android.os.Parcelable;

public class MySecretResVo implements Parcelable {

    private int code;
    private String message;
    private String currTime;
    private String bindingMobile;
    private String realname;
    private int is_true;
    private String card;
    private String bindingEmail;
    private int handPass;
    private String linkMan;
    private String linkPhone;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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

    public String getBindingMobile() {
        return bindingMobile;
    }

    public void setBindingMobile(String bindingMobile) {
        this.bindingMobile = bindingMobile;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getIs_true() {
        return is_true;
    }

    public void setIs_true(int is_true) {
        this.is_true = is_true;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getBindingEmail() {
        return bindingEmail;
    }

    public void setBindingEmail(String bindingEmail) {
        this.bindingEmail = bindingEmail;
    }

    public int getHandPass() {
        return handPass;
    }

    public void setHandPass(int handPass) {
        this.handPass = handPass;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The ints sit at positions 1, 6 and 9 of the eleven values, and the rest are strings. Any
     * change to the order on one side only misaligns every value after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeString(this.currTime);
        dest.writeString(this.bindingMobile);
        dest.writeString(this.realname);
        dest.writeInt(this.is_true);
        dest.writeString(this.card);
        dest.writeString(this.bindingEmail);
        dest.writeInt(this.handPass);
        dest.writeString(this.linkMan);
        dest.writeString(this.linkPhone);
    }

    public MySecretResVo() {
    }

    /**
     * Called by CREATOR.createFromParcel. Null strings written with writeString come back as null,
     * and the ints come back exactly as written.
     */
    protected MySecretResVo(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.currTime = in.readString();
        this.bindingMobile = in.readString();
        this.realname = in.readString();
        this.is_true = in.readInt();
        this.card = in.readString();
        this.bindingEmail = in.readString();
        this.handPass = in.readInt();
        this.linkMan = in.readString();
        this.linkPhone = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild a MySecretResVo from a Parcel and to allocate typed
     * arrays of it.
     */
    public static final Parcelable.Creator<MySecretResVo> CREATOR = new Parcelable.Creator<MySecretResVo>() {
        @Override
        public MySecretResVo createFromParcel(Parcel source) {
            return new MySecretResVo(source);
        }

        @Override
        public MySecretResVo[] newArray(int size) {
            return new MySecretResVo[size];
        }
    };
}
