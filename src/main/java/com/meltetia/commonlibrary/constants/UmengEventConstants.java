/*
 * Declares a flat set of event-key strings, and each constant's value is spelled exactly like its
 * own name, so a key reads the same in code and as data. Constants in an interface are implicitly
 * public, static and final, so callers use them without creating anything. The keys fall into page
 * views (the VIEW_ prefix), home and main-tab navigation (MAIN_ and HOME_), and user actions such
 * as applying, committing, inviting, punching attendance or collecting a job.
 */
package com.meltetia.commonlibrary.constants;

/**
 * Every value here differs from every other, so no two constants compare equal. Two pairs share a
 * Chinese label but not a value: VIEW_MY_ATTENDANCE and VIEW_ATTENDANCE are both labelled 我的考勤,
 * and MAIN_INVITE_MODULE and INVITE_FRIEND are both labelled 邀请好友. Each of those labels therefore
 * maps to two separate keys. Renaming only a constant keeps its string, but editing a value
 * changes the string that callers pass.
 */
public interface UmengEventConstants {

    // 首页查看招聘列表页面
    String VIEW_JOB_DETAIL = "VIEW_JOB_DETAIL";

    /**
     * 申请工作
     */
    String APPLY_JOB = "APPLY_JOB";

    // 分享
    String SHARE_JOB = "SHARE_JOB";

    // 主页导航栏
    String MAIN_HOME_MODULE = "MAIN_HOME_MODULE";

    // 点击首页招聘导航栏搜索按钮
    String MAIN_HOME_MODULE_SEARCH = "MAIN_HOME_MODULE_SEARCH";

    // 点击首页banner
    String MAIN_HOME_MODULE_BANNER = "MAIN_HOME_MODULE_BANNER";

    // 邀请好友
    String MAIN_INVITE_MODULE = "MAIN_INVITE_MODULE";

    // 消息
    String MAIN_MESSAGE_MODULE = "MAIN_MESSAGE_MODULE";

    // 我的
    String MAIN_MINE_MODULE = "MAIN_MINE_MODULE";

    // 公务员热点
    String VIEW_GWY_HOT_NEWS = "VIEW_GWY_HOT_NEWS";

    /**
     * 公务员热点详情
     */
    String VIEW_GWY_HOT_NEWS_DETAILS = "VIEW_GWY_HOT_NEWS_DETAILS";

    /**
     * 公司公告
     */
    String VIEW_COMPANY_NOTICES = "VIEW_COMPANY_NOTICES";

    /**
     * 公司公告详情
     */
    String VIEW_COMPANY_NOTICES_DETAILS = "VIEW_COMPANY_NOTICES_DETAILS";

    /**
     * 系统公告
     */
    String VIEW_SYSTEM_NOTICES = "VIEW_SYSTEM_NOTICES";

    /**
     * 系统公告详情
     */
    String VIEW_SYSTEM_NOTICES_DETAILS = "VIEW_SYSTEM_NOTICES_DETAILS";

    /**
     * 工资单
     */
    String VIEW_MY_SALARY = "VIEW_MY_SALARY";

    /**
     * 我的考勤
     */
    String VIEW_MY_ATTENDANCE = "VIEW_MY_ATTENDANCE";

    /**
     * 工分
     */
    String VIEW_MY_WORKPOINT = "VIEW_MY_WORKPOINT";

    /**
     * 工分记录
     */
    String VIEW_MY_WORKPOINT_HISTORY = "VIEW_MY_WORKPOINT_HISTORY";

    /**
     * 我的面试
     */
    String VIEW_MY_INTERVIEW = "VIEW_MY_INTERVIEW";

    /**
     * 我的收藏
     */
    String VIEW_MY_COLLECTION = "VIEW_MY_COLLECTION";

    /**
     * 我的简历
     */
    String VIEW_MY_RESUME = "VIEW_MY_RESUME";

    /**
     * 我邀请的好友
     */
    String VIEW_MY_FRIEND = "VIEW_MY_FRIEND";

    /**
     * 缴费查询
     */
    String VIEW_MY_UTILITY_FEE = "VIEW_MY_UTILITY_FEE";

    /**
     * 关于我们
     */
    String VIEW_ABOUT_US = "VIEW_ABOUT_US";

    /**
     * 清理缓存
     */
    String VIEW_CLEAR_CACHE = "VIEW_CLEAR_CACHE";

    /**
     * 账户与设置
     */
    String VIEW_ACCOUNT_SETTING = "VIEW_ACCOUNT_SETTING";

    /**
     * 法律援助
     */
    String VIEW_LEGAL_AID = "VIEW_LEGAL_AID";

    /**
     * 查看积分规则
     */
    String VIEW_WORKPOINT_RULE = "VIEW_WORKPOINT_RULE";


    /**
     * 发放积分
     */
    String PAY_WORKPOINT_FOR_STORE = "PAY_WORKPOINT_FOR_STORE";

    /**
     * 查看公司详情
     */
    String VIEW_COMPANY_DETAILS = "VIEW_COMPANY_DETAILS";

    /**
     * 查看商业列表
     */
    String VIEW_STORE_LIST = "VIEW_STORE_LIST";

    /**
     * 查看商业详情
     */
    String VIEW_STORE_DETAIL = "VIEW_STORE_DETAIL";

    /**
     * 入驻商业提交
     */
    String COMMIT_STORE_ENTRY = "COMMIT_STORE_ENTRY";

    /**
     * 服务商业
     */
    String PAY_EVERY_DAY = "PAY_EVERY_DAY";

    /**
     * 公务员抽奖
     */
    String LUCKY_DRAW = "LUCKY_DRAW";

    /**
     * 商家消费券
     */
    String HOME_STORE_CONSUME = "HOME_STORE_CONSUME";

    /**
     * 扫一扫
     */
    String HOME_SCAN_QR = "HOME_SCAN_QR";

    /**
     * 签到
     */
    String HOME_SIGN = "HOME_SIGN";

    /**
     * 邀请好友
     */
    String INVITE_FRIEND = "INVITE_FRIEND";

    /**
     * 邀请企业
     */
    String INVITE_COMPANY = "INVITE_COMPANY";

    /**
     * 出勤打卡
     */
    String ATTENDANCE_PUNCH = "ATTENDANCE_PUNCH";

    /**
     * 提交请假
     */
    String COMMIT_LEAVE = "COMMIT_LEAVE";

    /**
     * 请假数据
     */
    String VIEW_LEAVE_DATA = "VIEW_LEAVE_DATA";

    /**
     * 我的考勤
     */
    String VIEW_ATTENDANCE = "VIEW_ATTENDANCE";

    /**
     * 申请代领法务
     */
    String APPLY_LEGAL_HELP = "APPLY_LEGAL_HELP";

    /**
     * 求职中心
     */
    String JOB_HUNTING = "JOB_HUNTING";

    /**
     * 收藏岗位成功
     */
    String COLLECT_JOB_SUCCESS = "COLLECT_JOB_SUCCESS";

    /**
     * 主页面点击广告
     */
    String CLICK_AD_IN_MINE_MODULE = "CLICK_AD_IN_MINE_MODULE";
}
