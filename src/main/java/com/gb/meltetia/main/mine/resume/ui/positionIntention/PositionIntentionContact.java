/*
 * Contract between the job-intention screen and its presenter: the view asks for an add or an
 * update with city, salary and position, and the presenter answers through the matching success
 * method, where add returns the created bean and update returns nothing.
 */
package com.gb.meltetia.main.mine.resume.ui.positionIntention;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.main.mine.resume.entity.IntentionBean;

public interface PositionIntentionContact {
    interface Presenter extends BasePresenter{
        void addPositionIntention(  String  intentionCity,  String    intentionSalary,  String   intentionPosition);

        void updatePositionIntention( String intentionId,  String  intentionCity,  String  intentionSalary,  String intentionPosition);
    }

    interface View extends BaseView{

        void addPositionIntentionSuccess(IntentionBean bean);

        void updatePositionIntentionSuccess();
    }
}
