/*
 * Lets the user pick an advance amount on a ruler wheel and a purpose from a tag grid, then
 * confirm and submit both through the presenter. The limits and weekly counts arrive as intent
 * extras written by start, so the keys in start and init must match. The wheel listener and the
 * list click listener keep mSelectMoney and mReason current. tvApply reads them and shows a
 * confirmation dialog, and only that dialog's confirm button calls advanceApplyInfo. Either result
 * callback opens AdvanceResultActivity and closes this screen.
 */
package com.gb.meltetia.modules.advance.advanceApply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.modules.advance.advanceResult.AdvanceResultActivity
import com.gb.meltetia.widget.scale.RxRulerWheelView
import com.meltetia.commonlibrary.util.glide.GlideUtils
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.android.synthetic.main.advance_apply_activity.*

class AdvanceApplyActivity : BaseActivity<AdvanceApplyContact.Presenter>(), AdvanceApplyContact.View {
    // Amount in whole units, kept equal to the wheel item last reported and sent as the request
    // amount.
    internal var mSelectMoney: Int = 0
    private var mMaxMoney: Double = 0.0
    private var mMinMoney: Double = 0.0
    internal var mConfirmDialog: TipConfirmDialog? = null
    // Remaining weekly applications, shown in the bottom line and again in the confirmation text.
    internal var mUseSurplusCount: Int = 0
    // Total weekly applications, shown only in the bottom line.
    private var mCount: Int = 0
    // Chosen purpose; it stays null until a tag is tapped, and the apply handler stops while it is
    // null.
    internal var mReason: ReasonInfo? = null


    override fun getLayoutId(): Int {
        return R.layout.advance_apply_activity
    }

    override fun createPresenter(): AdvanceApplyPresenter? {
        return AdvanceApplyPresenter(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        mMaxMoney = intent.getDoubleExtra("maxMoney", 0.00)
        mMinMoney = intent.getDoubleExtra("minMoney", 0.00)
        mUseSurplusCount = intent.getIntExtra("useSurplusCount", 0)
        mCount = intent.getIntExtra("count", 0)
        // Selectable amounts from the minimum to the maximum in steps of 10
        val items = ArrayList<String>()
        // Both limits are truncated to Int first, so minMoney 100.0 and maxMoney 135.5 give 100,
        // 110, 120, 130: the last item is the highest step not above the truncated maximum.
        for (i in (mMinMoney.toInt())..(mMaxMoney.toInt()) step 10) {
            items.add("" + i)
        }


        val tv_bottom = findViewById<TextView>(R.id.tvBottom)
        // The colour applies only to the remaining count, because SpanUtils styles the part
        // appended just before the setter; the closing text is appended to the built span without
        // styling.
        var span = SpanUtils().append("（本周申请机会共").append("" + mCount).append("次，剩余").append("" + mUseSurplusCount).setForegroundColor(ContextCompat.getColor(this, R.color.colorPrimary)).create().append("次可用）")
        tv_bottom.text = span

        rxwv.setItems(items)
        rxwv.setOnWheelItemSelectedListener(object : RxRulerWheelView.OnWheelItemSelectedListener {
            override fun onWheelItemSelected(view: RxRulerWheelView, position: Int) {

            }

            override fun onWheelItemChanged(view: RxRulerWheelView, position: Int) {
                // A wheel position indexes straight into items, so the amount and the label come
                // from the same string; in the example above, position 2 gives 120 and "¥120.00".
                mSelectMoney = items[position].toInt()
                tv_advance_money.text = "¥" + items[position] + ".00"
            }
        })
        GlideUtils.loadNoCache(this, "http://image.example/ad_advance_apply_top_banner.png", ivAdvanceTopBanner)

        // Sets the starting values before any wheel movement; without this the amount would stay 0
        // until the user scrolls.
        mSelectMoney = items[0].toInt()
        tv_advance_money.text = "¥" + items[rxwv.selectedPosition] + ".00"


        rv_use.layoutManager = FlexboxLayoutManager(this)
        val adapter = AdvanceApplyAdapter(arrayListOf(
                ReasonInfo("日常购物"),
                ReasonInfo("娱乐消遣"),
                ReasonInfo("教育培训"),
                ReasonInfo("还信用卡"),
                ReasonInfo("交通"),
                ReasonInfo("孝敬父母"),
                ReasonInfo("医疗保健"),
                ReasonInfo("交房租"),
                ReasonInfo("存款理财"),
                ReasonInfo("抚养子女"),
                ReasonInfo("车贷房贷"),
                ReasonInfo("其他")
        ))
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter1: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Selection is single choice: the tapped tag is flagged, then every tag whose
                // label differs is cleared, and the labels in this list are all distinct.
                adapter.data[position].isSelect = true
                mReason = adapter.data[position]
                tvApply.isEnabled = true
                tvUse.text = SpanUtils().append("用途 / ").setBold().append(mReason!!.reasonStr).setBold().setForegroundColor(ContextCompat.getColor(this@AdvanceApplyActivity, R.color.colorPrimary)).create()
                for (re in adapter.data) {
                    if (re.reasonStr != adapter.data[position].reasonStr) {
                        re.isSelect = false
                    }
                }
                // Rebinding all rows makes the adapter redraw both the new and the old selection.
                adapter.notifyDataSetChanged()
            }
        }
        rv_use.adapter = adapter

