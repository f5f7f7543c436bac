/*
 * Shows the details of one leave application, identified by the apply id in the launching Intent,
 * and lets the user withdraw it while it is pending. init reads the id, asks the presenter for the
 * details and wires up the cancel button. getDetailsSuccess, the View callback, then fills the
 * status label, the applicant fields and, for decided applications, the review section. Confirming
 * the withdraw dialog calls cancelApply with the same id. cancelApplySuccess reloads the details
 * and posts a RefreshEvent on the default RxBus.
 */
package com.gb.meltetia.main.mine.leave.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.main.mine.leave.RefreshEvent
import com.gb.meltetia.main.mine.leave.entity.DepartureDetailsBean
import com.meltetia.commonlibrary.view.CommonShapeButton
import com.meltetia.commonlibrary.view.LeftRightTextView
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import com.threshold.rxbus2.RxBus

/**
 * 离职申请详情
 */
class LeaveDetailActivity : BaseActivity<LeaveDetailContact.Presenter>(),
    LeaveDetailContact.View {

    /**
     * Apply id used for the first load, the cancel request and the reload after cancelling, so all
     * three always refer to the same application.
     */
    private var mApplyId: String = ""

    /**
     * Holds the dialog so the confirm listener can be attached after showDialog returns; replaced
     * on every click.
     */
    private var mTipConfirmDialog: TipConfirmDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.leave_details_activity
    }

    override fun createPresenter(): LeaveDetailContact.Presenter {
        return LeaveDetailPresenter(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        // The value comes from start, which stores it under ARG_APPLY_ID.
        mApplyId = intent.getStringExtra(ARG_APPLY_ID)
        Presenter.getDetails(mApplyId)
        setCancelListener()
    }

    /**
     * Status 0 (pending review) shows the cancel button and hides the review section. Status 3
     * (withdrawn) hides both. Statuses 1 (approved) and 2 (rejected) show the review time. For
     * example, status 2 sets the rejected label, makes ll_more visible and shows auditRemark in
     * the reject reason row.
     */
    override fun getDetailsSuccess(data: DepartureDetailsBean?) {
        val status = data?.status
        when (status) {
            0 -> {
                findViewById<LeftRightTextView>(R.id.lrtv_status).setContent("待审核")
                findViewById<LeftRightTextView>(R.id.lrtv_status).setContentColor(
                    ContextCompat.getColor(
                        this@LeaveDetailActivity, R.color.main_text__background
                    )
                )
                // Only the pending state offers withdrawal. Status 3 hides the button again, which
                // matters when cancelApplySuccess reloads this same screen.
                findViewById<CommonShapeButton>(R.id.csb_cancel).visibility = View.VISIBLE
            }
            1 -> {
                findViewById<LeftRightTextView>(R.id.lrtv_status).setContent("已同意")
                findViewById<LeftRightTextView>(R.id.lrtv_status).setContentColor(
                    ContextCompat.getColor(
                        this@LeaveDetailActivity, R.color.has_agree_color
                    )
                )
            }
            2 -> {
                findViewById<LeftRightTextView>(R.id.lrtv_status).setContent("已拒绝")
                findViewById<LeftRightTextView>(R.id.lrtv_status).setContentColor(
                    ContextCompat.getColor(
                        this@LeaveDetailActivity, R.color.has_refused_color
                    )
                )
            }
            3 -> {
                findViewById<LeftRightTextView>(R.id.lrtv_status).setContent("已撤销")
                findViewById<LeftRightTextView>(R.id.lrtv_status).setContentColor(
                    ContextCompat.getColor(
                        this@LeaveDetailActivity, R.color.textGrayLight
                    )
                )
                findViewById<CommonShapeButton>(R.id.csb_cancel).visibility = View.GONE
            }
        }

        findViewById<LeftRightTextView>(R.id.lrtv_apply_name).setContent(data?.userName)
        findViewById<LeftRightTextView>(R.id.lrtv_commit_time).setContent(data?.createDate)
        findViewById<LeftRightTextView>(R.id.lrtv_leave_time).setContent(data?.leaveDate)
        findViewById<LeftRightTextView>(R.id.lrtv_leave_reason).setContent(data?.leaveReason)
        // Shows 无 when privilegeDesc is null or empty.
        findViewById<LeftRightTextView>(R.id.lrtv_leave_privilege).setContent(
            if (TextUtils.isEmpty(data?.privilegeDesc)) "无" else data?.privilegeDesc
        )
        // A null status matches none of the branches above and lands in else here, so the review
        // section is shown.
        when (status) {
            0, 3 -> {
                findViewById<LinearLayout>(R.id.ll_more).visibility = View.GONE
            }
            else -> {
                findViewById<LinearLayout>(R.id.ll_more).visibility = View.VISIBLE
                findViewById<LeftRightTextView>(R.id.lrtv_review_time).setContent(data?.auditDate)
                when (status) {
                    1 -> {
                        findViewById<LeftRightTextView>(R.id.lrtv_reject_reason).visibility =
                            View.GONE
                    }
                    else -> {
                        findViewById<LeftRightTextView>(R.id.lrtv_reject_reason).visibility =
                            View.VISIBLE
                    }
                }
                // Set even when the row is hidden, so for status 1 auditRemark is written but not
                // visible.
                findViewById<LeftRightTextView>(R.id.lrtv_reject_reason).setContent(
                    data?.auditRemark
                )
            }
        }
    }

    private fun setCancelListener() {
        findViewById<CommonShapeButton>(R.id.csb_cancel)
            .setOnClickListener {
                // A new dialog is built on every click, and the confirm listener is attached to
                // the instance that showDialog returns.
                mTipConfirmDialog = TipConfirmDialog(this@LeaveDetailActivity)
                    .setDialogMessage("您确定要撤销该离职申请吗?")
                    .showCancelButton(true)
                    .build()
                    .showDialog()

                mTipConfirmDialog!!.setOnConfirmListener {
                    Presenter.cancelApply(mApplyId)
                }
            }
    }

    /**
     * Reloading with the same id should bring back status 3, which switches the label to withdrawn
     * and hides the cancel button; RefreshEvent is then posted for RxBus subscribers.
     */
    override fun cancelApplySuccess() {
        showTip("撤销成功")
        Presenter.getDetails(mApplyId)
        RxBus.getDefault().post(RefreshEvent())
    }

    companion object {
        const val ARG_APPLY_ID = "applyId"

        /**
         * Puts applyId under ARG_APPLY_ID, the key that init reads back.
         */
        fun start(context: Context, applyId: String) {
            val intent = Intent(context, LeaveDetailActivity::class.java)
            intent.putExtra(ARG_APPLY_ID, applyId)
            context.startActivity(intent)
        }
    }
}
