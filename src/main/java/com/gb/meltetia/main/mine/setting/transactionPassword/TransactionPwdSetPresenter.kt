/*
 * Builds the encoded password sent to the server and submits it through
 * `UserServices.setTransactionPassword`. The value has three `#`-joined parts: the last six
 * characters of the current time string, the MD5 of the password with `AesKey` appended, and the
 * current epoch milliseconds. These go into the request body together with the mobile number and
 * the SMS code. Only success is handled here; it calls `setTransactionPasswordSuccess` on the
 * view.
 */
package com.gb.meltetia.main.mine.setting.transactionPassword

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.commonUI.UserServices
import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.ParamsManager
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.meltetia.commonlibrary.util.Md5Util

class TransactionPwdSetPresenter(view: TransactionPwdSetContact.View) : BasePresenterImpl<TransactionPwdSetContact.View>(view), TransactionPwdSetContact.Presenter {

    /**
     * Appended to the raw password before hashing, so changing it changes every hash sent.
     */
    private val AesKey = "PLACEHOLDER_AES_KEY"

    override fun setTransactionPassword(mobile: String, password: String, smsCode: String) {

        val buffer = StringBuffer()
        val nowString = TimeUtils.getNowString()
        // Needs a time string of at least six characters, or `substring` throws. For a string
        // ending in `12:34:56`, `s` is `:34:56`.
        var s = nowString.substring(nowString.length - 6, nowString.length)
        LogUtils.e("修改截取后的随机字符：$s")

        // Format: last 6 chars of the time string # md5(password + key) # current millis
        val payPassword = buffer.append(s)
                .append("#")
                .append(Md5Util.md5(password + AesKey))
                .append("#")
                .append(System.currentTimeMillis()).toString()

        // Keys are the server's field names. `timestamp`, `token` and `sign` are sent as the fixed
        // literals shown.
        val build = ParamsManager()
                .addParams("Mobile", mobile)
                .addParams("PayPassword", payPassword)
                .addParams("VCode", smsCode)
                .addParams("timestamp", "nothing")
                .addParams("token", "nothing")
                .addParams("sign", "sign")

        // `RxSchedulers.compose()` sets the threading. `BaseObserver` gets this presenter and the
        // view, and only `onSuccess` is overridden.
        RetrofitManager.getInstance()
                .buildServices(UserServices::class.java)
                .setTransactionPassword(build.convert2RequestBody())
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                        // The view is read with a safe call, so nothing is invoked when it is
                        // null.
                        View?.setTransactionPasswordSuccess()
                    }
                })
    }
}
