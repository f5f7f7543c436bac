/*
 * Pairs the work-point view with its presenter: getPageData requests the page data, and
 * getPageDataSuccess hands the result back to the view.
 */
package com.gb.meltetia.modules.workpoint;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface WorkPointContact {

    interface View extends BaseView {
        /**
         * desc:获取页面数据
         */
        void getPageDataSuccess(WorkPointPageData pageData);
    }

    interface Presenter extends BasePresenter {

        /**
         * desc:获取页面数据
         *
         */
        void getPageData();


    }
}
