/*
 * Pairs the enterprise list view and presenter: the presenter loads a page by index and size, and
 * the view receives its rows and a has-next-page flag.
 */
package com.gb.meltetia.main.message.enterpriseMessage;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

/**
 * 企业通知 Contact
 */
public interface EnterpriseMessageListContact {

    interface View extends BaseView {
        void getMessageListSuccess(List<EnterpriseMessageData> list, boolean hasNextpage);
    }

    interface Presenter extends BasePresenter {
        void getMessageList(int pageIndex, int pageSize);
    }
}
