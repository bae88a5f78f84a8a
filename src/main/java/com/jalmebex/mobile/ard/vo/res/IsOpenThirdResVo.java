package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

/**
 * Tells whether the user has opened the third-party (bank depository) account.
 */
public class IsOpenThirdResVo extends DataEntity {

    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * isOpen above 1 means the account is open.
     */
    public static class DataBean {

        private int isOpen;

        public int getIsOpen() {
            return isOpen;
        }
    }
}
