/*
 * Pairs the customer-service view and presenter: the presenter loads the default question list and
 * sends a user message, and the view receives each result.
 */
package com.gb.meltetia.modules.smartCustomer;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface SmartCustomerServiceContact {

    interface View extends BaseView {
        void getDefaultQuestionListSuccess(List<DefaultQuestion> list);
        void sendMessageSuccess(String message);
    }

    interface Presenter extends BasePresenter {
        void getDefaultQuestionList();
        void sendMessage(String message);
    }
}
