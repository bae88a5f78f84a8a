/*
 * Response extending DataEntity that describes a project before investment: minimum and remaining
 * amounts, rate, type codes, coupons and two long timestamps. Values are stored as set, with no
 * derivation between them.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.Coupon;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.List;

public class ConfirmInvestResVo extends DataEntity {

    private static final long serialVersionUID = 1L;

    /**
     * The Double fields stay null until set, while the int codes default to 0: an unset
     * projectType therefore reads as 0, the same as the first listed type, and an unset growWay or
     * settingWay reads as 0, which neither list names.
     */
    Double minRaiseAmount;//起投金额
    int growWay;//收益方式  (1-等本等息，2-红利再投，3-按月付息到期还本)
    int projectType;//项目类型  (0: 定期，1: 收益基金，2: 结构化，3: 智投宝，4:应急宝，5:新手投资项目，6:联创投活动项目)
    int settingWay;//控制类型(1:总金额控制,2:分批放款-融资期间,3:分批放款-融资结束)
    Double raiseRemain;//剩余融资金额
    Double rate;//利率
    /**
     * Reached only through getReceiveList and setReceiveList, so bean-based mapping names this
     * property receiveList rather than resultList.
     */
    List<Coupon> resultList;
    /**
     * No unit is fixed here; both longs are stored exactly as set and default to 0.
     */
    private long systime;
    private long beginTime;

    public List<Coupon> getReceiveList() {
        return resultList;
    }

    public void setReceiveList(List<Coupon> receiveList) {
        this.resultList = receiveList;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public int getSettingWay() {
        return settingWay;
    }

    public void setSettingWay(int settingWay) {
        this.settingWay = settingWay;
    }

    public Double getRaiseRemain() {
        return raiseRemain;
    }

    public void setRaiseRemain(Double raiseRemain) {
        this.raiseRemain = raiseRemain;
    }

    public Double getMinRaiseAmount() {
        return minRaiseAmount;
    }

    public void setMinRaiseAmount(Double minRaiseAmount) {
        this.minRaiseAmount = minRaiseAmount;
    }

    public int getGrowWay() {
        return growWay;
    }

    public void setGrowWay(int growWay) {
        this.growWay = growWay;
    }

    public int getProjectType() {
        return projectType;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getSystime() {
        return systime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }
}
