/*
 * Contract for an account application step: the presenter fetches job data and submits the form,
 * and the view receives the job info and submit success.
 */
package com.gb.meltetia.modules.accountApply

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface AccountApplyContact {
    interface Presenter : BasePresenter {
        fun getMyJob()

        fun next(name: String, cardNo: String, phone: String, cardExp: String, occupation: String)

    }

    interface View : BaseView {
        fun loadMyJob(myJobInfoDataResult: MyJobInfoDataResult)

        fun submitSuccess()
    }
}
