/*
 * Models a reply that adds a DataBean payload to the shared DataEntity fields and uses Java
 * serialization instead of Parcelable. DataBean carries a frozen flag, a tip string, the remaining
 * usable balance and a list of RechargeLimitBean entries. Each entry gives per-time, per-day and
 * per-month limits for one bank code. The whole object tree must stay Serializable for the outer
 * object to serialize.
 */
package com.jalmebex.mobile.ard.client.model.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;
import java.util.List;

public class RechargeResVo extends DataEntity implements Serializable{

    /**
     * Null until set, and getData returns the stored reference as is, so callers must check it
     * before reading DataBean fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it holds no reference to the outer object and serializes on its own.
     */
    public static class DataBean implements Serializable {

        /**
         * Kept as an int rather than a boolean; the class itself does not interpret its values.
         */
        private int isFrozen;
        private String showTips;
        private double accountRemainUse;
        /**
         * Elements are RechargeLimitBean, which is Serializable; a null list serializes and reads
         * back as null.
         */
        private List<RechargeLimitBean> rechargeLimit;

        public int getIsFrozen() {
            return isFrozen;
        }

        public void setIsFrozen(int isFrozen) {
            this.isFrozen = isFrozen;
        }

        public String getShowTips() {
            return showTips;
        }

        public void setShowTips(String showTips) {
            this.showTips = showTips;
        }

        public double getAccountRemainUse() {
            return accountRemainUse;
        }

        public void setAccountRemainUse(double accountRemainUse) {
            this.accountRemainUse = accountRemainUse;
        }

        public List<RechargeLimitBean> getRechargeLimit() {
            return rechargeLimit;
        }

        public void setRechargeLimit(List<RechargeLimitBean> rechargeLimit) {
            this.rechargeLimit = rechargeLimit;
        }

        /**
         * One limit row; the three limits are doubles that stay 0.0 when never set, and sort is a
         * String, so comparing two sort values compares text, where "10" comes before "9".
         */
        public static class RechargeLimitBean implements Serializable {

            private String bankName;
            private String bankCode;
            private double limitPerTime;
            private double limitPerDay;
            private double limitPerMonth;
            private String sort;

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankCode() {
                return bankCode;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public double getLimitPerTime() {
                return limitPerTime;
            }

            public void setLimitPerTime(int limitPerTime) {
                this.limitPerTime = limitPerTime;
            }

            public double getLimitPerDay() {
                return limitPerDay;
            }

            public void setLimitPerDay(int limitPerDay) {
                this.limitPerDay = limitPerDay;
            }

            public double getLimitPerMonth() {
                return limitPerMonth;
            }

            public void setLimitPerMonth(double limitPerMonth) {
                this.limitPerMonth = limitPerMonth;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }
    }
}
