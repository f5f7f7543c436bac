/*
 * Contract between the resume screen and its presenter: the presenter loads resume data for a user
 * id and hands the ResumeDateBean to the view.
 */
package com.gb.meltetia.main.mine.resume.ui;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.main.mine.resume.entity.ResumeDateBean;

public interface ResumeContact {
    interface View extends BaseView {
        void getResumeDataSuccess(ResumeDateBean resumeDateBean);

    }

    interface Presenter extends BasePresenter {
        void getResumeData(String userId);
    }
}
