/*
 * MVP contract for the position filter: the presenter fetches the position list and hands it to
 * the view through getPositionListSuccess.
 */
package com.gb.meltetia.main.filterdialog.positionfilter;

import com.gb.meltetia.commonUI.positionIntention.PositionIntentionData;
import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface PositionFilterContact {

    interface Presenter extends BasePresenter {
        void getPositionList();
    }

    interface View extends BaseView {
        void getPositionListSuccess(List<PositionIntentionData> filterDataList);
    }
}
