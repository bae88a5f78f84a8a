package com.jalmebex.mobile.ard;

/**
 * auto generated resource identifier
 */
public class BR {
    /**
     * Zero is the id that data binding uses to mean every bindable property.
     */
    public static final int _all = 0;
}
