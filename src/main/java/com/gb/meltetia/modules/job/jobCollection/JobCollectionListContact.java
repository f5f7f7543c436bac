/*
 * Contract between the job collection list view and its presenter: the presenter issues load,
 * clear and delete requests, and reports each success back through the matching View callback.
 */
package com.gb.meltetia.modules.job.jobCollection;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface JobCollectionListContact {

    interface View extends BaseView {

        void getCollectionListSuccess(List<JobCollection> list, boolean hasNext);

        void deleteACollectionSuccess(String id);

        void clearCollectionSuccess();
    }

    interface Presenter extends BasePresenter {

        void getCollectionList();

        void clearCollection();

        void deleteACollection(String jobCollectionId);
    }
}
