/*
 * Shows the outcome of a withdrawal from the values packed into its arguments by newInstance: an
 * account label chosen by type, the account name and the amount. Its one button closes the screen
 * and then posts an event on the default RxBus so subscribers can refresh.
 */
package com.gb.meltetia.wallet.withdraw

import android.os.Bundle
import android.view.View
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseFragment
import com.threshold.rxbus2.RxBus
import kotlinx.android.synthetic.main.withdraw_result_fragment.*

/**
 * 体现结果
 * ClassName:WithdrawResultFragment
 *
 */
class WithdrawResultFragment : BaseFragment<WithdrawResultContact.Presenter>() {
    //publics
    companion object {
        /**
         * Bundles the three strings under the keys "type", "name" and "money", which init reads
         * back by the same keys.
         */
        fun newInstance(type: String, name: String, money: String) =
                WithdrawResultFragment().apply {
                    arguments = Bundle().apply {
                        putString("type", type)
                        putString("name", name)
                        putString("money", money)
                    }
                }
    }

    override fun getLayoutId(): Int {
        return R.layout.withdraw_result_fragment
    }

    // No presenter is created.
    override fun createPresenter(): WithdrawResultContact.Presenter? {
        return null
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        val type = arguments?.getString("type")
        val name = arguments?.getString("name")
        val money = arguments?.getString("money")
        // Only the exact string "weChat" picks the WeChat account label; any other value,
        // including a missing one, falls through to the Alipay label.
        if (type == "weChat") {
            tv_withdraw_result_type.text = "微信账户：$name"
        } else {
            tv_withdraw_result_type.text = "支付宝账户：$name"
        }
        // A missing amount is rendered as "null元", because the nullable string is concatenated
        // rather than checked.
        tv_withdraw_result_price.text = money + "元"
        btn_withdraw_result.setOnClickListener {
            finish()
            RxBus.getDefault().post(NotifyMyWalletRefreshAfterWithdrawSuccessEvent())
        }
    }
}
