/*
 * Pairs the evaluation screen's View callbacks with its Presenter requests: the Fragment
 * implements View and calls Presenter, which answers with commitEvaluateSuccess after a submit or
 * getEvaluateInfoSuccess after a load.
 */
package com.gb.meltetia.main.home.jobMatching.detail.evaluate;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface JobMatchingEvaluateContact {
    interface View extends BaseView {

        /**
         * 评价成功
         */
        void commitEvaluateSuccess();

        /**
         * 获取评价信息
         *
         * @param evaluateInfo
         */
        void getEvaluateInfoSuccess(EvaluateInfo evaluateInfo);
    }

    interface Presenter extends BasePresenter {
        /**
         * The Fragment passes evalType 1 for anonymous and 2 otherwise, and a null tags list when
         * none are selected.
         */
        void commitEvaluate(String matchId, int evalType, float attitude, float speed, float match, List<String> tags, String remark);

        void getEvaluateInfo(String matchId);

    }
}
