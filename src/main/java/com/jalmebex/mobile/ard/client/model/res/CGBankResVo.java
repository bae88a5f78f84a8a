/*
 * Holds a response in three nested levels: an envelope with a status code, a message and a time
 * string; a DataBean with authorization figures and a mobile value; and a list of BankCardsBean
 * entries with per-card fields. Each class is a plain mutable bean: its fields are private and
 * reached only through a matching getter and setter, and no method checks, converts or derives
 * anything. Callers read the envelope, then getData(), then walk getBankCards(), and any level may
 * be null if it was never set. All three classes implement Serializable, so the whole tree can be
 * written with Java object serialization, provided that the values held in its Object-typed fields
 * are serializable too.
 */
package com.jalmebex.mobile.ard.client.model.res;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field therefore changes it, and instances serialized before the change then fail
 * to deserialize with InvalidClassException.
 */
public class CGBankResVo implements Serializable {

    /**
     * Null until setData is called. getData returns this same DataBean instance, so changes made
     * through the returned object show up in this response.
     */
    private DataBean data;
    private String message;
    /**
     * A primitive int, so an unset code reads as 0 and cannot be told apart from an explicit 0.
     */
    private int code;
    /**
     * Kept as a raw String that nothing here parses, so its format is whatever the setter
     * received.
     */
    private String currTime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    /**
     * Static nested, so it can be created without an outer CGBankResVo. It must stay Serializable
     * because the outer class holds it in a non-transient field; otherwise serializing the outer
     * object throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * authStartTime and authEndTime are plain longs that both default to 0. Nothing enforces a
         * unit, and nothing checks that the start comes before the end.
         */
        private long authEndTime;
        /**
         * Stored as a binary double, so sums can drift; for example, 0.1 + 0.2 gives
         * 0.30000000000000004. Rounding and formatting are left to the caller.
         */
        private double authMoneyAmount;
        private long authStartTime;
        private String cgMobile;
        /**
         * An int rather than a boolean, so any integer is accepted. No meaning is assigned to any
         * value here.
         */
        private int isOpenAuthed;
        /**
         * Serialization works only if the List implementation placed here at runtime is itself
         * Serializable. The list is stored and returned by reference, so adding or removing cards
         * through getBankCards changes this object directly.
         */
        private List<BankCardsBean> bankCards;

        public long getAuthEndTime() {
            return authEndTime;
        }

        public void setAuthEndTime(long authEndTime) {
            this.authEndTime = authEndTime;
        }

        public long getAuthStartTime() {
            return authStartTime;
        }

        public void setAuthStartTime(long authStartTime) {
            this.authStartTime = authStartTime;
        }

        public double getAuthMoneyAmount() {
            return authMoneyAmount;
        }

        public void setAuthMoneyAmount(double authMoneyAmount) {
            this.authMoneyAmount = authMoneyAmount;
        }

        public String getCgMobile() {
            return cgMobile;
        }

        public void setCgMobile(String cgMobile) {
            this.cgMobile = cgMobile;
        }

        public int getIsOpenAuthed() {
            return isOpenAuthed;
        }

        public void setIsOpenAuthed(int isOpenAuthed) {
            this.isOpenAuthed = isOpenAuthed;
        }

        public List<BankCardsBean> getBankCards() {
            return bankCards;
        }

        /**
         * Keeps the caller's list instance rather than a copy, so later changes the caller makes
         * to that list appear here. Passing null leaves getBankCards returning null.
         */
        public void setBankCards(List<BankCardsBean> bankCards) {
            this.bankCards = bankCards;
        }

        /**
         * One entry of the card list. Fields typed Object accept any value without checking, so
         * callers must test with instanceof or cast before use. A wrong cast throws
         * ClassCastException at the call site, not in this class.
         */
        public static class BankCardsBean implements Serializable {

