/*
 * Holds a message, a user token, a current-time string, a code, an ils_single int and a list of
 * LoanListBean items, made Parcelable. The list is written with writeTypedList and read with
 * createTypedArrayList through LoanListBean.CREATOR, so no class name is stored for each element.
 */
package com.jalmebex.mobile.ard.client.model.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmebex.mobile.ard.client.model.res.bean.LoanListBean;

import java.util.List;

public class MyLoanResVo implements Parcelable {

    private String message;
    private String userToken;
    private String currTime;
    private int code;
    private int ils_single;

    private List<LoanListBean> list;

    public int getIls_single() {
        return ils_single;
    }

    public void setIls_single(int ils_single) {
        this.ils_single = ils_single;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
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

    public List<LoanListBean> getList() {
        return list;
    }

    public void setList(List<LoanListBean> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two ints go in as code and then ils_single. Swapping them here without swapping the
     * reads would silently exchange the values, since both are ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.userToken);
        dest.writeString(this.currTime);
        dest.writeInt(this.code);
        dest.writeInt(this.ils_single);
        dest.writeTypedList(this.list);
    }

    public MyLoanResVo() {
    }

    protected MyLoanResVo(Parcel in) {
        this.message = in.readString();
        this.userToken = in.readString();
        this.currTime = in.readString();
        this.code = in.readInt();
        this.ils_single = in.readInt();
        // createTypedArrayList returns null when the sender's list was null (written as -1).
        // Otherwise it returns a new ArrayList of the written length, so 3 items come back as a
        // 3-element list.
        this.list = in.createTypedArrayList(LoanListBean.CREATOR);
    }

    public static final Parcelable.Creator<MyLoanResVo> CREATOR = new Parcelable.Creator<MyLoanResVo>() {
        @Override
        public MyLoanResVo createFromParcel(Parcel source) {
            return new MyLoanResVo(source);
        }

        @Override
        public MyLoanResVo[] newArray(int size) {
            return new MyLoanResVo[size];
        }
    };
}
