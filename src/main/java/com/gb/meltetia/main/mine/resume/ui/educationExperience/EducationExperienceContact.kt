/*
 * Declares the contract between the education screen and its presenter. The presenter takes add or
 * update requests made of school, date and specialty strings. On success, the view receives the
 * resulting EducationsBean.
 */
package com.gb.meltetia.main.mine.resume.ui.educationExperience

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView
import com.gb.meltetia.main.mine.resume.entity.EducationsBean

/**
 * @ClassName EducationExperienceContact
 */
interface EducationExperienceContact {

    interface View : BaseView {

        fun addEducationSuccess(newData: EducationsBean)

        fun updateEducationSuccess(newData: EducationsBean)

    }

    interface Presenter : BasePresenter {

        fun addEducation(schoolName:String, date:String , specialty:String)
        fun updateEducation(id: Int, schoolName:String, date:String , specialty:String)

    }
}
