/*
 * Holds one response of project and investment details, together with three lists of nested beans:
 * ResultListBean entries in resultList, CashCouponListBean entries in cashCouponList and
 * ExtraInterestListBean entries in extraInterestList. Every accessor stores or returns a field
 * unchanged. The only logic is in getChecked of the two list beans that have it, which turns a
 * null selection into false. The class extends Coupon and is Serializable, and each nested bean is
 * a static Serializable class, so none of its own types blocks Java serialization.
 */
package com.jalmebex.mobile.ard.client.model.res;

import com.jalmebex.mobile.ard.vo.res.bean.Coupon;

import java.io.Serializable;
import java.util.List;

public class ConfirmInvestResVo extends Coupon implements Serializable {

    /**
     * currTime is a String while systime and the date fields are longs; nothing here converts
     * between them or fixes a unit.
     */
    private String currTime;
    private int code;
    private String message;
    private String projectName;
    private String projectId;
    private int projectType;
    private int growWay;
    /**
     * These long dates default to 0 when never set, so a reader cannot tell an unset date from a
     * stored 0.
     */
    private long dfirstSettingDate;
    /**
     * period and periodType are separate ints; nothing here combines them, so period alone carries
     * no unit information within this class.
     */
    private int period;
    private int periodType;
    private long dloanMaturityDate;
    private long beginTime;
    private long startCalculateInterestDate;//用于计算利息的起点开始日期

    private long systime;
    private int isOpen;
    private int minRaiseAmount;
    /**
     * rate is kept as text, so any arithmetic needs the caller to parse it, and a malformed value
     * fails only at that point.
     */
    private String rate;
    private int settingWay;
    private double raiseRemain;
    private double accountRemainUse;
    /**
     * A primitive boolean, false until set; its accessors are getIsAuthed/setIsAuthed rather than
     * isAuthed(), so JavaBeans introspection reports a property named isAuthed.
     */
    private boolean isAuthed;
    private double authMoneyAmount;
    /**
     * Stored and returned by reference, as are cashCouponList and extraInterestList, so the same
     * list object is shared with whoever set it.
     */
    private List<ResultListBean> resultList;

    public long getStartCalculateInterestDate() {
        return startCalculateInterestDate;
    }

    public void setStartCalculateInterestDate(long startCalculateInterestDate) {
        this.startCalculateInterestDate = startCalculateInterestDate;
    }

    public boolean getIsAuthed() {
        return isAuthed;
    }

    public void setIsAuthed(boolean isAuthed) {
        this.isAuthed = isAuthed;
    }

    public double getAuthMoneyAmount() {
        return authMoneyAmount;
    }

    public void setAuthMoneyAmount(double authMoneyAmount) {
        this.authMoneyAmount = authMoneyAmount;
    }

