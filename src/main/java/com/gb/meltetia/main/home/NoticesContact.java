/*
 * Pairs the view callback that receives recent job-entry records with the presenter call that
 * requests them, both built on the app's base view and presenter types.
 */
package com.gb.meltetia.main.home;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface NoticesContact {

    interface View extends BaseView {
        void getRecentJobEntryListSuccess(List<RecentJobEntry> recentJobEntryList);
    }


    interface Presenter extends BasePresenter {

        void getRecentJobEntry();
    }

}
