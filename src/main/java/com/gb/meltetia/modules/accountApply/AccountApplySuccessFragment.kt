/*
 * Shows the final success screen of the account application and has no presenter. On creation it
 * marks success in the AccountApplyViewModel owned by the host activity, so anything observing
 * that shared model sees the result. Its return button finishes the activity.
 */
package com.gb.meltetia.modules.accountApply

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseFragment

import kotlin.jvm.JvmStatic

class AccountApplySuccessFragment : BaseFragment<Nothing?>() {


    /**
     * Scoped to the host activity, so it is the same instance that other fragments of that
     * activity get; activity!! throws if this is first read before the fragment is attached.
     */
    private val mAccountApplyViewModel: AccountApplyViewModel by lazy {
        ViewModelProviders.of(activity!!).get(AccountApplyViewModel::class.java)
    }

    companion object {

        @JvmStatic
        fun newInstance(): AccountApplySuccessFragment {
            return AccountApplySuccessFragment()
        }
    }

    override fun createPresenter(): Nothing? = null

    override fun getLayoutId(): Int = R.layout.fragment_account_apply_success

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the view exists, so observers learn of success as soon as this
        // screen is created.
        mAccountApplyViewModel.isSuccessLiveData.value = true
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_return).setOnClickListener {
            activity?.finish()
        }
    }

}
