/*
 * Holds one parsed loan-detail response as plain values: a status message and code, a currTime
 * value, one BorrowDetailBean summarising the loan, and a list of ListBean rows for its repayment
 * schedule. Nothing in the class computes, validates or links these values. Each setter stores its
 * argument and each getter returns it unchanged, so totals and flags are only as consistent as the
 * data that filled them. Fields that are never set keep Java defaults: 0 for numbers, and null for
 * strings, the nested bean and the list.
 */
package com.jalmebex.mobile.ard.client.model.res.entity;

import java.io.Serializable;
import java.util.List;

public class MyLoanDetailResvo implements Serializable{

   
	/**
	 * message : success
     * currTime : 1484641809
     * code : 0
     * borrowDetail : {"istatus":4,"settingWay":2,"rate":18,"projectId":"9341","projectCode":"ZZ2017000208","projectName":"小还款方式8级风险测试标","finvestment_amount":1000,"typeDesc":"智众1","itype":"SWA","factRaiseAmount":1000,"totalPeroid":12,"currentPeriod":1,"fprincipal":1000,"finterest":1.5,"shouldInterest":1.5,"beginTime":1484982912000,"show_rate":"18.0%","endTime":1516518911000,"raiseAmount":1000,"goOnPre":0,"canPre":0}
     * list : [{"ddate":1486022400000,"interest":0,"hasPay":0,"payType":1,"period":1,"principal":1000,"payTotal":1000},{"ddate":1488441600000,"interest":1.5,"hasPay":0,"payType":1,"period":2,"principal":0,"payTotal":1.5}]
	 */
	
	private String message;
    /**
     * In the sample response code is 0 next to message success. An int that was never set also
     * reads 0, so a response lacking code cannot be told apart from one that sent 0.
     */
    private int code;
    /**
     * Held as a String although the sample value is numeric, so callers that need arithmetic must
     * parse it. Its sample has ten digits while the date fields below have thirteen, so the two
     * must not be assumed to share a unit.
     */
    private String currTime;
    /**
     * Null until setBorrowDetail runs, so callers reading the detail must check for null first.
     */
    private BorrowDetailBean borrowDetail;
    /**
     * setList keeps the caller's list reference and getList hands back that same reference, so
     * changes made through either are seen by the other. The field stays null, not empty, when no
     * list was set.
     */
    private List<ListBean> list;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BorrowDetailBean getBorrowDetail() {
        return borrowDetail;
    }

