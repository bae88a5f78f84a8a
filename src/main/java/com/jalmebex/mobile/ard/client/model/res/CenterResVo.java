/*
 * Carries a response payload as a tree of plain holder objects: CenterResVo adds one DataBean to
 * what CenterCashResVo defines, and DataBean groups a few scalar values, one MyTicketBean, one
 * InvesterStatisticsVoBean and two lists of entry beans. No class here computes, validates or
 * converts anything. Every getter returns exactly what the matching setter last stored, and unset
 * fields keep Java defaults (0 for numbers, null for references). Each nested class is static and
 * implements Serializable, so none of the nested bean types blocks Java serialization and none
 * needs an enclosing instance.
 */
package com.jalmebex.mobile.ard.client.model.res;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data field to its parent, so all of DataBean's values must be reached through
 * getData(); when data is null, none of those values are available.
 */
public class CenterResVo extends CenterCashResVo implements Serializable {

    /**
     * Null until setData is called; a chain such as getData().getMyScore() needs a null check
     * first or it throws a NullPointerException.
     */
    private DataBean data;

    /**
     * Returns the stored reference itself, so changes made to the returned DataBean are seen
     * through this CenterResVo as well.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Static nested class, so an instance exists without any enclosing CenterResVo and can be
     * built, stored or serialized on its own; it is the root of the payload tree.
     */
    public static class DataBean implements Serializable {
        /**
         * type, myScore and isOpen are plain ints with no range enforced here; an unset one reads
         * as 0, which cannot be told apart from a stored 0.
         */
        private int type;
        private int myScore;
        /**
         * A single object with exactly the same fourteen fields as the entries of configList and
         * yxList, but a distinct class, so one cannot be assigned where another is expected
         * without copying field by field.
         */
        private MyTicketBean myTicket;
        /**
         * Null until set, like every reference field in this class; the amounts inside are set one
         * by one and never derived here.
         */
        private InvesterStatisticsVoBean investerStatisticsVo;
        /**
         * Stored and returned as is; no scaling or rounding happens in this class.
         */
        private double minWidthRaw;
        private int isOpen;
        /**
         * Both lists are held by reference: the setter keeps the caller's list object and the
         * getter hands back that same object, so adding or removing entries through either side
         * changes what this DataBean reports. Entry order is whatever the list holds; nothing here
         * sorts by bussinessSort. A never-set list is null rather than empty.
         */
        private List<YxListBean> yxList;
        private List<ConfigListBean> configList;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMyScore() {
            return myScore;
        }

        public void setMyScore(int myScore) {
            this.myScore = myScore;
        }

        public MyTicketBean getMyTicket() {
            return myTicket;
        }

        public void setMyTicket(MyTicketBean myTicket) {
            this.myTicket = myTicket;
        }

        public InvesterStatisticsVoBean getInvesterStatisticsVo() {
            return investerStatisticsVo;
        }

        public void setInvesterStatisticsVo(InvesterStatisticsVoBean investerStatisticsVo) {
            this.investerStatisticsVo = investerStatisticsVo;
        }

        public double getMinWidthRaw() {
            return minWidthRaw;
        }