            /**
             * These Object fields also decide serializability: writing a card fails if any of them
             * holds a value that is not Serializable.
             */
            private Object cgIisEnable;
            private Object cgSaccountType;
            private Object cgSbiglimitAccountName;
            private Object cgSbiglimitAccountNo;
            private Object cgSbiglimitAccountOpen;
            /**
             * icardnoOrAccount, iistatus, ipublicOrPrivate and iversion are primitive ints that
             * default to 0 when unset. The Object and String fields default to null instead.
             */
            private int icardnoOrAccount;
            private String id;
            private int iistatus;
            private int ipublicOrPrivate;
            private Object isFinancing;
            private Object itiedCardType;
            private int iversion;
            private String saccountCode;
            private String saccountName;
            private String saccoutNumber;
            private Object saddUser;
            private Object sauditUserId;
            private String sbankCode;
            private Object sbankName;
            private Object scity;
            private Object scityId;
            private String scode;
            private Object sexternalSerialNumber;
            private Object sfundAccountCode;
            private String sfundAccountId;
            private Object smemo;
            private Object spaymentLines;
            private Object sprovince;
            private Object sprovinceId;
            private Object ssubBranch;
            private String strusteeAccountCode;
            private String strusteeId;
            private Object suserCode;
            private Object suserId;
            private String suserRealName;
            /**
             * taddTime is a String while tauditDatetime is an Object, so the two time values come
             * back as different types and must be handled separately.
             */
            private String taddTime;
            private Object tauditDatetime;
            /**
             * Returned as the raw String, with no check for presence or form, so callers must
             * handle null before using it.
             */
            private String bankImage;

            public String getId() {
                return id;
            }

            /**
             * Accepts null or any string. Nothing here enforces unique ids across the cards in a
             * list, so duplicates are kept as given.
             */
            public void setId(String id) {
                this.id = id;
            }

            public Object getCgIisEnable() {
                return cgIisEnable;
            }

            public void setCgIisEnable(Object cgIisEnable) {
                this.cgIisEnable = cgIisEnable;
            }

            public Object getCgSaccountType() {
                return cgSaccountType;
            }

            public void setCgSaccountType(Object cgSaccountType) {
                this.cgSaccountType = cgSaccountType;
            }

            public Object getCgSbiglimitAccountName() {
                return cgSbiglimitAccountName;
            }

            public void setCgSbiglimitAccountName(Object cgSbiglimitAccountName) {
                this.cgSbiglimitAccountName = cgSbiglimitAccountName;
            }

            public Object getCgSbiglimitAccountNo() {
                return cgSbiglimitAccountNo;
            }

            public void setCgSbiglimitAccountNo(Object cgSbiglimitAccountNo) {
                this.cgSbiglimitAccountNo = cgSbiglimitAccountNo;
            }

            public Object getCgSbiglimitAccountOpen() {
                return cgSbiglimitAccountOpen;
            }

            public void setCgSbiglimitAccountOpen(Object cgSbiglimitAccountOpen) {
                this.cgSbiglimitAccountOpen = cgSbiglimitAccountOpen;
            }

            /**
             * Returns the stored int unchanged; with no setter call it yields 0.
             */
            public int getIcardnoOrAccount() {
                return icardnoOrAccount;
            }

            public void setIcardnoOrAccount(int icardnoOrAccount) {
                this.icardnoOrAccount = icardnoOrAccount;
            }

            public int getIistatus() {
                return iistatus;
            }

            public void setIistatus(int iistatus) {
                this.iistatus = iistatus;
            }

            public int getIpublicOrPrivate() {
                return ipublicOrPrivate;
            }

            public void setIpublicOrPrivate(int ipublicOrPrivate) {
                this.ipublicOrPrivate = ipublicOrPrivate;
            }

            public Object getItiedCardType() {
                return itiedCardType;
            }

            public void setItiedCardType(Object itiedCardType) {
                this.itiedCardType = itiedCardType;
            }

            public int getIversion() {
                return iversion;
            }

            public void setIversion(int iversion) {
                this.iversion = iversion;
            }

            public String getSaccountCode() {
                return saccountCode;
            }

            public void setSaccountCode(String saccountCode) {
                this.saccountCode = saccountCode;
            }

            public String getSaccountName() {
                return saccountName;
            }

            public void setSaccountName(String saccountName) {
                this.saccountName = saccountName;
            }

            public String getSaccoutNumber() {
                return saccoutNumber;
            }

            public void setSaccoutNumber(String saccoutNumber) {
                this.saccoutNumber = saccoutNumber;
            }

            public Object getSaddUser() {
                return saddUser;
            }

