/*
 * Response extending DataEntity with a single private telephone string exposed through one getter
 * and setter.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

/**
 * @Description 客服电话
 */
public class CServiceTelResVo extends DataEntity {
    private static final long serialVersionUID = 1L;
    private String telePhone;

    public String getTelePhone() {
        return telePhone;
    }

    public void setTelePhone(String telePhone) {
        this.telePhone = telePhone;
    }
}
