/*
 * Adds no fields, so only the inherited DataEntity members carry this response.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public class UpdateBindingMobileResVo extends DataEntity {

    /**
     * 更换绑定手机
     */
    private static final long serialVersionUID = 1L;
}
