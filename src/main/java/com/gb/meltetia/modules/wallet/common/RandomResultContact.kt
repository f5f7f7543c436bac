/*
 * Pairs a presenter that requests a random result through getRandom with a view that receives it
 * in getRandomResultSuccess.
 */
package com.gb.meltetia.modules.wallet.common

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView
import com.gb.meltetia.modules.accountApply.RandomResultInfo

interface RandomResultContact {

    interface View : BaseView {
        fun getRandomResultSuccess(info:RandomResultInfo)

    }

    interface Presenter : BasePresenter {
        fun getRandom()
    }
}
