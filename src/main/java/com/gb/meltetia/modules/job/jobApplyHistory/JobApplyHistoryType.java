package com.gb.meltetia.modules.job.jobApplyHistory;

/**
 * 全部 all 待通知 pending_notice 待面试 pending_interview 已通过 pass 不合适 reject
 */
public interface JobApplyHistoryType {
    /**
     * Sent as the type of the history request. The history activity builds its tabs in this order.
     */
    String ALL = "all";
    String PENDING_NOTICE = "pending_notice";
    String PENDING_INTERVIEW = "pending_interview";
    String PASS = "pass";
    String REJECT = "reject";
}
