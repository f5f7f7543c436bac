/*
 * Declares the contract for withdrawals. The presenter loads wallet info and submits a withdrawal;
 * the view receives the wallet info, a success, or a failure message.
 */
package com.gb.meltetia.modules.wallet.withdraw

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface LianLianWithdrawContact {

    interface Presenter : BasePresenter{
         fun getWalletInfo()
         fun withdraw(money:String,password:String,randomkey:String,useScore:Boolean)
    }

    interface View : BaseView {
     fun getWalletInfoSuccess(info:LianLianWithdrawInfo)
     fun withdrawSuccess()
     fun withdrawFailed(msg:String)


    }




}
