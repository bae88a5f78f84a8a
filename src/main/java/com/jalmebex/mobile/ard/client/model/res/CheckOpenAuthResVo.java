package com.jalmebex.mobile.ard.client.model.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

/**
 * Tells whether the user has granted the bank depository authorisation.
 */
public class CheckOpenAuthResVo extends DataEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * isOpenAuthed is 1 when the authorisation is granted.
     */
    public static class DataBean {

        private int isOpenAuthed;

        public int getIsOpenAuthed() {
            return isOpenAuthed;
        }
    }
}
