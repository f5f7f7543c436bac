/*
 * Pairs a presenter call with no arguments with a view callback that receives the list of
 * PositionIntentionData options it loads.
 */
package com.gb.meltetia.commonUI.positionIntention;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface PositionIntentionContact {

    interface View extends BaseView {

        void getPositionListSuccess(List<PositionIntentionData> positions);

    }

    interface Presenter extends BasePresenter {

        void getPositionList();

    }

}
