/*
 * Loan list view with footer add, error and remove calls, a setSingle total count, and
 * LoanListBean data passed with an int type.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

import com.jalmebex.mobile.ard.client.model.res.bean.LoanListBean;

import java.util.List;

public interface IMyLoanView extends IBaseView {

    void addFooter();

    void errFooter();

    void remFooter();

    void setSingle(int totalNum);

    void setLoanListData(int type,List<LoanListBean> loanList);

}
