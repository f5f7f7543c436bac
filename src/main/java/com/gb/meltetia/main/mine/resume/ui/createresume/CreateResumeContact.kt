package com.gb.meltetia.main.mine.resume.ui.createresume

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

/**
 * Contract between the create-resume screen and CreateResumePresenter. The avatar url, the
 * intention city and the salary may be left out; the other fields are required.
 */
interface CreateResumeContact {
    interface View : BaseView {
        fun createResumeDataSuccess()
    }

    interface Presenter : BasePresenter {
        fun createResumeData(
            logUrl: String?,
            name: String,
            sex: String,
            birthday: String,
            ed: String,
            area: String?,
            pos: String,
            money: String?
        )
    }
}
