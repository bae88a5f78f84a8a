/*
 * Holds string constants shared by senders and receivers: extra keys for Bundles and Intents in
 * BundleKey, and at top level broadcast action names plus login extra keys. A sender and its
 * receiver only connect when both use the same constant, so changing a value here changes what
 * existing code puts and reads. All are compile-time strings, inlined into each class that uses
 * them, so those classes must be rebuilt after a change.
 */
package com.jalmebex.mobile.ard.util;

public class ActionDef {

    /**
     * A non-static inner class may still declare these because they are compile-time constants;
     * callers reach them as ActionDef.BundleKey.NAME without any instance.
     */
    public class BundleKey {

        public static final String COMMON_MAP = "common_map";
        public static final String COUPON_TYPE = "couponType";
        public static final String SERVER_RULE = "server_cash_rule";
        
    	public static final String SaveInstanceState_OPEN = "user_isopen";
        public static final String SaveInstanceState_TOKEN = "user_token";
        public static final String SaveInstanceState_USER = "user";
        public static final String SaveInstanceState_USERTYPE = "user_type";

        /**
         * 账户明细
         */
        public static final String TAB_ACCOUNT_DETAIL = "tab_account_detail";

        
        /***
         * 分享详情需要用到的项目id,项目信息
         */
        public static final String PROJECT_ID = "project_id";
        public static final String PROJECT_NAME = "project_name";
        public static final String PROJECT_TYPE = "project_type";
        
        /***
         * 分享来源
         */
        public static final String SHARE_FROM = "share_from";
        
        /***消息 已读或者未读**/
        public static final String MSG_ISREAD="msg_isread";
        public static final String MSG_ID="msg_id";
        
        
        public static final String COMMON_URL = "common_url";//通用url自取
        
        public static final String CALENDAR_TYPE="calendar_type";
        
        
        
        /**最小金额,最小赠送现金,最小赠送百分比**/
        public static final String MIN_CASH = "min_cash";
        public static final String MIN_CHARGE = "min_charge";
        public static final String MIN_RATE = "min_rate";
    
        
      /**选择最小赠送**/
        public static final String SETTING_WAY="settingWay";
        
        
        
        public static final String CASHURL_FROM="cash_url_from";
        
        public static final String REGIST_BEAN="regist_bean";
        
        /** 用户可用现金key值 **/
        public static final String CANUSE_CASH = "can_use_cash";
        
        /**活动官网可用现金**/
        public static final String CG_CANUSE_CASH="cg_canuse_cash";
        
        
        /**分享 外链接**/
    	public static final String SHARE_CONTENT="share_content";
    
        public static final String COMMON_DATA="common_data";
    	
    	public static final String BORROW_ID = "borrow_id";
    	
    	public static final String TOUZI_ID="touzi_id";
        
    	/**借款标类型**/
    	public static final String BORROW_SECTION="borrow_section";
    	
    }

    /**
     * Broadcast action strings from here down use their own dotted namespace rather than the
     * package name, so a receiver's IntentFilter must list these exact values.
     */
    public static final String ACT_PUSHMSG_REC_NEW = "com.tzb.mobile.pushmsg.recnew";
    /**消息状态改变**/
    public static final String ACT_PUSHMSG_STATECHANGE="com.tzb.mobile.pushmsg.statechange";
    
    public static final String ACT_TICKET_EX_SUCCESS ="com.tzb.mobile.ticket.ex.success";
    
    //登陆
    public static final String ACT_TAB_INDEX = "com.tzb.mobile.tab.index";
    public static final String ACT_TAB_INDEX_VALUE = "com.tzb.mobile.tab.index.value";
    /**
     * ACT_LOGIN_TAB and ACT_LOGIN_NEEDOPEN are extra keys, not actions: CommonUtils.isLogin stores
     * its fromTab and isOpen booleans under them when it starts the login screen.
     */
    public static final String ACT_LOGIN_TAB = "from_tab";
    public static final String ACT_LOGIN_GES = "from_gesture";
    public static final String ACT_LOGIN_NEEDOPEN = "need_to_open";
    public static final String ACT_LOGIN_SCOREMARKET="from_scoremarket";
    public static final String ACT_LOGIN_OUT_OTHER="from_anyone";
    
    
    /**
     * 登陆广播
     */
    public static final String ACT_LOGIN_SUCCESS = "com.tzb.mobile.login.success";
    /**
     * 退出账号广播
     */
    public static final String ACT_LOGOUT_SUCCESS = "com.tzb.mobile.logout.success";

    /**
     * 开通账号成功广播
     */
    public static final String ACT_OPEN_THIRD_SUCCESS = "com.tzb.mobile.open.success";
    public static final String ACT_OPEN_DJ_SUCCESS = "com.tzb.mobile.opendj.success";//从点金计划跳开通广播
    
    
    /**
     * 投资成功广播
     */
    public static final String ACT_INVEST_SUCCESS = "com.tzb.mobile.invest.success";
    /**
     * 还款成功广播
     */
    public static final String ACT_LOAN_REPAY_SUCCESS = "com.tzb.mobile.repay.success";
    /**
     * 提前还款成功广播
     */
    public static final String ACT_LOAN_PREPAY_SUCCESS = "com.tzb.mobile.prepay.success";
}
