/*
 * Declares the presenter and view contract for the work-experience screen: the presenter issues
 * add, update and delete requests, and the view gets one success callback for each.
 */
package com.gb.meltetia.main.mine.resume.ui.workExperience;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.main.mine.resume.entity.WorksBean;

public interface WorkExperienceContact {

    interface Presenter extends BasePresenter{

        void addWorkExperience(String position,String enterprise,String startTime,String endTime,String content);

        void updateWorkExperience(String id,String position,String enterprise,String startTime,String endTime,String content);

        void deleteWorkExperience(int id);

    }

    interface View extends BaseView{

        void addWorkExperienceSuccess(WorksBean workExperienceData);

        void updateWorkExperienceSuccess(WorksBean workExperienceData);

        /**
         * Takes the id that was requested for deletion, because the presenter reports this success
         * with that id rather than with a returned bean.
         */
        void deleteWorkExperienceSuccess(int id);

    }
}
