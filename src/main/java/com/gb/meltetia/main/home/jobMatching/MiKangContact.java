/*
 * Pairs a view callback that receives a mobile string with a presenter request that fetches it for
 * a matching id.
 */
package com.gb.meltetia.main.home.jobMatching;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface MiKangContact {
    interface View extends BaseView {
        void getMobileSuccess(String mobile);
    }

    interface Presenter extends BasePresenter {
        void getMobile(String matchingId);
    }
}
