/*
 * Loads the bank card list and sets the salary card through the wallet service, using
 * RxSchedulers' threading, and hands each result to the view. BaseObserver receives this presenter
 * and the view, and only the success paths are overridden here.
 */
package com.gb.meltetia.modules.myBankCard

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.accountApply.MyWalletService

/**
 * 说明：我的银行卡页面 P层 实现类
 */
class MyBankCardPresenter(myView: MyBankCardContact.View) :
    BasePresenterImpl<MyBankCardContact.View>(myView), MyBankCardContact.Presenter {


    override fun getBankCardInfo() {
        RetrofitManager.getInstance().buildServices(MyWalletService::class.java)
            .getBankList().compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BankCardInfo>(this, View) {
                override fun onSuccess(t: BankCardInfo) {
                    // View is nullable, so a result that arrives when it is null is dropped.
                    this@MyBankCardPresenter.View?.loadData(t)
                }
            })
    }

    override fun setMain(id: String) {
        RetrofitManager.getInstance().buildServices(MyWalletService::class.java).setMain(id)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any?>(this, View) {
                override fun onSuccess(t: Any?) {
                    this@MyBankCardPresenter.View?.setMainSuccess("设为工资卡成功")
                }
            })
    }
}
