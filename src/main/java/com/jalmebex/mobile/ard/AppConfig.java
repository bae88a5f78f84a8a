/*
 * Holds the app's fixed settings as compile-time constants grouped into three nested holder
 * classes: keys for stored values, a few action keys, and the server endpoint addresses. There are
 * no methods and no state, so callers read fields such as AppConfig.HttpUrl.LOGOUT_URL directly.
 * Each endpoint is built by joining a shared base address to a path. Because every piece is a
 * constant expression, the compiler folds each one into a single literal and copies it into the
 * code that reads it. A class compiled against an old base therefore keeps the old address until
 * it is rebuilt too.
 */
package com.jalmebex.mobile.ard;

/**
 * Silences every compiler warning for this class and for each of its nested classes.
 */
@SuppressWarnings("all")
public class AppConfig {
    /**
     * These nested classes are inner (non-static) classes, but they hold only constant variables,
     * which Java allows, so their fields are read through the class name without any AppConfig
     * instance. The four keys here are all different strings, so no two of them name the same
     * entry when used for lookup.
     */
    public class SPKey {
        public static final String TOKEN = "tzb_info";
        public static final String USER_INFO = "tzb_user_info";
        public static final String ISOPEN = "is_open";
        public static final String USER = "tzb_user_state";
    }

    /**
     * ACT_OPEN_FOR_RESULT is the only int in this group, and the other three are strings, so
     * callers must use the matching type.
     */
    public class ActionKey {
        public static final int ACT_OPEN_FOR_RESULT = 1;
        public static final String ACT_GO_TAB2 = "go_tab2";
        /**
         * Holds exactly the same text as SPKey.TOKEN, so wherever strings are compared by value
         * these two constants cannot be told apart.
         */
        public static final String ACT_LOGIN_SUCCESS = "tzb_info";
        public static final String ACT_LOGIN_TAB = "from_tab";
    }

    public class HttpUrl {

        /**
         * Root address with no trailing slash, so every suffix appended below begins with "/" and
         * each joined URL has exactly one separator.
         */
        public static final String COMM_URL_HEADER = "https://app.lending.example";
        public static final String COMM_URL = COMM_URL_HEADER + "/service";

        public static final String URLREQUEST = COMM_URL + "/getOnceTicket";
        public static final String CHECKIDNO = COMM_URL + "/checkIdNo";
        public static final String OPENAUTH = COMM_URL + "/openAuth";
        public static final String UNIONDETAIL = COMM_URL + "/unionDetail";//联合登录页面
        public static final String RECOMMEND = COMM_URL + "/recommendData";
        public static final String SCORERULE = COMM_URL + "/scoreRule.jsp";
        public static final String FROZENMOBILE = COMM_URL + "/frozenMobile";//冻结账户页面
        public static final String NOTREADERCOUNT = COMM_URL + "/queryNotReaderCount";//  未读信息条数
        public static final String FORLOGINED = COMM_URL + "/regeditUnionForLogined";// 已登录用户联合登录
        public static final String OTHERPRIZE = COMM_URL + "/getInvestPrize";// 获取其他奖品信息
        public static final String ISREAD = COMM_URL + "/messRead";// 已读取
        public static final String GETISOPENTHIRD = COMM_URL + "/getIsOpenThirdAccount";//用户获取是否开通联合登录
        public static final String JFDETAILH5 = COMM_URL + "/jfindex";//积分详情的H5
        public static final String OUTBANG = COMM_URL + "/outBang";
        public static final String SERVICEPHONE = COMM_URL + "/getServicePhone";//获取客服电话
        public static final String MSGIMPORT = COMM_URL + "/messageImport";//标记重要信息
        public static final String LOGOUT_URL = COMM_URL + "/loginOut";//退出登陆
        public static final String GETMOBILEMSG = COMM_URL + "/getMobileMsg";
        public static final String FINDBACK_PWD_URL = COMM_URL + "/forgetPwd";
        public static final String REGISTER_ISTZBUSER = COMM_URL + "/isTzbUser";
        public static final String WATCHLIMITARTICLE = COMM_URL + "/watchLatestLimitArticle";// 获取最新文章信息

