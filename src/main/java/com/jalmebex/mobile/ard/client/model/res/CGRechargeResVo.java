package com.jalmebex.mobile.ard.client.model.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

/**
 * Reply of the bank depository operations; data holds the bank page to open.
 */
public class CGRechargeResVo extends DataEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * bankAddress is the URL of the bank page.
     */
    public static class DataBean {

        private String bankAddress;

        public String getBankAddress() {
            return bankAddress;
        }
    }
}
