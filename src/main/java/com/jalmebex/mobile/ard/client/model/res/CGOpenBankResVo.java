package com.jalmebex.mobile.ard.client.model.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.List;

/**
 * Data for opening the bank depository account: the user's stored name and ID number, and
 * the banks that can be chosen.
 */
public class CGOpenBankResVo extends DataEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * idNo is empty when the user has not entered a name and ID yet.
     */
    public static class DataBean {

        private String idNo;
        private String realName;
        private List<BanksBean> banks;

        public String getIdNo() {
            return idNo;
        }

        public String getRealName() {
            return realName;
        }

        public List<BanksBean> getBanks() {
            return banks;
        }

        /**
         * One bank that can be chosen.
         */
        public static class BanksBean {

            private String bankName;
            private String bankCode;

            public String getBankName() {
                return bankName;
            }

            public String getBankCode() {
                return bankCode;
            }
        }
    }
}
