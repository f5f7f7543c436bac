/*
 * Shows the outcome of a salary advance request, with its look and actions chosen by a success
 * flag passed in the intent. Callers go through start, which writes the flag and a message under
 * the "isSuccess" and "msg" keys that init reads back. A failed result swaps the icon and title,
 * hides the wallet button and turns the main button into a customer-service call dialog. A
 * successful result keeps the layout's default icon and texts and wires both buttons to other
 * screens.
 */
package com.gb.meltetia.modules.advance.advanceResult

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.modules.advance.advanceRecord.AdvanceRecordActivity
import com.gb.meltetia.modules.wallet.WalletActivity
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import kotlinx.android.synthetic.main.activity_advance_result.*

class AdvanceResultActivity : BaseActivity<BasePresenter>() {

    // Set to the dialog each time the failure button is tapped, so it refers to the most recent
    // dialog.
    private var mConfirmDialog: TipConfirmDialog? = null

    companion object {
        /**
         * The extra keys written here must match the ones init reads, or the screen falls back to
         * the failure layout.
         */
        fun start(context: Context, isSuccess: Boolean, msg: String) {
            val intention = Intent(context, AdvanceResultActivity::class.java)
            intention.putExtra("isSuccess", isSuccess)
            intention.putExtra("msg", msg)
            context.startActivity(intention)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // A missing flag reads as false, so the screen shows failure unless success is stated.
        val isSuccess = intent.getBooleanExtra("isSuccess", false)
        // This is null if no message was sent, which leaves the description empty.
        val desc = intent.getStringExtra("msg")
        tvDesc.text = desc
        if (!isSuccess) {
            ivStatus.setImageResource(R.drawable.icon_fail)
            tvTip.text = "预支申请失败"
            tvOperating.text = "联系客服"
            tvOperating.setOnClickListener {
                showServicePhoneDialog()
            }
            tvCheckWallet.visibility = View.GONE
        } else {
            // Each success action calls finish so that going back from the next screen skips this
            // result page.
            tvOperating.setOnClickListener {
                AdvanceRecordActivity.start(this)
                finish()
            }
            tvCheckWallet.setOnClickListener {
                WalletActivity.start(this)
                finish()
            }
        }
    }

    private fun showServicePhoneDialog() {

        // The second appended span takes the primary colour, because setForegroundColor styles the
        // span appended just before it.
        val messageBuilder = SpanUtils()
                .append("如您在申请预支工资中遇到问题，需要示例平台客服人员协助，请致电\n")
                .append("400-000-0000")
                .setForegroundColor(ContextCompat.getColor(this, R.color.colorPrimary))

        mConfirmDialog = TipConfirmDialog(this)
                .setTitle("提示")
                .setDialogMessage(messageBuilder.create())
                .setConfirmText("确认")
                .showCancelButton(true)
                .build()
                .setOnConfirmListener {
                    // Dials the number without placing the call, so the user still confirms it in
                    // the dialer.
                    PhoneUtils.dial("4000000000")
                }
                .showDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_advance_result
    }
}