    public void setBorrowDetail(BorrowDetailBean borrowDetail) {
        this.borrowDetail = borrowDetail;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One repayment-schedule row. In the sample the two rows have periods 1 and 2 and the same
     * payType, and payTotal equals principal plus interest: 1000 + 0 = 1000 for the first row and
     * 0 + 1.5 = 1.5 for the second. That sum is never computed or checked here; all three values
     * are stored as received.
     */
    public static class ListBean {
        /**
         * ddate : 1486022400000
         * interest : 0.0
         * hasPay : 0
         * payType : 1
         * principal:0
         * period : 1
         * payTotal : 1000.0
         */

        private long ddate;
        private double interest;
        /**
         * hasPay is an int, not a boolean. Both sample rows carry 0, and the class places no limit
         * on which values it may hold.
         */
        private int hasPay;
        private int payType;
        private int period;
        private double payTotal;
        private double principal;



		public double getPrincipal() {
			return principal;
		}

		public void setPrincipal(double principal) {
			this.principal = principal;
		}




        public long getDdate() {
			return ddate;
		}

		public void setDdate(long ddate) {
			this.ddate = ddate;
		}

		public double getInterest() {
            return interest;
        }

        public void setInterest(double interest) {
            this.interest = interest;
        }

        public int getHasPay() {
            return hasPay;
        }

        public void setHasPay(int hasPay) {
            this.hasPay = hasPay;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public double getPayTotal() {
            return payTotal;
        }

        public void setPayTotal(double payTotal) {
            this.payTotal = payTotal;
        }
    }

    /**
     * Summary of a single loan. The fields down to canPre match the sample response in the
     * Javadoc. The ones declared after it do not appear there, so when a response leaves them out
     * they read 0 or null rather than a real value.
     */
    public static class BorrowDetailBean {
        /**
         * istatus : 4
         * settingWay : 2
         * isablePayBofore:1
         * rate : 18.0
         * projectId : 9341
         * projectCode : ZZ2017000208
         * projectName : 小还款方式8级风险测试标
         * finvestment_amount : 1000.0
         * typeDesc : 智众1
         * itype : SWA
         * factRaiseAmount : 1000.0
         * totalPeroid : 12
         * currentPeriod : 1
         * fprincipal : 1000.0
         * finterest : 1.5
         * shouldInterest : 1.5
         * beginTime : 1484982912000
         * show_rate : 18.0%
         * endTime : 1516518911000
         * raiseAmount : 1000.0                             
         * goOnPre : 0    //是否将本期应还款项加入下次还，0为否，1为是
         * canPre : 0      //是否可借款加入下次还款，0为否，1为是
         */

        private int istatus;
        private int settingWay;
        /**
         * rate and show_rate carry the same figure in two forms: 18 as a number and 18.0% as text
         * in the sample. Neither is derived from the other here, so a change to one leaves the
         * other untouched.
         */
        private double rate;
        private String projectId;
        private String projectCode;
        private String projectName;
        /**
         * finvestment_amount, factRaiseAmount and raiseAmount are separate fields that all read
         * 1000 in the sample. Nothing ties them together, so equal values come only from the data.
         */
        private double finvestment_amount;
        private String typeDesc;
        private String itype;
        private double factRaiseAmount;
        /**
         * In the sample totalPeroid is 12 and currentPeriod is 1; no check keeps currentPeriod
         * within 1..totalPeroid.
         */
        private int totalPeroid;
        private int currentPeriod;
        private double fprincipal;
        /**
         * In the sample finterest and shouldInterest are both 1.5, the same as the interest of the
         * period 2 schedule row, but they are stored independently of the list.
         */
        private double finterest;
        private double shouldInterest;
        /**
         * beginTime and endTime are longs with thirteen-digit sample values, held as received
         * without conversion.
         */
        private long beginTime;
        private String show_rate;
        private long endTime;
        private double raiseAmount;
        private int goOnPre;
        private int canPre;
        
        private double shouldPrincipal;
        private String sguarantee_company_name;
        /**
         * peroid is separate from currentPeriod and totalPeroid and is not in the sample; these
         * period counters are set independently of each other.
         */
        private int peroid;
        private int isOverTime;//判断是否已经逾期,逾期后期数不在走
        private double willFprincipal;//即将还款期数，剩余本金
        /**
         * Not computed from willFprincipal or shouldInterest. The setter stores whatever arrives,
         * so the stated sum holds only if the sender keeps it.
         */
        private double shouldTotal;//应还合计数，剩余本金+应还利息
        /**
         * Like shouldTotal, this is a stored value rather than a sum worked out by the class.
         */
        private double willTotal;//即将还款期数总计（剩余本金+即将还款利息）
        private double willInterest;//即将还款期数的利息
		private long finishTime;//预计还款日
		/**
		 * minPayBefore and minPayBeforeRate are held side by side; the class does not apply either
		 * one to any payment amount.
		 */
		private double minPayBefore;//最低提前还款金额
		private double minPayBeforeRate;//最低还款本金比例

		private int isSign;//是否已签合同 0未签，1已签

        /**
         * The Javadoc sample shows 1 for this flag, but the sample response omits it, and in that
         * case it reads 0.
         */
        private int isablePayBofore;//是否允许提前还款

        public int getIsablePayBofore() {
            return isablePayBofore;
        }

        public void setIsablePayBofore(int isablePayBofore) {
            this.isablePayBofore = isablePayBofore;
        }




        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }


        public int getIstatus() {
            return istatus;
        }

        public void setIstatus(int istatus) {
            this.istatus = istatus;
        }

        public int getSettingWay() {
            return settingWay;
        }

        public void setSettingWay(int settingWay) {
            this.settingWay = settingWay;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public String getItype() {
            return itype;
        }

        public void setItype(String itype) {
            this.itype = itype;
        }

        public double getFactRaiseAmount() {
            return factRaiseAmount;
        }

        public void setFactRaiseAmount(double factRaiseAmount) {
            this.factRaiseAmount = factRaiseAmount;
        }

        public int getTotalPeroid() {
            return totalPeroid;
        }

        public void setTotalPeroid(int totalPeroid) {
            this.totalPeroid = totalPeroid;
        }

        public int getCurrentPeriod() {
            return currentPeriod;
        }

        public void setCurrentPeriod(int currentPeriod) {
            this.currentPeriod = currentPeriod;
        }

        public double getFprincipal() {
            return fprincipal;
        }

        public void setFprincipal(double fprincipal) {
            this.fprincipal = fprincipal;
        }

        public double getFinterest() {
            return finterest;
        }

        public void setFinterest(double finterest) {
            this.finterest = finterest;
        }

        public int getPeroid() {
            return peroid;
        }

        public void setPeroid(int peroid) {
            this.peroid = peroid;
        }

        public double getShouldPrincipal() {
            return shouldPrincipal;
        }

        public void setShouldPrincipal(double shouldPrincipal) {
            this.shouldPrincipal = shouldPrincipal;
        }

        public double getShouldInterest() {
            return shouldInterest;
        }

        public void setShouldInterest(double shouldInterest) {
            this.shouldInterest = shouldInterest;
        }





        public double getFinvestment_amount() {
            return finvestment_amount;
        }

        public void setFinvestment_amount(double finvestment_amount) {
            this.finvestment_amount = finvestment_amount;
        }

        public String getSguarantee_company_name() {
            return sguarantee_company_name;
        }

        public void setSguarantee_company_name(String sguarantee_company_name) {
            this.sguarantee_company_name = sguarantee_company_name;
        }






        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public String getShow_rate() {
            return show_rate;
        }

        public void setShow_rate(String show_rate) {
            this.show_rate = show_rate;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public double getRaiseAmount() {
            return raiseAmount;
        }

        public void setRaiseAmount(double raiseAmount) {
            this.raiseAmount = raiseAmount;
        }

		public double getMinPayBefore() {
			return minPayBefore;
		}

		public void setMinPayBefore(int minPayBefore) {
			this.minPayBefore = minPayBefore;
		}

		public double getMinPayBeforeRate() {
			return minPayBeforeRate;
		}

		public void setMinPayBeforeRate(double minPayBeforeRate) {
			this.minPayBeforeRate = minPayBeforeRate;
		}

		public long getFinishTime() {
			return finishTime;
		}

		public void setFinishTime(long finishTime) {
			this.finishTime = finishTime;
		}

		public int getIsSign() {
			return isSign;
		}

		public void setIsSign(int isSign) {
			this.isSign = isSign;
		}

		public int getGoOnPre() {
            return goOnPre;
        }

        public void setGoOnPre(int goOnPre) {
            this.goOnPre = goOnPre;
        }

        public int getCanPre() {
            return canPre;
        }

        public void setCanPre(int canPre) {
            this.canPre = canPre;
        }

        public int getIsOverTime() {
            return isOverTime;
        }

        public void setIsOverTime(int isOverTime) {
            this.isOverTime = isOverTime;
        }

        public double getWillInterest() {
            return willInterest;
        }

        public void setWillInterest(double willInterest) {
            this.willInterest = willInterest;
        }

        public double getWillFprincipal() {
            return willFprincipal;
        }

        public void setWillFprincipal(double willFprincipal) {
            this.willFprincipal = willFprincipal;
        }

        public double getWillTotal() {
            return willTotal;
        }

        public void setWillTotal(double willTotal) {
            this.willTotal = willTotal;
        }

        public double getShouldTotal() {
            return shouldTotal;
        }

        public void setShouldTotal(double shouldTotal) {
            this.shouldTotal = shouldTotal;
        }
    }

	/**
	 * Returns the currTime string as stored, with no parsing or formatting applied.
	 */
	public String getCurrTime() {
		return currTime;
	}

	public void setCurrTime(String currTime) {
		this.currTime = currTime;
	}
}
