/*
 * Empty marker event posted on RxBus to make the job collection list reload.
 */
package com.gb.meltetia.modules.job.jobCollection;

public class NotifyJobCollectionRefreshEvent {

    /**
     * 职位收藏列表进行刷新
     */
    public NotifyJobCollectionRefreshEvent() {
    }
}