        public void setMinWidthRaw(double minWidthRaw) {
            this.minWidthRaw = minWidthRaw;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public List<YxListBean> getYxList() {
            return yxList;
        }

        public void setYxList(List<YxListBean> yxList) {
            this.yxList = yxList;
        }

        public List<ConfigListBean> getConfigList() {
            return configList;
        }

        public void setConfigList(List<ConfigListBean> configList) {
            this.configList = configList;
        }

        /**
         * Entry bean whose field set matches ConfigListBean and YxListBean one for one; a field
         * added or renamed in one of the three must be repeated in the others if they are to keep
         * the same shape.
         */
        public static class MyTicketBean implements Serializable {

            private String bussinessCode;
            private int bussinessIsopen;
            private String bussinessLink;
            /**
             * bussinessSort is only stored; no ordering or comparison in this class uses it.
             */
            private int bussinessSort;
            private int bussinessType;
            private String iconName;
            private String iconUrl;
            /**
             * The identifier is a String, so ids should be compared with equals rather than ==,
             * which tests object identity.
             */
            private String id;
            /**
             * isBlank, isOriginalLink and isShow, like bussinessIsopen, are int flags rather than
             * booleans, so any int can be stored; this class gives no meaning to particular
             * values.
             */
            private int isBlank;
            private int isOriginalLink;
            private int isShow;
            /**
             * The three t-prefixed fields are kept as raw Strings; nothing here parses them into
             * dates, so format checks and comparisons are left to the reader.
             */
            private String taddtime;
            private String tadduser;
            private String tupdatetime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBussinessCode() {
                return bussinessCode;
            }

            public void setBussinessCode(String bussinessCode) {
                this.bussinessCode = bussinessCode;
            }

            public int getBussinessIsopen() {
                return bussinessIsopen;
            }

            public void setBussinessIsopen(int bussinessIsopen) {
                this.bussinessIsopen = bussinessIsopen;
            }

            public String getBussinessLink() {
                return bussinessLink;
            }

            public void setBussinessLink(String bussinessLink) {
                this.bussinessLink = bussinessLink;
            }

            public int getBussinessSort() {
                return bussinessSort;
            }

            public void setBussinessSort(int bussinessSort) {
                this.bussinessSort = bussinessSort;
            }

            public int getBussinessType() {
                return bussinessType;
            }

            public void setBussinessType(int bussinessType) {
                this.bussinessType = bussinessType;
            }

            public String getIconName() {
                return iconName;
            }

            public void setIconName(String iconName) {
                this.iconName = iconName;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public int getIsBlank() {
                return isBlank;
            }

            public void setIsBlank(int isBlank) {
                this.isBlank = isBlank;
            }

            public int getIsOriginalLink() {
                return isOriginalLink;
            }

            public void setIsOriginalLink(int isOriginalLink) {
                this.isOriginalLink = isOriginalLink;
            }

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public String getTaddtime() {
                return taddtime;
            }

            public void setTaddtime(String taddtime) {
                this.taddtime = taddtime;
            }

            public String getTadduser() {
                return tadduser;
            }

            public void setTadduser(String tadduser) {
                this.tadduser = tadduser;
            }

            public String getTupdatetime() {
                return tupdatetime;
            }

            public void setTupdatetime(String tupdatetime) {
                this.tupdatetime = tupdatetime;
            }
        }

        /**
         * Two groups of amounts kept side by side: the f-prefixed and zj-prefixed groups each have
         * TotalAssets, Balance, FreezeAmount, InvestingAmount and WillProfit, and the f group adds
         * three more totals. Every value is set on its own. Nothing recomputes one value from the
         * others or checks that the groups agree, so setting fBalance leaves fTotalAssets
         * unchanged.
         */
        public static class InvesterStatisticsVoBean implements Serializable {
            /***money****/
            private double fTotalAssets;
            /**
             * As doubles, these amounts follow binary floating-point rounding; for example 0.1 +
             * 0.2 evaluates to 0.30000000000000004, so sums should be formatted for display rather
             * than tested for exact equality.
             */
            private double fBalance;
            private double fFreezeAmount;
            private double fInvestingAmount;
            private double fWillProfit;//待收本息

            /***profit***/
            private double fTotalInterest;
            private double fTotalGetProfit;//总收益
            private double fTotalInvestedAmount;//累计投资

            /***money****/
            private double zjTotalAssets;//资金总额
            private double zjBalance;//可用资金
            private double zjFreezeAmount;//冻结资金

            private double zjInvestingAmount;//在投金额
            private double zjWillProfit;//待收本息

            /**
             * These accessors use a capital F after get/set, so JavaBeans introspection names the
             * property FTotalAssets, because a name starting with two capitals is not lowercased.
             * That differs from the field name fTotalAssets, so binding by accessor and binding by
             * field see different names. The same holds for every f-prefixed pair below.
             */
            public double getFTotalAssets() {
                return fTotalAssets;
            }

            public void setFTotalAssets(double fTotalAssets) {
                this.fTotalAssets = fTotalAssets;
            }

            public double getFBalance() {
                return fBalance;
            }

            public void setFBalance(double fBalance) {
                this.fBalance = fBalance;
            }

            public double getFFreezeAmount() {
                return fFreezeAmount;
            }

            public void setFFreezeAmount(double fFreezeAmount) {
                this.fFreezeAmount = fFreezeAmount;
            }

            public double getFInvestingAmount() {
                return fInvestingAmount;
            }

            public void setFInvestingAmount(double fInvestingAmount) {
                this.fInvestingAmount = fInvestingAmount;
            }

            public double getFWillProfit() {
                return fWillProfit;
            }

            public void setFWillProfit(double fWillProfit) {
                this.fWillProfit = fWillProfit;
            }

            public double getFTotalInterest() {
                return fTotalInterest;
            }

            public void setFTotalInterest(double fTotalInterest) {
                this.fTotalInterest = fTotalInterest;
            }

            public double getFTotalGetProfit() {
                return fTotalGetProfit;
            }

            public void setFTotalGetProfit(double fTotalGetProfit) {
                this.fTotalGetProfit = fTotalGetProfit;
            }

            public double getFTotalInvestedAmount() {
                return fTotalInvestedAmount;
            }

            public void setFTotalInvestedAmount(double fTotalInvestedAmount) {
                this.fTotalInvestedAmount = fTotalInvestedAmount;
            }

            /**
             * zj-prefixed accessors capitalize only the first letter, so their bean property names
             * match the field names, unlike the f-prefixed ones above.
             */
            public double getZjTotalAssets() {
                return zjTotalAssets;
            }

            public void setZjTotalAssets(double zjTotalAssets) {
                this.zjTotalAssets = zjTotalAssets;
            }

            public double getZjBalance() {
                return zjBalance;
            }

            public void setZjBalance(double zjBalance) {
                this.zjBalance = zjBalance;
            }

            public double getZjFreezeAmount() {
                return zjFreezeAmount;
            }

            public void setZjFreezeAmount(double zjFreezeAmount) {
                this.zjFreezeAmount = zjFreezeAmount;
            }

            public double getZjInvestingAmount() {
                return zjInvestingAmount;
            }

            public void setZjInvestingAmount(double zjInvestingAmount) {
                this.zjInvestingAmount = zjInvestingAmount;
            }

            public double getZjWillProfit() {
                return zjWillProfit;
            }

            public void setZjWillProfit(double zjWillProfit) {
                this.zjWillProfit = zjWillProfit;
            }

        }

        /**
         * Entry bean for configList; it has the same fields as MyTicketBean and YxListBean but is
         * kept as its own class, so the two lists and the single ticket are typed separately.
         */
        public static class ConfigListBean implements Serializable {

            private String bussinessCode;
            private int bussinessIsopen;
            private String bussinessLink;
            private int bussinessSort;
            private int bussinessType;
            private String iconName;
            private String iconUrl;
            private String id;
            private int isBlank;
            private int isOriginalLink;
            private int isShow;
            private String taddtime;
            private String tadduser;
            private String tupdatetime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBussinessCode() {
                return bussinessCode;
            }

            public void setBussinessCode(String bussinessCode) {
                this.bussinessCode = bussinessCode;
            }

            public int getBussinessIsopen() {
                return bussinessIsopen;
            }

            public void setBussinessIsopen(int bussinessIsopen) {
                this.bussinessIsopen = bussinessIsopen;
            }

            public String getBussinessLink() {
                return bussinessLink;
            }

            public void setBussinessLink(String bussinessLink) {
                this.bussinessLink = bussinessLink;
            }

            public int getBussinessSort() {
                return bussinessSort;
            }

            public void setBussinessSort(int bussinessSort) {
                this.bussinessSort = bussinessSort;
            }

            public int getBussinessType() {
                return bussinessType;
            }

            public void setBussinessType(int bussinessType) {
                this.bussinessType = bussinessType;
            }

            public String getIconName() {
                return iconName;
            }

            public void setIconName(String iconName) {
                this.iconName = iconName;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public int getIsBlank() {
                return isBlank;
            }

            public void setIsBlank(int isBlank) {
                this.isBlank = isBlank;
            }

            public int getIsOriginalLink() {
                return isOriginalLink;
            }

            public void setIsOriginalLink(int isOriginalLink) {
                this.isOriginalLink = isOriginalLink;
            }

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public String getTaddtime() {
                return taddtime;
            }

            public void setTaddtime(String taddtime) {
                this.taddtime = taddtime;
            }

            public String getTadduser() {
                return tadduser;
            }

            public void setTadduser(String tadduser) {
                this.tadduser = tadduser;
            }

            public String getTupdatetime() {
                return tupdatetime;
            }

            public void setTupdatetime(String tupdatetime) {
                this.tupdatetime = tupdatetime;
            }
        }


        /**
         * Entry bean for yxList, with the same fourteen fields as the other two entry beans; like
         * them it only holds values, and every getter returns the stored value unchanged.
         */
        public static class YxListBean implements Serializable {


            private String bussinessCode;
            private int bussinessIsopen;
            private String bussinessLink;
            private int bussinessSort;
            private int bussinessType;
            private String iconName;
            private String iconUrl;
            private String id;
            private int isBlank;
            private int isOriginalLink;
            private int isShow;
            private String taddtime;
            private String tadduser;
            private String tupdatetime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBussinessCode() {
                return bussinessCode;
            }

            public void setBussinessCode(String bussinessCode) {
                this.bussinessCode = bussinessCode;
            }

            public int getBussinessIsopen() {
                return bussinessIsopen;
            }

            public void setBussinessIsopen(int bussinessIsopen) {
                this.bussinessIsopen = bussinessIsopen;
            }

            public String getBussinessLink() {
                return bussinessLink;
            }

            public void setBussinessLink(String bussinessLink) {
                this.bussinessLink = bussinessLink;
            }

            public int getBussinessSort() {
                return bussinessSort;
            }

            public void setBussinessSort(int bussinessSort) {
                this.bussinessSort = bussinessSort;
            }

            public int getBussinessType() {
                return bussinessType;
            }

            public void setBussinessType(int bussinessType) {
                this.bussinessType = bussinessType;
            }

            public String getIconName() {
                return iconName;
            }

            public void setIconName(String iconName) {
                this.iconName = iconName;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public int getIsBlank() {
                return isBlank;
            }

            public void setIsBlank(int isBlank) {
                this.isBlank = isBlank;
            }

            public int getIsOriginalLink() {
                return isOriginalLink;
            }

            public void setIsOriginalLink(int isOriginalLink) {
                this.isOriginalLink = isOriginalLink;
            }

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public String getTaddtime() {
                return taddtime;
            }

            public void setTaddtime(String taddtime) {
                this.taddtime = taddtime;
            }

            public String getTadduser() {
                return tadduser;
            }

            public void setTadduser(String tadduser) {
                this.tadduser = tadduser;
            }

            public String getTupdatetime() {
                return tupdatetime;
            }

            public void setTupdatetime(String tupdatetime) {
                this.tupdatetime = tupdatetime;
            }
        }
    }
}
