package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

/**
 * Reply to a password reset. Adds no fields beyond DataEntity.
 */
public class FindBackPwdResVo extends DataEntity {

    private static final long serialVersionUID = 1L;
}
