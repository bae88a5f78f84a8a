/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.jalmebex.mobile.ard.client.model.res.bean;

public class CouponListBean {
}
