/*
 * Pairs the tip detail view and presenter: the presenter fetches one tip by id, and the view
 * receives it as a DefaultQuestion.
 */
package com.gb.meltetia.modules.smartCustomer.tipDetail;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.modules.smartCustomer.DefaultQuestion;

public interface TipsDetailContact {

    interface View extends BaseView {
        void getTipDetailsSuccess(DefaultQuestion response);
    }

    interface Presenter extends BasePresenter {
        void getTipDetails(String id);
    }
}
