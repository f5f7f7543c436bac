/*
 * Shares observable state across the forgot-password flow: the fragment to show and a mobile
 * number.
 */
package com.gb.meltetia.modules.wallet.walletMaintenance

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ForgotPayPwdViewModel : ViewModel() {
    var fragment: MutableLiveData<Fragment> = MutableLiveData<Fragment>()
    val mobile: MutableLiveData<String> = MutableLiveData()
}
