/*
 * Pairs a view that receives a loaded JobMatchingDetailData with a presenter that fetches it by
 * id.
 */
package com.gb.meltetia.main.home.jobMatching.detail;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface JobMatchingDetailContact {

    interface View extends BaseView {

        void getDetailsSuccess(JobMatchingDetailData data);
    }

    interface Presenter extends BasePresenter {

        void getDetails(String id);

    }
}
