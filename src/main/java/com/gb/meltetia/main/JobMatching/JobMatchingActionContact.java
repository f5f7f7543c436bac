/*
 * Declares the view and presenter pair for submitting a job-matching request with positions,
 * region codes, salary and gender, or for cancelling it.
 */
package com.gb.meltetia.main.JobMatching;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface JobMatchingActionContact {
    interface View extends BaseView {

        /**
         * Called once the service accepts a submitted request; it carries no result data.
         */
        void commitJobMatchingSuccess();
    }

    interface Presenter extends BasePresenter {
        /**
         * @desc 提交任务
         */
        void commitJobMatching(
                List<String> position,
                String provinceCode,
                String cityCode,
                String districtCode,
                String salary,
                String gender);

        /**
         * @desc 取消任务
         */
        void cancelJobMatching();
    }
}
