/*
 * Capital-detail categories, each with a Chinese display name and an int code from 0 to 13. The
 * static lookups convert between code and name by scanning the constants in declaration order.
 */
package com.jalmebex.mobile.ard.client.model.logic.capital;

public enum DetailType {
    ALL("全部",0),
    RECHARGE("充值",1),
    BLANK("提现",2),
    INVEST("投资",3),
    LOAN("放款",4),
    PAYBACK("回款",5),
    REPAY("还款",6),
    REWARD("奖励",7),
    SERVICE("服务费",8),
    TRANSFER("转账",9),
    ECURRENCY("网银支付",10),
    PLATFORM("平台代付",11),
    OTHER("其他",12),
    FINAnCE("投融资转账",13);

    private String name;
    private int index;

    DetailType(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the name of the first constant with this code, e.g. 3 gives "投资", or null when no
     * constant has that code.
     */
    public static String getName(int index){
        String name =null ;
        for (DetailType c : DetailType.values()){
            if(c.getIndex()==index){
                name = c.name;
                break;
            }
        }
        return name;
    }

    /**
     * Exact, case-sensitive match on the name that returns the code or -1. A null argument also
     * yields -1, because equals(null) is false.
     */
    public static int getIndex(String name){
        int index =-1 ;
        for (DetailType c : DetailType.values()){
            if(c.getName().equals(name)){
                index = c.index;
                break;
            }
        }
        return index;
    }
}
