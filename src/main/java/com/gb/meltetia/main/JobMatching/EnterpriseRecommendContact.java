/*
 * Pairs the view callback and presenter call for loading one page of recommended enterprises; the
 * presenter reports results back through getRecommendEnterpriseSuccess.
 */
package com.gb.meltetia.main.JobMatching;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface EnterpriseRecommendContact {
    interface View extends BaseView {
        void getRecommendEnterpriseSuccess(List<EnterpriseRecommendEntity> list);
    }

    interface Presenter extends BasePresenter {
        /**
         * @desc 推荐的企业列表
         */
        void getRecommendEnterprise(int page, int pageSize);
    }
}
