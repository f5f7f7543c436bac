/*
 * Integer status codes 0 to 5 for a job-matching record; JobMatchingServerInfoView switches on
 * them to choose colours and visible sections.
 */
package com.gb.meltetia.main.home.jobMatching;

public interface MatchingType {
    /**
     * 同步处理中 0
     */
    int MATCHING = 0;
    /**
     * 某服务机构处理中 1
     */
    int SERVING = 1;
    /**
     * 待确认联系上了 2
     */
    int PENDING_CONFIRM = 2;
    /**
     * 某服务机构处理完成 3
     */
    int COMPLETE = 3;
    /**
     * 用户取消 4
     */
    int CANCELED = 4;
    /**
     * 匹配失败 5
     */
    int FAILED = 5;
}