        public static final String CG_INVEST = COMM_URL + "/cgInvest";
        public static final String CG_OPENACCOUNT = COMM_URL + "/openCgAccount";
        public static final String CHECKOPENAUTH = COMM_URL + "/checkOpenAuth";
        public static final String CG_OPENACCOUNTDATA = COMM_URL + "/getOpenCgAccountData";
        public static final String CG_REPORTUSER = COMM_URL + "/reportUser";
        public static final String CHECK_CG_INVEST = COMM_URL + "/checkCgInvestParam";
        public static final String CGINFOVIEW = COMM_URL + "/getCgInfoView";
        public static final String CHANGECGBINDBANK = COMM_URL + "/userChangeCgBindingBank";
        public static final String UPDATECGPHONE = COMM_URL + "/updateCgPhone";// 更新存管账号手机号
        public static final String UPDATECGPPWS = COMM_URL + "/updateCgPws";// 更新存管账号密码
        public static final String VALIDATEINFO_URL = COMM_URL + "/validateInfo";
        public static final String SYSTIME_URL = COMM_URL + "/getSystemTime";
        //首页接口
        public static final String HOMEPAGE_URL = COMM_URL + "/homePage";
        public static final String REGISTER_URL = COMM_URL + "/regedit";
        /**
         * The ".jsp" suffix is part of the address, so this constant and REGISTER_URL ("/regedit")
         * are two different endpoints.
         */
        public static final String REGIST_URL = COMM_URL + "/regedit.jsp";
        public static final String REGISTER_GETCODE_URL = COMM_URL + "/verfication";

        public static final String REGISTER_LOGIN_URL = COMM_URL + "/login";
        public static final String LOGINOTHER_URL = COMM_URL + "/loginOther";
        //产品列表接口
        public static final String PROJECTLIST_URL = COMM_URL + "/projectList";
        //产品信息接口
        public static final String PROJECTINFO_URL = COMM_URL + "/projectInfo";
        //产品详情接口

        public static final String PROJECTDETAIL_URL = COMM_URL + "/projectDetail";
        //投资协议
        public static final String TOUZI_PROTOCOL_URL = COMM_URL + "/investProtocol";
        public static final String INVESTPROJECT_URL = COMM_URL + "/investProject";
        public static final String CHECKCOUPON_URL = COMM_URL + "/checkCoupon";
        public static final String ACTPAY_URL = COMM_URL + "/actPay";


        public static final String PUSHCONFIG_URL = COMM_URL + "/pushConfig";


        //我的账户
        public static final String CENTER_URL = COMM_URL + "/myCenterUserData";
        /**
         * Resolves to the same address as CENTER_URL above: both give
         * ".../service/myCenterUserData".
         */
        public static final String CENTER_CASH_URL = COMM_URL + "/myCenterUserData";
        public static final String SERVER_CASH_URL = COMM_URL + "/serviceMoney";
        public static final String CASHCOUPON_URL = COMM_URL + "/h5_cashCoupon";
        public static final String ACCOUNT_DETAIL_URL = COMM_URL + "/fundRunningWater";
        public static final String BANK_CARD_URL = COMM_URL + "/myBankCard";
        public static final String BANDINGEMAIL_URL = COMM_URL + "/bandingEmail";
        public static final String SCORE_LIST = COMM_URL + "/myScore";
        public static final String OPEN_THIRD_URL = COMM_URL + "/openThirdAccount";
        /**
         * Resolves to the same address as ISREAD: both give ".../service/messRead".
         */
        public static final String MESSREAD_URL = COMM_URL + "/messRead";


        public static final String PROJECTINVESTRECORD_URL = COMM_URL + "/projectInvestRecord";
        public static final String VERSION_URL = COMM_URL + "/versionUpdate";
        public static final String MYTOUZI_JQ_URL = COMM_URL + "/investRecord";
        public static final String MYTOUZI_ONTOU_URL = COMM_URL + "/investingRecord";
        public static final String MYTOUZI_DETAIL_URL = COMM_URL + "/projectingDetail";
        public static final String MYSECRET_URL = COMM_URL + "/mySecret";
        //充值
        public static final String CHARGE_URL = COMM_URL + "/cgRecharge";
        /**
         * Recharge pairs an action endpoint with a view endpoint, and withdrawal does the same
         * below with CGTIXIAN_URL and CGTIXIANVIEW_URL.
         */
        public static final String CHARGEVIEW_URL = COMM_URL + "/getCgRechargeView";
        //提现
        public static final String TIXIAN_URL = COMM_URL + "/withdraw";


        public static final String CGTIXIAN_URL = COMM_URL + "/cgWithdraw";
        public static final String CGTIXIANVIEW_URL = COMM_URL + "/getCgWithdrawView";


