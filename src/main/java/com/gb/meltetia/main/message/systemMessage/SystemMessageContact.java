/*
 * Contract for the system notice list: the presenter fetches a page of HeadLineData by index and
 * size, and the view receives the rows and a more-pages flag.
 */
package com.gb.meltetia.main.message.systemMessage;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.main.message.HeadLineData;

import java.util.List;

/**
 * 系统通知 Contact
 */
public interface SystemMessageContact {

    interface View extends BaseView {
        void getSystemMessageSuccess(List<HeadLineData> list, boolean hasNextpage);
    }

    interface Presenter extends BasePresenter {
        void getSystemMessage(int pageIndex, int pageSize);
    }

}
