/*
 * Parcelable response holding a message, a server time string, a result code and a list of fund
 * entries. The nested FundListBean is Parcelable as well: the outer parcel writes the list as
 * typed entries, and FundListBean.CREATOR rebuilds them. Both classes depend on their write
 * sequence and their read sequence matching field for field, and Android finds each class's
 * CREATOR to unparcel it.
 */
package com.jalmebex.mobile.ard.client.model.res;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AccountResVo implements Parcelable {
    private String message;
    private String currTime;
    private int code;
    /**
     * Written with writeTypedList and read back with createTypedArrayList. A null list therefore
     * comes back null, and each element comes back as a newly built FundListBean.
     */
    private List<FundListBean> fundList;


    public void setMessage(String message) {
        this.message = message;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFundList(List<FundListBean> fundList) {
        this.fundList = fundList;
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

    public List<FundListBean> getFundList() {
        return fundList;
    }

    /**
     * Returns zero because none of the parcelled fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor. Swapping two
        // writes of the same type would silently swap their values on the other side.
        dest.writeString(this.message);
        dest.writeString(this.currTime);
        dest.writeInt(this.code);
        dest.writeTypedList(this.fundList);
    }

    public AccountResVo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The constructor is
     * protected, so unparceling goes through CREATOR or a subclass.
     */
    protected AccountResVo(Parcel in) {
        this.message = in.readString();
        this.currTime = in.readString();
        this.code = in.readInt();
        this.fundList = in.createTypedArrayList(FundListBean.CREATOR);
    }

    /**
     * Android's unparceling looks up this public static CREATOR field. newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<AccountResVo> CREATOR = new Parcelable.Creator<AccountResVo>() {
        @Override
        public AccountResVo createFromParcel(Parcel source) {
            return new AccountResVo(source);
        }

        @Override
        public AccountResVo[] newArray(int size) {
            return new AccountResVo[size];
        }
    };

    /**
     * One fund entry. All nine of its fields travel through the parcel, including accountType,
     * which is declared separately after the others.
     */
    public static class FundListBean implements Parcelable {
        private String inorout;
        private String source;
        private double fPayer_account_amount;
        private long tadd_time;
        private double frecipient_account_amount;
        private String ismall_type;
        private String itype;
        /**
         * Held as text, while the two account amounts are doubles; nothing in this class parses
         * it.
         */
        private String famount;
        //在账户详情列表
        private String accountType;
        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }




        public void setInorout(String inorout) {
            this.inorout = inorout;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setFPayer_account_amount(double fPayer_account_amount) {
            this.fPayer_account_amount = fPayer_account_amount;
        }

        public void setTadd_time(long tadd_time) {
            this.tadd_time = tadd_time;
        }

        public void setFrecipient_account_amount(double frecipient_account_amount) {
            this.frecipient_account_amount = frecipient_account_amount;
        }

        public void setIsmall_type(String ismall_type) {
            this.ismall_type = ismall_type;
        }

        public void setItype(String itype) {
            this.itype = itype;
        }

        public void setFamount(String famount) {
            this.famount = famount;
        }

        public String getInorout() {
            return inorout;
        }

        public String getSource() {
            return source;
        }

        public double getFPayer_account_amount() {
            return fPayer_account_amount;
        }

        public long getTadd_time() {
            return tadd_time;
        }

        public double getFrecipient_account_amount() {
            return frecipient_account_amount;
        }

        public String getIsmall_type() {
            return ismall_type;
        }

        public String getItype() {
            return itype;
        }

        public String getFamount() {
            return famount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the eight fields in declaration order, then accountType last. The Parcel
            // constructor reads them in the same sequence, so a new field must go at the same
            // position in both methods.
            dest.writeString(this.inorout);
            dest.writeString(this.source);
            dest.writeDouble(this.fPayer_account_amount);
            dest.writeLong(this.tadd_time);
            dest.writeDouble(this.frecipient_account_amount);
            dest.writeString(this.ismall_type);
            dest.writeString(this.itype);
            dest.writeString(this.famount);
            dest.writeString(this.accountType);
        }

        public FundListBean() {
        }

        protected FundListBean(Parcel in) {
            this.inorout = in.readString();
            this.source = in.readString();
            this.fPayer_account_amount = in.readDouble();
            this.tadd_time = in.readLong();
            this.frecipient_account_amount = in.readDouble();
            this.ismall_type = in.readString();
            this.itype = in.readString();
            this.famount = in.readString();
            this.accountType = in.readString();
        }

        /**
         * The outer class's createTypedArrayList uses this creator to rebuild each list element.
         */
        public static final Parcelable.Creator<FundListBean> CREATOR = new Parcelable.Creator<FundListBean>() {
            @Override
            public FundListBean createFromParcel(Parcel source) {
                return new FundListBean(source);
            }

            @Override
            public FundListBean[] newArray(int size) {
                return new FundListBean[size];
            }
        };
    }
}
