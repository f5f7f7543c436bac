/*
 * Pairs the wallet presenter's one request with the view callback that receives possibly null
 * wallet info.
 */
package com.gb.meltetia.modules.wallet

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface WalletContact {
    interface Presenter : BasePresenter {
        fun getMyWalletInfo()
    }

    interface View : BaseView {
        fun getMyWalletInfoSuccess(myWalletInfo: MyWalletInfo?)
    }
}
