/*
 * Contract for checking whether a resume still has to be filled in.
 */
package com.gb.meltetia.main.mine

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

/**
 *  @desc : 是否需要填写简历
 */
interface IsNeedWriteResumeContact {
    interface View : BaseView {
        fun isNeedWriteSuccess(isNeed: Boolean?)
    }

    interface Presenter : BasePresenter {
        fun isNeedWrite()
    }
}