            public void setSaddUser(Object saddUser) {
                this.saddUser = saddUser;
            }

            public Object getSauditUserId() {
                return sauditUserId;
            }

            public void setSauditUserId(Object sauditUserId) {
                this.sauditUserId = sauditUserId;
            }

            public String getSbankCode() {
                return sbankCode;
            }

            public void setSbankCode(String sbankCode) {
                this.sbankCode = sbankCode;
            }

            /**
             * sbankName is an Object while sbankCode is a String, so a caller needing text must
             * check the name's runtime type before converting it.
             */
            public Object getSbankName() {
                return sbankName;
            }

            public void setSbankName(Object sbankName) {
                this.sbankName = sbankName;
            }

            public Object getScity() {
                return scity;
            }

            public void setScity(Object scity) {
                this.scity = scity;
            }

            public Object getScityId() {
                return scityId;
            }

            public void setScityId(Object scityId) {
                this.scityId = scityId;
            }

            public String getScode() {
                return scode;
            }

            public void setScode(String scode) {
                this.scode = scode;
            }

            public Object getSexternalSerialNumber() {
                return sexternalSerialNumber;
            }

            public void setSexternalSerialNumber(Object sexternalSerialNumber) {
                this.sexternalSerialNumber = sexternalSerialNumber;
            }

            public Object getSfundAccountCode() {
                return sfundAccountCode;
            }

            public void setSfundAccountCode(Object sfundAccountCode) {
                this.sfundAccountCode = sfundAccountCode;
            }

            public String getSfundAccountId() {
                return sfundAccountId;
            }

            public void setSfundAccountId(String sfundAccountId) {
                this.sfundAccountId = sfundAccountId;
            }

            public Object getSmemo() {
                return smemo;
            }

            public void setSmemo(Object smemo) {
                this.smemo = smemo;
            }

            public Object getSpaymentLines() {
                return spaymentLines;
            }

            public void setSpaymentLines(Object spaymentLines) {
                this.spaymentLines = spaymentLines;
            }

            public Object getSprovince() {
                return sprovince;
            }

            public void setSprovince(Object sprovince) {
                this.sprovince = sprovince;
            }

            public Object getSprovinceId() {
                return sprovinceId;
            }

            public void setSprovinceId(Object sprovinceId) {
                this.sprovinceId = sprovinceId;
            }

            public Object getSsubBranch() {
                return ssubBranch;
            }

            public void setSsubBranch(Object ssubBranch) {
                this.ssubBranch = ssubBranch;
            }

            public String getStrusteeAccountCode() {
                return strusteeAccountCode;
            }

            public void setStrusteeAccountCode(String strusteeAccountCode) {
                this.strusteeAccountCode = strusteeAccountCode;
            }

            public String getStrusteeId() {
                return strusteeId;
            }

            public void setStrusteeId(String strusteeId) {
                this.strusteeId = strusteeId;
            }

            public Object getSuserCode() {
                return suserCode;
            }

            public void setSuserCode(Object suserCode) {
                this.suserCode = suserCode;
            }

            public Object getSuserId() {
                return suserId;
            }

            public void setSuserId(Object suserId) {
                this.suserId = suserId;
            }

            public String getSuserRealName() {
                return suserRealName;
            }

            public void setSuserRealName(String suserRealName) {
                this.suserRealName = suserRealName;
            }

            public String getTaddTime() {
                return taddTime;
            }

            public void setTaddTime(String taddTime) {
                this.taddTime = taddTime;
            }

            public Object getTauditDatetime() {
                return tauditDatetime;
            }

            public void setTauditDatetime(Object tauditDatetime) {
                this.tauditDatetime = tauditDatetime;
            }

            /**
             * Like the other Object fields, this may hold a Boolean, a number or anything else the
             * setter received, so test its type before treating it as a flag.
             */
            public Object getIsFinancing() {
                return isFinancing;
            }

            public void setIsFinancing(Object isFinancing) {
                this.isFinancing = isFinancing;
            }

            public String getBankImage() {
                return bankImage;
            }

            /**
             * Overwrites any earlier value, including with null. Nothing ties it to sbankCode, so
             * the two can disagree.
             */
            public void setBankImage(String bankImage) {
                this.bankImage = bankImage;
            }
        }
    }
}
