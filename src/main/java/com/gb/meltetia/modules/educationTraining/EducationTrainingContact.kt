/*
 * Defines the view and presenter contract for loading one page of training courses.
 */
package com.gb.meltetia.modules.educationTraining

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface EducationTrainingContact {
    interface View : BaseView {
        /**
         * Both the list and the isNext flag may be null.
         */
        fun loadEducationTrainingList(data: MutableList<EducationTrainingInfo>?, isNext: Boolean?)
    }

    interface Presenter : BasePresenter {
        fun getEducationTrainingList(type: String, index: Int, size: Int)
    }
}
