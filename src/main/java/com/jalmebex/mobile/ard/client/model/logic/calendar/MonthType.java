/*
 * Maps each month constant to a Chinese label, a month number from 1 to 12 and an index from 0 to
 * 11. The static getMonth(int) turns an index back into a month number by scanning the constants.
 */
package com.jalmebex.mobile.ard.client.model.logic.calendar;

public enum MonthType {

   Jan("一月",1,0),
    Feb("二月",2,1),
    Mar("三月",3,2),
    Apr("四月",4,3),
    May("五月",5,4),
    June("六月",6,5),
    July("七月",7,6),
    Aug("八月",8,7),
    Sept("九月",9,8),
    Oct("十月",10,9),
    Nov("十一月",11,10),
    Dec("十二月",12,11);
    private String monthStr;
    private int month;
    private int index;

    MonthType(String monthStr, int month,int index) {
        this.monthStr = monthStr;
        this.month = month;
        this.index = index;
    }


    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public int getMonth() {
        return month;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Linear scan over values(): returns the month number of the first constant with this index,
     * or -1 if none matches. For example, 0 gives 1 and 12 gives -1. The setters change the shared
     * constants, so a changed index changes this lookup too.
     */
    public static int getMonth(int index){
       int month =-1;
        for (MonthType c :MonthType.values()){
            if(c.getIndex()==index){
              month = c.month;
                break;
            }
        }
        return month;
    }


}
