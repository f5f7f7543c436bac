/*
 * Declares the detail screen's contract: the presenter fetches one legal aid record by its guid
 * and returns it to the view through getDetailSuccess.
 */
package com.gb.meltetia.modules.staffServing.legalAid.details;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.modules.staffServing.legalAid.LegalAidData;

public interface LegalAidDetailContact {
    interface View extends BaseView {
        void getDetailSuccess(LegalAidData data);
    }

    interface Presenter extends BasePresenter {
        void getDetail(String guid);
    }
}
