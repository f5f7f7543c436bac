/*
 * Shows the details of one advance record. start() launches the screen with an id, and init()
 * reads that id and asks the presenter to fetch the record. When the fetch succeeds, the presenter
 * calls loadData(). loadData() formats the amount and fills the views. The status code decides
 * which date rows are shown, which background the status gets, and which reason label and text
 * appear.
 */
package com.gb.meltetia.modules.advance.advanceDetails

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.modules.advance.AdvanceStatus
import kotlinx.android.synthetic.main.activity_advance_details.*

import java.text.DecimalFormat

/**
 * The presenter is made by createPresenter() and reached through the Presenter property used in
 * init().
 */
class AdvanceDetailsActivity : BaseActivity<AdvanceDetailsContact.Presenter>(), AdvanceDetailsContact.View {

    companion object {

        /**
         * Puts the id under the key "id", which is the same key init() reads back.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, AdvanceDetailsActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    /**
     * Set in init(). It is lateinit, so reading it before init() runs throws.
     */
    private lateinit var mAid: String


    override fun getLayoutId(): Int {

        return R.layout.activity_advance_details
    }

    override fun init(savedInstanceState: Bundle?) {
        // If the screen is launched without an "id" extra, for example not through start(), the !!
        // throws a NullPointerException.
        mAid = intent.getStringExtra("id")!!
        // The fetch runs asynchronously, so the views are only filled later, when the presenter
        // calls loadData().
        Presenter.getAdvanceDetailsInfo(mAid)
    }

    /**
     * The presenter gets this activity as its view, which is how its result gets back to
     * loadData().
     */
    override fun createPresenter(): AdvanceDetailsPresenter {

        return AdvanceDetailsPresenter(this)
    }

    override fun loadData(advanceInfo: AdvanceDetailsInfo) {
        // "0.00" always keeps two decimals and a leading zero, e.g. 12.5 gives "12.50" and
        // 0.5 gives "0.50".
        val money = DecimalFormat("0.00").format(advanceInfo.amount)
        // For example, an amount of 1200.0 is shown as "¥1200.00".
        tvMoney.text = "¥" + money
        tvStatus.text = advanceInfo.strStatus
        tvUse.text = advanceInfo.reason
        // Color.parseColor throws IllegalArgumentException unless getStatusColor returns a colour
        // string it accepts.
        tvStatus.setTextColor(Color.parseColor(AdvanceStatus.getStatusColor(advanceInfo.status)))

        // Codes 0 to 3, 5 and 6 have their own branches. Code 4 and any other unlisted code fall
        // to else, which shows auditDesc rather than Remak.
        when (advanceInfo.status) {
            0 -> {
                tvApplyTime.text = advanceInfo.appDateTime
                tvPayTime.text = "- - - -"
                // Status 0 shows no audit date, so the review row is hidden.
                llReviewTime.visibility = View.GONE
                tvStatus.setBackgroundResource(R.drawable.bg_advance_yellow)

            }
            1 -> {
                tvApplyTime.text = advanceInfo.appDateTime
                tvReviewTime.text = advanceInfo.auditDate
                tvPayTime.text = "- - - -"
                tvStatus.setBackgroundResource(R.drawable.bg_advance_yellow)
            }
            2 -> {
                tvApplyTime.text = advanceInfo.appDateTime
                tvReviewTime.text = advanceInfo.auditDate
                tvPayTime.text = "- - - -"
                tvStatus.setBackgroundResource(R.drawable.bg_advance_yellow)
            }
            3 -> {
                tvApplyTime.text = advanceInfo.appDateTime
                tvReviewTime.text = advanceInfo.auditDate
                tvPayTime.text = advanceInfo.completeDate
                tvStatus.setBackgroundResource(R.drawable.bg_advance_success)
            }
            // This branch changes neither tvPayTime nor its row. The reason row shows Remak under
            // a payout-failure label.
            5 -> {
                tvApplyTime.text = advanceInfo.appDateTime
                tvReviewTime.text = advanceInfo.auditDate
                llReason.visibility = View.VISIBLE
                tvReasonTxt.text = "发薪失败原因"
                tvReason.text = advanceInfo.Remak
                tvStatus.setBackgroundResource(R.drawable.bg_advance_red)

            }
            6 -> {//已过期
                tvApplyTime.text = advanceInfo.appDateTime
                // TextUtils.isEmpty treats both null and "" as empty. When it is empty, the review
                // row is hidden instead of showing a blank date.
                if (!TextUtils.isEmpty(advanceInfo.auditDate)) {
                    llReviewTime.visibility = View.VISIBLE
                    tvReviewTime.text = advanceInfo.auditDate
                } else {
                    llReviewTime.visibility = View.GONE
                }
                tvPayTime.text = advanceInfo.completeDate
                llPayTime.visibility = View.GONE
                llReason.visibility = View.VISIBLE
                tvReasonTxt.text = "过期失效原因"
                tvReason.text = advanceInfo.Remak

                tvStatus.setBackgroundResource(R.drawable.bg_advance_red)


            }
            else -> {//审核失败
                // This branch takes code 4 and every unlisted code. It hides the pay row and shows
                // auditDesc as the rejection reason.
                tvApplyTime.text = advanceInfo.appDateTime
                tvReviewTime.text = advanceInfo.auditDate
                llPayTime.visibility = View.GONE
                llReason.visibility = View.VISIBLE
                tvReasonTxt.text = "未通过原因"
                tvReason.text = advanceInfo.auditDesc

                tvStatus.setBackgroundResource(R.drawable.bg_advance_red)

            }

        }


    }
}
