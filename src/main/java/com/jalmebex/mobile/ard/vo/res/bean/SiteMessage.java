package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * Site message.
 */
public class SiteMessage implements Serializable {

    private static final long serialVersionUID = 1L;
}
