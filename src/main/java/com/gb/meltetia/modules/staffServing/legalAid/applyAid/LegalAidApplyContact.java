/*
 * Defines the legal aid request contract: the presenter submits a chosen topic and a reason, and
 * the view is told once the submission succeeds.
 */
package com.gb.meltetia.modules.staffServing.legalAid.applyAid;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface LegalAidApplyContact {
    interface View extends BaseView {
        void applySuccess();
    }

    interface Presenter extends BasePresenter {
        void apply(String title, String reason);
    }
}
