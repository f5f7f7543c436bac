/*
 * Pairs the apply screen with its presenter: the view sends advanceApplyInfo and receives a
 * success or failure callback.
 */
package com.gb.meltetia.modules.advance.advanceApply

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface AdvanceApplyContact {
    interface Presenter : BasePresenter {
        fun advanceApplyInfo(amount: Int, reason: String)
    }

    interface View : BaseView {
        fun advanceApplyInfoSuccess()
        fun advanceApplyInfoFail(msg: String)
    }
}