        // The stored flag is set only by tapping the tip, so after one tap the tip stays hidden on
        // later visits.
        if (SPUtils.getInstance().getBoolean("isShowTip", false)) {
            rlTip.visibility = View.GONE
        } else {
            rlTip.visibility = View.VISIBLE
        }

        rlTip.setOnClickListener {
            SPUtils.getInstance().put("isShowTip", true)
            it.visibility = View.GONE
        }
        tvApply.setOnClickListener {

            // Nothing is sent until a purpose has been tapped.
            if (mReason == null) {
                showTip("请选择预支用途")
                return@setOnClickListener
            }
            val span = SpanUtils().append("本次申请预支金额为").append(mSelectMoney.toString() + "元")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .append("您本周剩余")
                    .append(mUseSurplusCount.toString())
                    .setForegroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .append("次预支申请机会，是否确认申请？")
            mConfirmDialog = TipConfirmDialog(this).setTitle("申请预支确认").setDialogMessage(span.create()).setConfirmText("确认申请").showCancelButton(true).build().setOnConfirmListener(object : TipConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    // This confirm path is the only place the request is sent; the !! holds
                    // because the handler already returned when mReason was null.
                    Presenter.advanceApplyInfo(mSelectMoney, mReason!!.reasonStr)
                }
            }).showDialog()
        }
    }


    // Both results go to the same result screen with a success flag and a message, and finishing
    // keeps back navigation from returning to this form.
    override fun advanceApplyInfoSuccess() {
        AdvanceResultActivity.start(this, true, "请等待企业工作人员审核、发薪，发薪成功工资将实时发至我的钱包，请留意钱包余额变动。")
        finish()
    }

    override fun advanceApplyInfoFail(msg: String) {
        AdvanceResultActivity.start(this, false, msg)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps an open dialog from outliving the activity's window.
        mConfirmDialog?.dismiss()
    }

    companion object {
        /**
         * Extras written here are read back in init under the same keys; any that are missing
         * default to 0.
         */
        fun start(context: Context, maxMoney: Double, minMoney: Double, count: Int, useSurplusCount: Int) {
            val intent = Intent(context, AdvanceApplyActivity::class.java)
            intent.putExtra("maxMoney", maxMoney)
            intent.putExtra("minMoney", minMoney)
            intent.putExtra("count", count)
            intent.putExtra("useSurplusCount", useSurplusCount)
            context.startActivity(intent)
        }
    }


}
