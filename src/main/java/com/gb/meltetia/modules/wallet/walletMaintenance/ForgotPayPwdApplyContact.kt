/*
 * Contract for checking a bank number: the view receives a mobile on success or a message on
 * failure.
 */
package com.gb.meltetia.modules.wallet.walletMaintenance

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface ForgotPayPwdApplyContact {

    interface Presenter : BasePresenter {
        fun checkBankNo(bankNo: String)
    }

    interface View : BaseView {
        fun checkBankNoSuccess(mobile: String)
        fun checkBankNoFailed(message: String)
    }

}
