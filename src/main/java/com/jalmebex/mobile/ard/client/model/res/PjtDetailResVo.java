/*
 * Holds a message, a current-time string, a code and one ProjectBean with many project fields, all
 * flattened through Android's Parcel. The outer writeToParcel passes the project to
 * writeParcelable, which records its class name and calls ProjectBean.writeToParcel. The Parcel
 * constructor reads it back with readParcelable and ProjectBean's class loader, which ends in
 * ProjectBean(Parcel) via its CREATOR. ProjectBean carries two lists: ExtraInterestListBean items
 * use the typed-list methods, while ActiveListBean is not Parcelable, so its items are written and
 * read by hand as a count and string pairs. Every read order must match its write order exactly.
 */
package com.jalmebex.mobile.ard.client.model.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmebex.mobile.ard.client.model.res.bean.ExtraInterestListBean;

import java.util.ArrayList;
import java.util.List;

public class PjtDetailResVo implements Parcelable {

    private String message;
    private ProjectBean project;
    private String currTime;
    private int code;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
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

    public ProjectBean getProject() {
        return project;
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
     * The project sits between message and currTime. Any extra or missing value inside
     * ProjectBean's own write or read would shift currTime and code for the outer reader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        // A null project is written as a null marker and read back as null by readParcelable.
        dest.writeParcelable(this.project, flags);
        dest.writeString(this.currTime);
        dest.writeInt(this.code);
    }

    public PjtDetailResVo() {
    }

    protected PjtDetailResVo(Parcel in) {
        this.message = in.readString();
        // The class loader lets readParcelable resolve the stored ProjectBean class name to its
        // CREATOR.
        this.project = in.readParcelable(ProjectBean.class.getClassLoader());
        this.currTime = in.readString();
        this.code = in.readInt();
    }

    public static final Parcelable.Creator<PjtDetailResVo> CREATOR = new Parcelable.Creator<PjtDetailResVo>() {
        // Android calls this to rebuild a PjtDetailResVo, and it passes the work to the protected
        // Parcel constructor.
        @Override
        public PjtDetailResVo createFromParcel(Parcel source) {
            return new PjtDetailResVo(source);
        }

        @Override
        public PjtDetailResVo[] newArray(int size) {
            return new PjtDetailResVo[size];
        }
    };

    /**
     * Holds an activity label and code. It has no Parcelable support, so ProjectBean writes its
     * two strings directly and rebuilds instances through the setters.
     */
    public static class ActiveListBean {
        private String activeStr;
        private String activeCode;

        public String getActiveStr() {
            return activeStr;
        }

        public void setActiveStr(String activeStr) {
            this.activeStr = activeStr;
        }

        public String getActiveCode() {
            return activeCode;
        }

        public void setActiveCode(String activeCode) {
            this.activeCode = activeCode;
        }
    }

    /**
     * Groups project ids, codes and names, several double rates and amounts, six long values, a
     * number of int and string fields, and the two lists. publishDate and raiseEndDate are
     * declared among the accessors, but they still take fixed slots in the parcel right after
     * extraInterestList.
     */
    public static class ProjectBean implements Parcelable {

        private long systime;
        private String projectCode;
        private int projectType;
        private String projectId;
        private double couponValue;
        private int type;
        private double show_rate;
        private String couponTypeName;
        private double rate;
        private long firstSettleDate;
        private double unRaiseMoney;
        private String ya;
        private long beginTime;
        private long investEndDate;
        private String typeDesc;
        private String companyName;
        private int begin;
        private int minRaise;
        private int investPeople;
        private int peroid;
        private int raiseAmount;
        private String projectName;
        private String pei;
        private String bao;
        private int yOpen;

        /**
         * May be null. ProjectBean(Parcel) leaves it null when the count it reads is negative, and
         * getActiveList then returns null.
         */
        private List<ActiveListBean> activeList;
        /**
         * Written with writeTypedList and read with createTypedArrayList, so a null list stays
         * null after a round trip and each element is rebuilt by ExtraInterestListBean.CREATOR.
         */
        private List<ExtraInterestListBean> extraInterestList;