    public int getPeriodType() {
        return periodType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Reads a field declared further down; Java resolves fields regardless of where they are
     * declared inside a class, so moving the declaration does not change behavior.
     */
    public List<CashCouponListBean> getCashCouponList() {
        return cashCouponList;
    }

    public void setCashCouponList(List<CashCouponListBean> cashCouponList) {
        this.cashCouponList = cashCouponList;
    }

    private List<CashCouponListBean> cashCouponList;

    public double getAccountRemainUse() {
        return accountRemainUse;
    }

    public void setAccountRemainUse(double accountRemainUse) {
        this.accountRemainUse = accountRemainUse;
    }

    public long getSystime() {
        return systime;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public int getSettingWay() {
        return settingWay;
    }

    public void setSettingWay(int settingWay) {
        this.settingWay = settingWay;
    }

    public double getRaiseRemain() {
        return raiseRemain;
    }

    public void setRaiseRemain(int raiseRemain) {
        this.raiseRemain = raiseRemain;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public int getProjectType() {
        return projectType;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getMinRaiseAmount() {
        return minRaiseAmount;
    }

    public void setMinRaiseAmount(int minRaiseAmount) {
        this.minRaiseAmount = minRaiseAmount;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getDfirstSettingDate() {
        return dfirstSettingDate;
    }

    public void setDfirstSettingDate(long dfirstSettingDate) {
        this.dfirstSettingDate = dfirstSettingDate;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public long getDloanMaturityDate() {
        return dloanMaturityDate;
    }

    public void setDloanMaturityDate(long dloanMaturityDate) {
        this.dloanMaturityDate = dloanMaturityDate;
    }

    public String getCurrTime() {
        return currTime;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public int getGrowWay() {
        return growWay;
    }

    public void setGrowWay(int growWay) {
        this.growWay = growWay;
    }


    /**
     * Each entry holds minRaise, maxRaise and extraInterest; this class only stores the list and
     * chooses no entry, so any matching of an amount to an entry happens in the caller.
     */
    private List<ExtraInterestListBean> extraInterestList;

    public List<ExtraInterestListBean> getExtraInterestList() {
        return extraInterestList;
    }

    public void setExtraInterestList(List<ExtraInterestListBean> extraInterestList) {
        this.extraInterestList = extraInterestList;
    }

    public static class ExtraInterestListBean implements Serializable {
        /**
         * The bounds have different types (int and long), so comparing them promotes to long;
         * nothing here checks that minRaise does not exceed maxRaise.
         */
        private int minRaise;
        private double extraInterest;
        private long maxRaise;


        public int getMinRaise() {
            return minRaise;
        }

        public void setMinRaise(int minRaise) {
            this.minRaise = minRaise;
        }

        public double getExtraInterest() {
            return extraInterest;
        }

        public void setExtraInterest(double extraInterest) {
            this.extraInterest = extraInterest;
        }

        public long getMaxRaise() {
            return maxRaise;
        }

        public void setMaxRaise(int maxRaise) {
            this.maxRaise = maxRaise;
        }
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Entry bean for resultList; its ticketAmount is a String, unlike the double ticketAmount of
     * CashCouponListBean, so code that moves values between the two must convert them.
     */
    public static class ResultListBean implements Serializable{
        private String couponCode;
        private String ticketId;
        private long couponExpiryDate;
        private String couponTypeName;
        private String ticketAmount;
        private int type;
        /**
         * A boxed Boolean, package-private and set to false at construction; other classes in this
         * package can assign it directly, including to null.
         */
        Boolean isChecked = false;

        public Boolean getChecked() {
            // Maps null to false so callers can unbox the result without a NullPointerException:
            // after setChecked(null), getChecked() returns false rather than null.
            return isChecked == null ? false : isChecked;
        }

        public void setChecked(Boolean checked) {
            isChecked = checked;
        }

        public long getCouponExpiryDate() {
            return couponExpiryDate;
        }

        public void setCouponExpiryDate(long couponExpiryDate) {
            this.couponExpiryDate = couponExpiryDate;
        }

        public String getCouponTypeName() {
            return couponTypeName;
        }

        public void setCouponTypeName(String couponTypeName) {
            this.couponTypeName = couponTypeName;
        }

        public String getTicketId() {
            return ticketId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getTicketAmount() {
            return ticketAmount;
        }

        public void setTicketAmount(String ticketAmount) {
            this.ticketAmount = ticketAmount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getActivityInstruction() {
            return activityInstruction;
        }

        public void setActivityInstruction(String activityInstruction) {
            this.activityInstruction = activityInstruction;
        }

        private String activityInstruction;

    }


    /**
     * Entry bean for cashCouponList; beyond the fields it shares with ResultListBean it adds
     * isFrozen, unlockDesc and minRaise, and it holds ticketAmount as a double.
     */
    public static class CashCouponListBean implements Serializable{
        private String activityInstruction;
        private int type;
        private double ticketAmount;
        private String couponCode;
        private long couponExpiryDate;
        private String ticketId;
        private String couponTypeName;
        //有没有冻结的标识
        private String isFrozen;
        //解除冻结的描述
        private String unlockDesc;
        //最小投资金额
        private double minRaise;

        /**
         * isFrozen is a String, so its content should be tested with equals; == compares object
         * identity and can fail for equal text.
         */
        public String getIsFrozen() {
            return isFrozen;
        }

        public void setIsFrozen(String isFrozen) {
            this.isFrozen = isFrozen;
        }

        public String getUnlockDesc() {
            return unlockDesc;
        }

        public void setUnlockDesc(String unlockDesc) {
            this.unlockDesc = unlockDesc;
        }

        /**
         * minRaise here is a double, while ExtraInterestListBean.minRaise is an int; the two are
         * separate fields with no link between them in this class.
         */
        public double getMinRaise() {
            return minRaise;
        }

        public void setMinRaise(double minRaise) {
            this.minRaise = minRaise;
        }

        /**
         * The same selection flag as in ResultListBean: boxed, package-private and false at
         * construction.
         */
        Boolean isChecked = false;

        public Boolean getChecked() {
            // The same null-to-false mapping, so a field holding null reads back as false.
            return isChecked == null ? false : isChecked;
        }

        public void setChecked(Boolean checked) {
            isChecked = checked;
        }

        public long getCouponExpiryDate() {
            return couponExpiryDate;
        }

        public void setCouponExpiryDate(long couponExpiryDate) {
            this.couponExpiryDate = couponExpiryDate;
        }

        public String getCouponTypeName() {
            return couponTypeName;
        }

        public void setCouponTypeName(String couponTypeName) {
            this.couponTypeName = couponTypeName;
        }

        public String getTicketId() {
            return ticketId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public double getTicketAmount() {
            return ticketAmount;
        }

        public void setTicketAmount(double ticketAmount) {
            this.ticketAmount = ticketAmount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getActivityInstruction() {
            return activityInstruction;
        }

        public void setActivityInstruction(String activityInstruction) {
            this.activityInstruction = activityInstruction;
        }
    }


}
