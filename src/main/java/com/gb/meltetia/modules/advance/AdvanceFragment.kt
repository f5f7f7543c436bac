/*
 * Shows the salary-advance home screen and chooses its state from two server answers fetched one
 * after the other. Each time the fragment becomes visible, or the user pulls to refresh, getData
 * asks the advance presenter for advance info; loadData keeps that answer in mAdvanceInfo and only
 * then asks the user-states presenter for the user's employment state. getUserStatesSuccess
 * combines both answers into one of six screen states (not employed, employer not opened with or
 * without a pending request, wallet not opened, full access, or no personal permission). A date
 * kept in SPUtils under "dateTime" hides the new-records badge for the rest of the day once the
 * records page has been opened.
 */
package com.gb.meltetia.modules.advance

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.commonUI.userinfo.basic.UserStates
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesContact
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesPresenter
import com.gb.meltetia.expand.gone
import com.gb.meltetia.expand.visible
import com.gb.meltetia.framework.BaseFragment
import com.gb.meltetia.main.MainActivity
import com.gb.meltetia.modules.advance.advanceApply.AdvanceApplyActivity
import com.gb.meltetia.modules.advance.advanceRecord.AdvanceRecordActivity
import com.gb.meltetia.modules.myBankCard.MyBankCardActivity
import com.gb.meltetia.modules.wallet.WalletActivity
import com.gb.meltetia.web.X5WebActivity
import com.meltetia.commonlibrary.util.BigDecimalFormatUtil
import com.meltetia.commonlibrary.view.TitleBar
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AdvanceFragment : BaseFragment<AdvanceContact.Presenter>(),
    AdvanceContact.View, UserStatesContact.View {
    /**
     * Latest advance info, held between loadData and the user-states callback that renders it;
     * while it is null, getUserStatesSuccess renders nothing.
     */
    private var mAdvanceInfo: AdvanceInfo? = null
    /**
     * Kept in a field so onDestroy can dismiss whichever dialog was last shown.
     */
    var mConfirmDialog: TipConfirmDialog? = null
    /**
     * Created lazily on first use and bound to this fragment as its user-states view; onDestroy
     * detaches it, and that access creates it if it was never used.
     */
    private val mUserStatesPresenter: UserStatesPresenter by lazy {
        UserStatesPresenter(
                this
        )
    }

    /**
     * Listeners are attached only on the first visible pass so they are not registered again; the
     * status bar font and the data are refreshed on every pass.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        setOnListener()
        switchStatusBarFont(true)
        getData()
    }

    /**
     * Refetches on every later return to the screen so quotas and counts stay current.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        switchStatusBarFont(true)
        getData()
    }

    /**
     * Only stores the info and chains the second request; nothing is drawn until
     * getUserStatesSuccess runs, so both calls must succeed before the screen changes.
     */
    override fun loadData(advanceInfo: AdvanceInfo) {
        mAdvanceInfo = advanceInfo
        mUserStatesPresenter.getUserStates()
    }

    /**
     * Sends the date saved when the records page was last opened; without one it sends today's
     * date in yyyy-MM-dd form.
     */
    private fun getData() {
        Presenter.getAdvanceInfo(
                SPUtils.getInstance().getString("dateTime", null)
                        ?: TimeUtils.getNowString(
                                SimpleDateFormat("yyyy-MM-dd")
                        )
        )
    }

    /**
     * Registers the refresh, records, wallet, quota and help actions; the apply button and bank
     * row get their click actions per state in getUserStatesSuccess.
     */
    private fun setOnListener() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl).setOnRefreshListener { getData() }
        //查看记录时记下当天日期，当天不再显示新记录提示
        requireView().findViewById<RelativeLayout>(R.id.rlRecord).setOnClickListener {
            // The date is saved only while the badge is showing, so the badge stays hidden until
            // the date changes, because the check against this date happens when the screen is
            // rendered.
            if (requireView().findViewById<ImageView>(R.id.ivNewTip).visibility == View.VISIBLE) {
                val dateTime = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
                SPUtils.getInstance()
                        .put("dateTime", dateTime)
                requireView().findViewById<ImageView>(R.id.ivNewTip).gone()
            }
            AdvanceRecordActivity.start(requireContext())

        }
        // Always opens the wallet, whatever the wallet state.
        requireView().findViewById<RelativeLayout>(R.id.rlWallet).setOnClickListener { WalletActivity.start(mContext) }
        // The quota row only shows an under-construction toast.
        requireView().findViewById<RelativeLayout>(R.id.rlQuota).setOnClickListener { ToastUtils.showShort("建设中") }
        // The title bar's right action opens the help page in the in-app web screen.
        requireView().findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener { X5WebActivity.start(
            requireContext(),
            "https://app.example/Content/h5/app/help.html"
        ) }
    }

    /**
     * Stops the refresh spinner first, so a pull-to-refresh ends even when no advance info is held
     * and nothing else changes.
     */
    override fun getUserStatesSuccess(userStates: UserStates?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = false

        if (mAdvanceInfo != null) {
            val advanceInfo = mAdvanceInfo
            // Resets the shared views to a default state first, because every branch below changes
            // only part of them and the views keep their values across refreshes. For example, the
            // hook icon added when a request is pending and the disabled button would otherwise
            // remain after the state changes.
            requireView().findViewById<RelativeLayout>(R.id.RlApplication).setEnabled(true)
            requireView().findViewById<TextView>(R.id.tvLastMonthAmount).setCompoundDrawables(null, null, null, null)
            requireView().findViewById<ImageView>(R.id.ivNewTip).gone()
            requireView().findViewById<TextView>(R.id.tvOtherOp).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            requireView().findViewById<TextView>(R.id.tvOrgName).text = advanceInfo?.orgName
            // Shows the upper advance limit with a small currency sign and a large bold amount to
            // two decimals; a limit of 1500.0 shows as ¥1500.00.
            requireView().findViewById<TextView>(R.id.tvLoanHeightAmount).text = SpanUtils()
                    .append("¥")
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.dp_12))
                    .append(String.format("%.2f", advanceInfo?.loanHigeAmount))
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.dp_24))
                    .setBold()
                    .create()
            requireView().findViewById<TextView>(R.id.tvRecordDesc).text = "记录查询，状态跟踪"
            requireView().findViewById<TextView>(R.id.tvWalletDesc).text = "尚未开通"
            requireView().findViewById<TextView>(R.id.tvWalletDesc).setTextColor(Color.parseColor("#999999"))
            requireView().findViewById<TextView>(R.id.tvQuotaDesc).text = "完成任务提高额度"
            requireView().findViewById<TextView>(R.id.tvBankCardDesc).text = "提现银行卡未绑定"
            requireView().findViewById<ImageView>(R.id.ivTip).visibility = View.GONE
            // Groups thousands and keeps two decimals, so 12345.6 is formatted as 12,345.60.
            val decimalFormat3 = DecimalFormat("#,##0.00")
            var total = decimalFormat3.format(advanceInfo?.totalAmount)
            // The totals line is shown only when totalCount is at least 100, but its text is set
            // in both cases.
            if (advanceInfo!!.totalCount < 100) {
                requireView().findViewById<TextView>(R.id.tvTotal).gone()
            } else {
                requireView().findViewById<TextView>(R.id.tvTotal).visible()
            }
            requireView().findViewById<TextView>(R.id.tvTotal).text = "示例平台预支数据：累计申请" + advanceInfo.totalCount + "次，协助发薪" + total + "元"
            // userStates must be non-null here, since the !! throws otherwise; a user who is not
            // employed gets the join prompt whatever the employer or wallet state.
            if (!userStates!!.isIsWork) { //未入职
                // userStaus 1 means the wallet is open: the row shows the combined balance,
                // orgAviAmount plus aviAmount, so 10.5 and 2.0 show as ¥12.50, and the bank row
                // opens card management instead of the wallet.
                if (advanceInfo.userStaus == 1) {
                    requireView().findViewById<TextView>(R.id.tvWalletDesc).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    requireView().findViewById<TextView>(R.id.tvWalletDesc).text = "¥" + String.format("%.2f", advanceInfo.orgAviAmount + advanceInfo.aviAmount)
                    requireView().findViewById<TextView>(R.id.tvBankCardDesc).text = "提现银行卡管理"
                    requireView().findViewById<RelativeLayout>(R.id.rlBank).setOnClickListener { MyBankCardActivity.start(mContext) }
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rlBank).setOnClickListener { WalletActivity.start(mContext) }
                }
                requireView().findViewById<TextView>(R.id.tvOtherOp).text = "立即申请入职"
                requireView().findViewById<TextView>(R.id.tvOtherOp).visible()
                requireView().findViewById<RelativeLayout>(R.id.RlApplication).setBackgroundResource(R.drawable.btn_advance)
                requireView().findViewById<LinearLayout>(R.id.llHasCount).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvLastMonthAmount).text = "提醒：您尚未入职，暂不能使用预支工资功能"
                // The button switches the host to its first tab; it does nothing when the host is
                // not MainActivity.
                requireView().findViewById<RelativeLayout>(R.id.RlApplication).setOnClickListener {
                    if (mContext is MainActivity) {
                        (mContext as MainActivity?)!!.switchFragment(0)
                    }
                }
            } else {
                // The employer has not enabled advances, so the limit is forced to zero whatever
                // loanHigeAmount holds.
                if (advanceInfo.orgLoanStaus == 0) { //用人企业未开通
                    requireView().findViewById<TextView>(R.id.tvLoanHeightAmount).text = SpanUtils()
                            .append("¥")
                            .setFontSize(resources.getDimensionPixelSize(R.dimen.dp_12))
                            .append("0.00")
                            .setFontSize(resources.getDimensionPixelSize(R.dimen.dp_24))
                            .setBold()
                            .create()

                    if (advanceInfo.userStaus == 1) {
                        requireView().findViewById<TextView>(R.id.tvWalletDesc).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                        requireView().findViewById<TextView>(R.id.tvWalletDesc).text = "¥" + String.format("%.2f", advanceInfo.orgAviAmount + advanceInfo.aviAmount)
                        requireView().findViewById<TextView>(R.id.tvBankCardDesc).text = "提现银行卡管理"
                        requireView().findViewById<RelativeLayout>(R.id.rlBank).setOnClickListener { MyBankCardActivity.start(mContext) }
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.rlBank).setOnClickListener { WalletActivity.start(mContext) }
                    }
                    // With no request sent yet, the button sends the employer-opening request
                    // through the presenter, and applyOrgOpenLoanSuccess then reloads the screen.
                    if (!advanceInfo.userAppLoanStaus) { //用户尚未申请企业开通
                        requireView().findViewById<TextView>(R.id.tvOtherOp).text = "申请企业开通"
                        requireView().findViewById<TextView>(R.id.tvOtherOp).visible()
                        requireView().findViewById<RelativeLayout>(R.id.RlApplication).setBackgroundResource(R.drawable.btn_advance)
                        requireView().findViewById<LinearLayout>(R.id.llHasCount).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tvLastMonthAmount).text = "提醒：您的企业未开通预支工资功能，请申请企业开通"
                        requireView().findViewById<RelativeLayout>(R.id.RlApplication).setOnClickListener {
                            Presenter.applyOrgOpenLoan()
                        }
                    } else {
                        // A request is already pending, so the button shows how many coworkers
                        // have also asked, gets a hook icon and is disabled.
                        requireView().findViewById<TextView>(R.id.tvOtherOp).text = advanceInfo.appLoanCount.toString() + "位工友已申请"
                        requireView().findViewById<TextView>(R.id.tvOtherOp).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                        requireView().findViewById<TextView>(R.id.tvOtherOp).visible()
                        requireView().findViewById<RelativeLayout>(R.id.RlApplication).setBackgroundResource(R.drawable.bg_advance_home_btn)
                        requireView().findViewById<RelativeLayout>(R.id.RlApplication).layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_44)
                        requireView().findViewById<LinearLayout>(R.id.llHasCount).visibility = View.GONE
                        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.icon_hook)
                        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight) // 必须设置图片大小，否则不显示
                        requireView().findViewById<TextView>(R.id.tvLastMonthAmount).setCompoundDrawables(drawable, null, null, null)
                        requireView().findViewById<TextView>(R.id.tvLastMonthAmount).text = "您已申请企业开通预支工资，请耐心等待企业处理"
                        requireView().findViewById<RelativeLayout>(R.id.RlApplication).isEnabled = false
                    }
                } else {
                    // Employer enabled: userStaus 2 means no personal permission; 0 means the
                    // wallet is not open; any other value gets the full advance screen.
                    if (advanceInfo.userStaus != 2) { //用户钱包开通状态
                        if (advanceInfo.userStaus == 0) { //用户钱包未开通
                            requireView().findViewById<TextView>(R.id.tvOtherOp).text = "开通钱包功能"
                            requireView().findViewById<TextView>(R.id.tvOtherOp).visible()
                            requireView().findViewById<RelativeLayout>(R.id.RlApplication).setBackgroundResource(R.drawable.btn_advance)
                            requireView().findViewById<LinearLayout>(R.id.llHasCount).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tvLastMonthAmount).text = "提醒：您尚未开通钱包功能，请开通后再申请预支工资。"
                            requireView().findViewById<RelativeLayout>(R.id.RlApplication).setOnClickListener {
                                WalletActivity.start(
                                        mContext
                                )
                            }
                            requireView().findViewById<RelativeLayout>(R.id.rlBank).setOnClickListener { WalletActivity.start(mContext) }
                        } else { //用户有权限
                            // Reuses total, formatting it the same way, for last month's advanced
                            // amount.
                            total = java.lang.String.valueOf(decimalFormat3.format(advanceInfo.lastMonthAmount))
                            // In March, for example, Calendar.MONTH is 2, so the line shows the
                            // month as 2.
                            requireView().findViewById<ImageView>(R.id.ivTip).visibility = View.VISIBLE
                            //Calendar.MONTH从0开始，即上个月的月份；一月时上个月为12月
                            requireView().findViewById<TextView>(R.id.tvLastMonthAmount).text =
                                (Calendar.getInstance()[Calendar.MONTH].takeIf { it != Calendar.JANUARY } ?: 12).toString() +
                                        "月份预支：¥" + total + "   /    本月预支：¥" +
                                        String.format("%.2f", advanceInfo.thisMonthAmount)
                            requireView().findViewById<TextView>(R.id.tvWalletDesc).text = "¥" + String.format("%.2f", advanceInfo.orgAviAmount + advanceInfo.aviAmount)
                            requireView().findViewById<TextView>(R.id.tvWalletDesc).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                            // A date saved today means the user already opened the records page
                            // today, so the badge stays hidden; on any other day it is shown only
                            // when newLoanCount is above zero.
                            if (SPUtils.getInstance()
                                            .getString("dateTime") == TimeUtils.getNowString(
                                            SimpleDateFormat("yyyy-MM-dd",
                                                    Locale.CHINA)
                                    )
                            ) {
                                requireView().findViewById<ImageView>(R.id.ivNewTip).gone()
                            } else {
                                if (advanceInfo.newLoanCount > 0) {
                                    requireView().findViewById<ImageView>(R.id.ivNewTip).visible()
                                    // The record description begins with the processed count in
                                    // the primary color; with newLoanCount 3 it begins with 3
                                    // followed by the applications-processed text.
                                    requireView().findViewById<TextView>(R.id.tvRecordDesc).text = SpanUtils()
                                            .append(
                                                    java.lang.String.valueOf(
                                                            advanceInfo.newLoanCount
                                                    )
                                            )
                                            .setForegroundColor(
                                                    ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.colorPrimary
                                                    )
                                            )
                                            .append("笔申请已处理")
                                            .create()
                                }
                            }

                            requireView().findViewById<RelativeLayout>(R.id.rlBank).setOnClickListener {
                                MyBankCardActivity.start(
                                    mContext
                                )
                            }
                            requireView().findViewById<TextView>(R.id.tvBankCardDesc).text = "提现银行卡管理"
                            // The info icon opens a dialog showing the weekly number of chances
                            // and the low-to-high amount range taken from the info held at render
                            // time.
                            requireView().findViewById<ImageView>(R.id.ivTip).setOnClickListener {
                                mConfirmDialog =
                                    TipConfirmDialog(requireContext()).setTitle("个人预支说明")
                                        .setDialogMessage(
                                            SpanUtils()
                                                .append("每个自然周您有")
                                                .append(
                                                    java.lang.String.valueOf(
                                                        advanceInfo!!.weekCount
                                                    ) + "次"
                                                )
                                                .setForegroundColor(
                                                    ContextCompat.getColor(
                                                        requireContext(),
                                                        R.color.colorPrimary
                                                    )
                                                )
                                                .append("预支工资的申请机会，")
                                                .append("每次申请您替代预支" + BigDecimalFormatUtil.formatDecimalSmartInteger(advanceInfo.loanLowAmount.toString()) + "元" + "~" + BigDecimalFormatUtil.formatDecimalSmartInteger(advanceInfo.loanHigeAmount.toString()) + "元")
                                                .setForegroundColor(
                                                    ContextCompat.getColor(
                                                        requireContext(),
                                                        R.color.colorPrimary
                                                    )
                                                )
                                                .append("的工资")
                                                .create()
                                        )
                                        .setConfirmText("我知道了").build().showDialog()
                            }
                            // Zero chances left this week disables the button with the grey
                            // background; any other count, negative counts included, takes the
                            // apply branch.
                            if (advanceInfo!!.useSurplusCount == 0) { //本周预支已达上限
                                requireView().findViewById<RelativeLayout>(R.id.RlApplication).setBackgroundResource(R.drawable.btn_advance_dis)
                                requireView().findViewById<TextView>(R.id.tvOtherOp).text = "本周申请机会已用完"
                                requireView().findViewById<TextView>(R.id.tvOtherOp).visible()
                                requireView().findViewById<LinearLayout>(R.id.llHasCount).visibility = View.GONE
                                requireView().findViewById<RelativeLayout>(R.id.RlApplication).isEnabled = false
                            } else {
                                requireView().findViewById<RelativeLayout>(R.id.RlApplication).setBackgroundResource(R.drawable.btn_advance)
                                // With useSurplusCount 2 the label reads that two chances remain
                                // this week.
                                requireView().findViewById<TextView>(R.id.tvUseSurplusCount).text =
                                    "（本周剩余" + advanceInfo.useSurplusCount + "次）"
                                requireView().findViewById<TextView>(R.id.tvQuotaDesc).text = "完成任务提高额度"
                                requireView().findViewById<TextView>(R.id.tvOtherOp).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llHasCount).visibility = View.VISIBLE
                                // Opens the apply screen with the upper and lower limits, the
                                // weekly count and the remaining count from this render.
                                requireView().findViewById<RelativeLayout>(R.id.RlApplication).setOnClickListener {
                                    AdvanceApplyActivity.start(
                                            requireContext(), advanceInfo.loanHigeAmount, advanceInfo.loanLowAmount,
                                            advanceInfo.weekCount, advanceInfo.useSurplusCount
                                    )
                                }
                            }
                        }
                    } else {
                        // No personal permission: the wallet balance is still shown, but the limit
                        // is shown as zero and the button only explains whom to contact.
                        requireView().findViewById<TextView>(R.id.tvWalletDesc).text = "¥" + String.format("%.2f", advanceInfo.orgAviAmount + advanceInfo.aviAmount)
                        requireView().findViewById<TextView>(R.id.tvOtherOp).text = "联系企业开通"
                        requireView().findViewById<TextView>(R.id.tvOtherOp).visible()
                        requireView().findViewById<RelativeLayout>(R.id.RlApplication).setBackgroundResource(R.drawable.btn_advance)
                        requireView().findViewById<LinearLayout>(R.id.llHasCount).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tvLastMonthAmount).text = "提醒：您的企业尚未为您开通预支权限，请联系企业开通"
                        requireView().findViewById<TextView>(R.id.tvLoanHeightAmount).text = SpanUtils()
                                .append("¥")
                                .setFontSize(resources.getDimensionPixelSize(R.dimen.dp_12))
                                .append("0.00")
                                .setFontSize(resources.getDimensionPixelSize(R.dimen.dp_24))
                                .setBold()
                                .create()
                        requireView().findViewById<TextView>(R.id.tvWalletDesc).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                        requireView().findViewById<TextView>(R.id.tvWalletDesc).text = "¥" + String.format("%.2f", advanceInfo.orgAviAmount + advanceInfo.aviAmount)
                        requireView().findViewById<TextView>(R.id.tvBankCardDesc).text = "提现银行卡管理"
                        // The button opens an explanation dialog only; it sends no request.
                        requireView().findViewById<RelativeLayout>(R.id.RlApplication).setOnClickListener {
                            mConfirmDialog = TipConfirmDialog(requireContext())
                                .setTitle("联系开通预支权限")
                                .setDialogMessage("您的企业尚未帮您开通预支工资权限， 您可以尝试联系企业驻厂代表等工作人 员帮您开通。")
                                .setConfirmText("我知道了").build().showDialog()
                        }
                        requireView().findViewById<RelativeLayout>(R.id.rlBank).setOnClickListener {
                            MyBankCardActivity.start(
                                    mContext
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismisses any open dialog before the fragment goes away and detaches the user-states
     * presenter so its callbacks no longer reach this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mConfirmDialog != null) {
            mConfirmDialog?.dismiss()
        }
        mUserStatesPresenter.detach()
    }

    /**
     * Reloads advance info after the employer-opening request succeeds, passing the current time
     * string in TimeUtils' default format instead of the saved records date.
     */
    override fun applyOrgOpenLoanSuccess(msg: String) {
        Presenter.getAdvanceInfo(TimeUtils.getNowString())
    }

    /**
     * Builds the advance presenter bound to this fragment as its view; the fragment uses it
     * through Presenter.
     */
    override fun createPresenter(): AdvancePresenter {
        return AdvancePresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.advance_fragment
    }

    /**
     * Factory used to create the fragment with no arguments.
     */
    companion object {
        @JvmStatic
        fun newInstance() = AdvanceFragment()
    }
}