        public static final String TIXIAN_RECORD_URL = COMM_URL + "/presentRecord";
        /**
         * Uses the short path "/fd", which resolves to ".../service/fd".
         */
        public static final String TIXIAN_RECORD_DETAIL_URL = COMM_URL + "/fd";
        public static final String UPDATEHANDPASS_URL = COMM_URL + "/updateHandPass";
        //修改手机号
        public static final String UPDATEBINDINGMOBILE_URL = COMM_URL + "/updateBindingMobile";
        /**
         * Built from COMM_URL_HEADER with "/service" written out, not from COMM_URL. The result
         * now shares COMM_URL's prefix, but editing COMM_URL alone would move neither this nor the
         * other header-based pages.
         */
        public static final String BUSINESS_TAB = COMM_URL_HEADER + "/service/borrow/industryBorrow.jsp";
        public static final String BORROW_TAB = COMM_URL_HEADER + "/service/borrow/personBorrow.jsp";
        public static final String BORROW_INPUT_TAB = COMM_URL_HEADER + "/service/borrow/applyInput.jsp";
        public static final String BORROW_DETAIL_URL = COMM_URL + "/borrowDetail";
        /**
         * Resolves to the same string as MSG_LISTOFPUSH two lines below, one through the header
         * plus "/service" and the other through COMM_URL.
         */
        public static final String MSG_LETTER_URL = COMM_URL_HEADER + "/service/listOfPush";
        public static final String TOUZI_ENTRUSTAUTH_URL = COMM_URL + "/h5_entrustAuth";
        public static final String MSG_LISTOFPUSH = COMM_URL + "/listOfPush";
        public static final String MSG_LETTER_DETAIL_URL = COMM_URL + "/siteMessageDetail";
        public static final String MSG_NOTICE_URL = COMM_URL + "/siteNotice";
        public static final String MSG_NOTICE_DETAIL_URL = COMM_URL + "/watchNoticeDetail";
        /**
         * Not the same endpoint as PREPAY_URL, which points to "/payBackBefore" despite the
         * similar name.
         */
        public static final String PRE_PAY_URL = COMM_URL + "/preRepay";
        public static final String PAY_URL = COMM_URL + "/repayment";
        public static final String PAY_BACK_URL = COMM_URL + "/payBack";
        public static final String REVEIVR_PAY_URL = COMM_URL + "/recivePayment";
        public static final String CONFIRMINVEST_URL = COMM_URL + "/confirmInvest";
        public static final String CONFIRMINVEST_PAYBACK_URL = COMM_URL + "/recivePaymentDetail";
        public static final String MYLOAN_PAY_URL = COMM_URL + "/paying";
        public static final String MYLOAN_BORR_URL = COMM_URL + "/borrowing";
        public static final String MYLOAN_FINISH_URL = COMM_URL + "/finishPay";
        public static final String SHARE_URL = COMM_URL + "/share";
        public static final String REGEDITUNION_URL = COMM_URL + "/regeditUnion";
        public static final String CHECKISUNION_URL = COMM_URL + "/regeditUnionForNewUser";
        public static final String REPAY_URL = COMM_URL + "/repay";
        public static final String STARTIMG_URL = COMM_URL + "/startImg";
        public static final String UPDATEPWD_URL = COMM_URL + "/updatePwd";
        public static final String UPDATELINKMAN_URL = COMM_URL + "/updateLinkMan";
        public static final String PROJECTPROTOCPL_URL = COMM_URL + "/projectProtocol";
        public static final String ISNEW_URL = COMM_URL + "/isNew";
        public static final String PREPAY_URL = COMM_URL + "/payBackBefore";
        public static final String ABOUT_US_URL = COMM_URL_HEADER + "/service/aboutUs.jsp";
        /**
         * Names here describe a feature while the path is what the server receives, e.g. this one
         * resolves to ".../service/addCookie" and ACTION below to ".../service/square".
         */
        public static final String SCOREMARKET_URL = COMM_URL + "/addCookie";
        public static final String SCOREMARKET_SIGN = COMM_URL + "/signForNew";
        public static final String SCOREMARKET_HOME_URL = COMM_URL + "/jfhome";
        public static final String SCOREMARKET_ORDER_LIST_URL = COMM_URL + "/myOrderList";
        public static final String SCOREMARKET_Loading_URL = COMM_URL_HEADER + "/service/loading.jsp";
        public static final String EVALUATE = COMM_URL_HEADER + "/service/evaluate.jsp";
        public static final String RECOMMOND_H5_URL = COMM_URL + "/h5_userInvestRd";
        public static final String SECRET_DAIKOU_URL = COMM_URL + "/goToSign";
        public static final String KNOW_MORE = COMM_URL_HEADER + "/service/active/safety.jsp";
        public static final String ACTION = COMM_URL + "/square";

        public static final String RULE_URL = COMM_URL_HEADER + "/service/awardRule.jsp";
        public static final String CONTACT_US_URL = COMM_URL_HEADER + "/service/contactUs.jsp";
        public static final String OPERATE_URL = COMM_URL_HEADER + "/service/marketInfomation.jsp";

    }
}