        public List<ActiveListBean> getActiveList() {
            return activeList;
        }

        public void setActiveList(List<ActiveListBean> activeList) {
            this.activeList = activeList;
        }

        public void setSystime(long systime) {
            this.systime = systime;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public void setProjectType(int projectType) {
            this.projectType = projectType;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setCouponValue(double couponValue) {
            this.couponValue = couponValue;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setShow_rate(double show_rate) {
            this.show_rate = show_rate;
        }

        public void setCouponTypeName(String couponTypeName) {
            this.couponTypeName = couponTypeName;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setFirstSettleDate(long firstSettleDate) {
            this.firstSettleDate = firstSettleDate;
        }

        public void setUnRaiseMoney(double unRaiseMoney) {
            this.unRaiseMoney = unRaiseMoney;
        }

        public void setYa(String ya) {
            this.ya = ya;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public void setInvestEndDate(long investEndDate) {
            this.investEndDate = investEndDate;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }

        public void setMinRaise(int minRaise) {
            this.minRaise = minRaise;
        }

        public void setInvestPeople(int investPeople) {
            this.investPeople = investPeople;
        }

        public void setPeroid(int peroid) {
            this.peroid = peroid;
        }

        public void setRaiseAmount(int raiseAmount) {
            this.raiseAmount = raiseAmount;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setPei(String pei) {
            this.pei = pei;
        }

        public void setBao(String bao) {
            this.bao = bao;
        }

        public void setYOpen(int yOpen) {
            this.yOpen = yOpen;
        }

        public void setExtraInterestList(List<ExtraInterestListBean> extraInterestList) {
            this.extraInterestList = extraInterestList;
        }

        public long getSystime() {
            return systime;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public int getProjectType() {
            return projectType;
        }

        public String getProjectId() {
            return projectId;
        }

        public double getCouponValue() {
            return couponValue;
        }

        public int getType() {
            return type;
        }

        public double getShow_rate() {
            return show_rate;
        }

        public String getCouponTypeName() {
            return couponTypeName;
        }

        public double getRate() {
            return rate;
        }

        public long getFirstSettleDate() {
            return firstSettleDate;
        }

        public double getUnRaiseMoney() {
            return unRaiseMoney;
        }

        public String getYa() {
            return ya;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getInvestEndDate() {
            return investEndDate;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public String getCompanyName() {
            return companyName;
        }

        public int getBegin() {
            return begin;
        }

        public int getMinRaise() {
            return minRaise;
        }

        public int getInvestPeople() {
            return investPeople;
        }

        public int getPeroid() {
            return peroid;
        }

        public int getRaiseAmount() {
            return raiseAmount;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getPei() {
            return pei;
        }

        public String getBao() {
            return bao;
        }

        public int getYOpen() {
            return yOpen;
        }

        /**
         * Declared here among the accessors, but written and read right after extraInterestList
         * and ahead of raiseEndDate.
         */
        private long publishDate;

        public long getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(long publishDate) {
            this.publishDate = publishDate;
        }

        /**
         * Written and read last among the longs, just before the hand-written activity list.
         */
        private long raiseEndDate;

        public long getRaiseEndDate() {
            return raiseEndDate;
        }

        public void setRaiseEndDate(long raiseEndDate) {
            this.raiseEndDate = raiseEndDate;
        }

        public List<ExtraInterestListBean> getExtraInterestList() {
            return extraInterestList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Values go out in declaration order up to yOpen, not grouped by type. The doubles
         * couponValue, show_rate, rate and unRaiseMoney are therefore mixed in with ints, longs
         * and strings, and the Parcel constructor must follow the same mixed sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.systime);
            dest.writeString(this.projectCode);
            dest.writeInt(this.projectType);
            dest.writeString(this.projectId);
            dest.writeDouble(this.couponValue);
            dest.writeInt(this.type);
            dest.writeDouble(this.show_rate);
            dest.writeString(this.couponTypeName);
            dest.writeDouble(this.rate);
            dest.writeLong(this.firstSettleDate);
            dest.writeDouble(this.unRaiseMoney);
            dest.writeString(this.ya);
            dest.writeLong(this.beginTime);
            dest.writeLong(this.investEndDate);
            dest.writeString(this.typeDesc);
            dest.writeString(this.companyName);
            dest.writeInt(this.begin);
            dest.writeInt(this.minRaise);
            dest.writeInt(this.investPeople);
            dest.writeInt(this.peroid);
            dest.writeInt(this.raiseAmount);
            dest.writeString(this.projectName);
            dest.writeString(this.pei);
            dest.writeString(this.bao);
            dest.writeInt(this.yOpen);
            // The typed list writes a length (-1 when null) and then each element through its own
            // writeToParcel, with no class names.
            dest.writeTypedList(this.extraInterestList);
            dest.writeLong(this.publishDate);
            dest.writeLong(this.raiseEndDate);
            // The activity list is written as a count (-1 for null), then label and code per item.
            if (this.activeList == null) {
                // -1 is kept apart from an empty list's 0, so the reader can restore null instead
                // of an empty list.
                dest.writeInt(-1);
            } else {
                dest.writeInt(this.activeList.size());
                // Each item adds exactly two strings. Two activities, for example, produce the
                // count 2 followed by four strings: label then code for each.
                for (ActiveListBean active : this.activeList) {
                    // An unset label or code is null, which writeString stores as a null string
                    // and the reader gets back as null.
                    dest.writeString(active.getActiveStr());
                    dest.writeString(active.getActiveCode());
                }
            }
        }

        public ProjectBean() {
        }

        /**
         * Reads values in the order writeToParcel wrote them: 25 scalar and string fields
         * ending with yOpen, the typed list, the publish and raise end dates, then the activity list.
         */
        protected ProjectBean(Parcel in) {
            this.systime = in.readLong();
            this.projectCode = in.readString();
            this.projectType = in.readInt();
            this.projectId = in.readString();
            this.couponValue = in.readDouble();
            this.type = in.readInt();
            this.show_rate = in.readDouble();
            this.couponTypeName = in.readString();
            this.rate = in.readDouble();
            this.firstSettleDate = in.readLong();
            this.unRaiseMoney = in.readDouble();
            this.ya = in.readString();
            this.beginTime = in.readLong();
            this.investEndDate = in.readLong();
            this.typeDesc = in.readString();
            this.companyName = in.readString();
            this.begin = in.readInt();
            this.minRaise = in.readInt();
            this.investPeople = in.readInt();
            this.peroid = in.readInt();
            this.raiseAmount = in.readInt();
            this.projectName = in.readString();
            this.pei = in.readString();
            this.bao = in.readString();
            this.yOpen = in.readInt();
            // Uses ExtraInterestListBean.CREATOR directly, which is why this list needs no class
            // loader.
            this.extraInterestList = in.createTypedArrayList(ExtraInterestListBean.CREATOR);
            this.publishDate = in.readLong();
            this.raiseEndDate = in.readLong();
            // Any negative count is treated as a null list, and activeList keeps its default null.
            // A count of 0 gives an empty ArrayList.
            int activeCount = in.readInt();
            if (activeCount >= 0) {
                // The capacity is set to the count read, so the list fills without resizing.
                this.activeList = new ArrayList<>(activeCount);
                for (int i = 0; i < activeCount; i++) {
                    ActiveListBean active = new ActiveListBean();
                    // The label is read before the code, matching the pair order in writeToParcel.
                    // A count of 2 consumes four strings and adds two beans.
                    active.setActiveStr(in.readString());
                    active.setActiveCode(in.readString());
                    this.activeList.add(active);
                }
            }
        }

        /**
         * readParcelable looks this up when it rebuilds a PjtDetailResVo. newArray provides typed
         * arrays of projects.
         */
        public static final Parcelable.Creator<ProjectBean> CREATOR = new Parcelable.Creator<ProjectBean>() {
            @Override
            public ProjectBean createFromParcel(Parcel source) {
                return new ProjectBean(source);
            }

            @Override
            public ProjectBean[] newArray(int size) {
                return new ProjectBean[size];
            }
        };
    }
}
