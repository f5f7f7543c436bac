/*
 * Holds LiveData that the account-application screens of one activity share, so a value set by one
 * fragment reaches observers in the others; no field starts with a value.
 */
package com.gb.meltetia.modules.accountApply

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.gb.meltetia.modules.wallet.MyWalletInfo

class AccountApplyViewModel : ViewModel() {
    val mutableLiveData = MutableLiveData<Fragment>()
    val statusLiveData = MutableLiveData<Boolean>()
    val isSuccessLiveData = MutableLiveData<Boolean>()
    val myWalletInfoLiveData = MutableLiveData<MyWalletInfo>()
}
