/*
 * Maps integer transaction-type codes to display names through the nested Business enum, using a
 * linear lookup that falls back to the same text as OTHER when no code matches.
 */
package com.jalmebex.mobile.ard.vo.lay;

import java.io.Serializable;

public class BusinessType implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 交易类型 */
    public static enum Business {
        CZ(1, "充值"), TX(2, "提现"), TZ(3, "投资"), FK(4, "放款 "), JBX(5, "回款"), HK(6, "还款"), JL(7, "奖励"), FW(8, "服务费"), ZZ(
                9, "转账"), WYZF(10, "网银支付"), PTZF(11, "平台代付"), OTHER(12, "其他");

        String name;
        int code;

        Business(int code, String name) {
            this.code = code;
            this.name = name;
        }

    }

    /**
     * Scans every constant in declaration order. For example, 6 returns HK's name, while 0 or 13
     * return "其他".
     */
    public static String getNameByCode(int businessCode) {
        for (Business business : Business.values()) {
            if (businessCode == business.code) {
                return business.name;
            }
        }
        return "其他";
    }

}
