/*
 * Carries a message, a user token, a current-time string, a code and a nested DataBean of six user
 * fields, all Parcelable. writeToParcel writes the outer strings and hands the DataBean to
 * writeParcelable, which stores its class name and then calls DataBean.writeToParcel. The
 * protected Parcel constructor reverses this, and readParcelable finds DataBean's CREATOR through
 * its class loader. The nested object's values sit between userToken and currTime, so the write
 * and read orders of both classes must stay matched.
 */
package com.jalmebex.mobile.ard.client.model.res;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginResVo implements Parcelable {

    private String message;
    private String userToken;
    private DataBean data;
    private String currTime;
    private int code;


    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    public String getUserToken() {
        return userToken;
    }

    public DataBean getData() {
        return data;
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
     * The nested data goes third. Everything DataBean writes lands before currTime, so the outer
     * reader depends on DataBean reading back exactly what it wrote.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.userToken);
        // A null data is allowed: writeParcelable records a null marker, and readParcelable then
        // returns null.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.currTime);
        dest.writeInt(this.code);
    }

    public LoginResVo() {
    }

    protected LoginResVo(Parcel in) {
        this.message = in.readString();
        this.userToken = in.readString();
        // DataBean's class loader lets the Parcel resolve the class name that writeParcelable
        // stored ahead of the nested fields.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.currTime = in.readString();
        this.code = in.readInt();
    }

    public static final Parcelable.Creator<LoginResVo> CREATOR = new Parcelable.Creator<LoginResVo>() {
        @Override
        public LoginResVo createFromParcel(Parcel source) {
            return new LoginResVo(source);
        }

        @Override
        public LoginResVo[] newArray(int size) {
            return new LoginResVo[size];
        }
    };

    /**
     * This Parcelable is written inside the outer parcel. Its own write and read orders therefore
     * decide where the outer reader finds currTime and code.
     */
    public static class DataBean implements Parcelable {

        private String suserCode;
        private String susername;
        private String sname;
        private String bid;
        private int is_certification;
        private String smobile;

        public void setSuserCode(String suserCode) {
            this.suserCode = suserCode;
        }

        public void setSusername(String susername) {
            this.susername = susername;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setIs_certification(int is_certification) {
            this.is_certification = is_certification;
        }

        public void setSmobile(String smobile) {
            this.smobile = smobile;
        }

        public String getSuserCode() {
            return suserCode;
        }

        public String getSusername() {
            return susername;
        }

        public String getSname() {
            return sname;
        }

        public String getBid() {
            return bid;
        }

        public int getIs_certification() {
            return is_certification;
        }

        public String getSmobile() {
            return smobile;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * is_certification is the only int, the fifth of six values. The constructor below must
         * read the same sequence, or every later string shifts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.suserCode);
            dest.writeString(this.susername);
            dest.writeString(this.sname);
            dest.writeString(this.bid);
            dest.writeInt(this.is_certification);
            dest.writeString(this.smobile);
        }

        public DataBean() {
        }

        /**
         * Called through CREATOR when readParcelable rebuilds the outer LoginResVo. Null strings
         * come back as null.
         */
        protected DataBean(Parcel in) {
            this.suserCode = in.readString();
            this.susername = in.readString();
            this.sname = in.readString();
            this.bid = in.readString();
            this.is_certification = in.readInt();
            this.smobile = in.readString();
        }

        /**
         * readParcelable looks up this static CREATOR field by reflection when it rebuilds a
         * LoginResVo.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
