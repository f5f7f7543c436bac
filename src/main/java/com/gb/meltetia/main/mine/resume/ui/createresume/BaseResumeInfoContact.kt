package com.gb.meltetia.main.mine.resume.ui.createresume

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

/**
 * Loads the basic part of the resume (Resume/GetBaseResume) for the V2 basic-info editor.
 */
interface BaseResumeInfoContact {
    interface View : BaseView {
        fun getBaseResumeInfoSuccess(info: BaseResumeInfo?)
    }

    interface Presenter : BasePresenter {
        fun getBaseResumeInfo(userId: String)
    }
}
