/*
 * Calendar view that receives a long date, and repayment data as two doubles, a PayListBean list
 * and a date string.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

import com.jalmebex.mobile.ard.client.model.res.bean.PayListBean;

import java.util.List;

public interface ICalendarView extends IBaseView {

    void setCalendarData(long date);

    void setRepayData(double value,double value2,List<PayListBean> list , String date);
}
