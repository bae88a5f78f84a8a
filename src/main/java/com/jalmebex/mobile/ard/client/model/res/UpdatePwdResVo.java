/*
 * Declares nothing of its own beyond extending DataEntity's fields.
 */
package com.jalmebex.mobile.ard.client.model.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public class UpdatePwdResVo extends DataEntity {
}
