/*
 * Shows the user's wallet screen and changes what its rows and buttons do according to the wallet
 * status in the presenter's result. On init it wires the fixed click handlers, then sends two
 * separate requests: wallet info through WalletPresenter and funds data through
 * MyOldWalletPresenter. Their callbacks, getMyWalletInfoSuccess and getFundsDataSuccess, fill the
 * views. mMyWalletInfo keeps the latest wallet info and is read by the withdraw and account-apply
 * handlers, which do nothing until it is set. Wallet info is fetched again in onRestart, so coming
 * back from a child screen refreshes status, balance and card.
 */
package com.gb.meltetia.modules.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.main.MainActivity
import com.gb.meltetia.modules.accountApply.AccountApplyActivity
import com.gb.meltetia.modules.myBankCard.MyBankCardActivity
import com.gb.meltetia.modules.wallet.fundingDetails.FundingDetailsActivity
import com.gb.meltetia.modules.wallet.walletMaintenance.ChangeMobileActivity
import com.gb.meltetia.modules.wallet.walletMaintenance.ForgotPayPwdApplyActivity
import com.gb.meltetia.modules.wallet.withdraw.LianLianWithdrawActivity
import com.gb.meltetia.modules.wallet.withdraw.withdrawHistory.LianLianWithdrawHistoryActivity
import com.gb.meltetia.wallet.FundsData
import com.gb.meltetia.wallet.MyOldWalletPresenter
import com.gb.meltetia.wallet.MyWalletActivity
import com.gb.meltetia.wallet.MyWalletContact
import com.meltetia.commonlibrary.util.PriceUtils
import com.meltetia.commonlibrary.view.TitleBar
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.android.synthetic.main.wallet_new_activity.*

/**
 * 这里有三种情况，按['userStatus']区分
 * 1、没有钱包
 * 1.1）、此时点击事件都为申请钱包
 * 2、钱包开通中，['userStatus']为1
 * 3）正常操作，['userStatus']为2
 */
class WalletActivity : BaseActivity<WalletContact.Presenter>(), WalletContact.View, MyWalletContact.View {

    // Second presenter, created in getActivityBonus, that reports funds data to this activity
    // through getFundsDataSuccess.
    private var mMyOldWalletPresenter: MyOldWalletPresenter? = null
    // Set by getMyWalletInfoSuccess and null until the first response arrives; the withdraw and
    // apply handlers ignore taps while it is null.
    internal var mMyWalletInfo: MyWalletInfo? = null

    override fun createPresenter(): WalletContact.Presenter {
        // Passes this activity both as the view and as the Context.
        return WalletPresenter(this, this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Passing false turns off dark status bar text, so the text is light.
        mImmersionBar.statusBarDarkFont(false).init()
    }

    override fun onRestart() {
        super.onRestart()
        // Asks again when the user comes back from another screen, so changes made there show
        // here.
        Presenter.getMyWalletInfo()
    }

    override fun init(savedInstanceState: Bundle?) {
        setIfNeedShowLoadingDialog(false)
        initClickListener()
        // The click handlers wired above depend on mMyWalletInfo, which this request's callback
        // sets.
        Presenter.getMyWalletInfo()
        // Separate request whose result only fills the activity bonus row.
        getActivityBonus()
    }

    private fun initClickListener() {
        // 标题栏右上角
        titleBar.setOnRightClickListener(object : TitleBar.OnTvRightClickListener {
            override fun onTitleBarTvRightClick() {
                FundingDetailsActivity.start(this@WalletActivity)
            }
        })
        il_withdraw.setOnClickListener {
            // Only status 2 may withdraw; any other status, including 1, goes to account
            // application with the current info.
            if (mMyWalletInfo != null && mMyWalletInfo!!.userStatus == 2) {
                LianLianWithdrawActivity.start(this@WalletActivity)
            } else {
                // 开户申请
                if (mMyWalletInfo != null) {
                    AccountApplyActivity.start(this@WalletActivity, mMyWalletInfo!!)
                }
            }
        }

        il_recharge.setOnClickListener {
            showTip("充值功能建设中，暂未开放")
        }
        // Opens the older wallet screen; this start call takes no context.
        il_activity_bonus.setOnClickListener {
            MyWalletActivity.start()
        }
    }

    // Kept so the popup's own actions and onDestroy can dismiss it.
    internal var mTypeChoosePopup: BasePopupView? = null

    override fun getMyWalletInfoSuccess(myWalletInfo: MyWalletInfo?) {
        mMyWalletInfo = myWalletInfo
        WalletInfoManager.saveWalletInfo(myWalletInfo)
        if (myWalletInfo != null && myWalletInfo.userStatus == 2) {
            // 正常操作
            tv_wallet_status.visibility = View.GONE
            csb_apply_wallet.visibility = View.GONE
            // The frozen amount shows only when it is above zero, and then the apply button is
            // reused as a label that opens withdraw history.
            if (myWalletInfo.freezingAmount > 0) {
                csb_apply_wallet.visibility = View.VISIBLE
                csb_apply_wallet.text = "提现冻结 ¥ " + PriceUtils.formatPriceWithDecimal(myWalletInfo.freezingAmount.toString())
                csb_apply_wallet.setOnClickListener {
                    LianLianWithdrawHistoryActivity.start(this)
                }
            } else {
                csb_apply_wallet.visibility = View.GONE
            }

            // 我的余额
            tv_balance.text =  SpanUtils().
                    append("¥")
                        .setFontSize(this.resources.getDimensionPixelSize(R.dimen.sp_16))
                            .append(PriceUtils.formatPrice(myWalletInfo.balance.toString())).create()

            // Card numbers of 16 or more characters are cut to their last four, e.g.
            // "6222020000001234" becomes "1234"; shorter or empty values are shown whole.
            var bankNo = myWalletInfo.bankNo
            if (bankNo.isNotEmpty() && bankNo.length >= 16) {
                bankNo = bankNo.substring(bankNo.length - 4, bankNo.length)
            }
            il_bank.setRightText("工资卡尾号$bankNo")
            il_bank.setRightTextColor(this.resources.getColor(R.color.textGrayLight))
            il_bank.setOnClickListener {
                MyBankCardActivity.start(this@WalletActivity)
            }
            il_wallet_info.setOnClickListener {
                // A new popup is built on each tap and stored so its action callbacks can dismiss
                // it.
                mTypeChoosePopup = XPopup.Builder(this)
                        .asCustom(WalletInfoChoosePopup(this, object : WalletInfoChoosePopup.OnActionListener {
                            override fun onChangeMobile() {
                                mTypeChoosePopup?.dismiss()
                                // Reads the field, which was set to this same info at the start of
                                // the callback.
                                ChangeMobileActivity.start(this@WalletActivity, mMyWalletInfo!!)
                            }

                            override fun onForgetPwd() {
                                mTypeChoosePopup?.dismiss()
                                ForgotPayPwdApplyActivity.start(this@WalletActivity)
                            }

                        }))
                        .show()
            }
        } else if (myWalletInfo != null && myWalletInfo.userStatus == 1) {
            // 钱包开通中
            csb_apply_wallet.text = "钱包开通中"
            // While opening is in progress the button only shows a tip and does not start an
            // application.
            csb_apply_wallet.visibility = View.VISIBLE
            csb_apply_wallet.setOnClickListener { showTip("钱包开通中，请稍后查看") }
        } else {
            // 去开通
            tv_wallet_status.visibility = View.VISIBLE
            // Null info or any status other than 1 or 2: the button, wallet info row and bank row
            // all lead to account application.
            csb_apply_wallet.visibility = View.VISIBLE
            csb_apply_wallet.setOnClickListener(accountOpenListener)
            il_wallet_info.setOnClickListener(accountOpenListener)
            il_bank.setOnClickListener(accountOpenListener)
        }
    }

    private fun getActivityBonus() {
        // Keeps the loading dialog off for this request as well.
        setIfNeedShowLoadingDialog(false)
        mMyOldWalletPresenter = MyOldWalletPresenter(this, this)
        mMyOldWalletPresenter!!.getFundsData()
    }

    // Shared by the three entry points of the no-wallet state; it does nothing until wallet info
    // has arrived.
    private val accountOpenListener = View.OnClickListener {
        if (mMyWalletInfo != null) {
            AccountApplyActivity.start(this@WalletActivity, mMyWalletInfo!!)
        }
    }

    override fun getFundsDataSuccess(fundsData: FundsData?) {
        // Right text is a grey label followed by the available amount in orange with a 元 suffix.
        il_activity_bonus.setRightText(SpanUtils()
                .append("可用余额").setForegroundColor(resources.getColor(R.color.textGrayLight))
                .append("${PriceUtils.formatPrice(fundsData?.aviMoney.toString())}元")
                .setForegroundColor(resources.getColor(R.color.global_orange))
                .create())
    }

    // Dismisses any dialog or popup that is still showing as the activity goes away.
    override fun onDestroy() {
        super.onDestroy()
        mTipDialog?.dismiss()
        mTypeChoosePopup?.dismiss()
    }

    override fun onBackPressed() {
        // If MainActivity is not in the stack, it is started first, so going back still lands on
        // the main screen.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            ActivityUtils.startActivity(MainActivity::class.java)
        }
        super.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            var intent = Intent(context, WalletActivity::class.java)

            // When this activity is not already in the stack, it is started through ActivityUtils
            // with FLAG_ACTIVITY_NEW_TASK, which Android requires when the start does not come
            // from an Activity; otherwise the given context starts it.
            if (!ActivityUtils.isActivityExistsInStack(WalletActivity::class.java)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ActivityUtils.startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        }

        init {
            // Loads the native PassGuard library once, when the class is first initialized.
            System.loadLibrary("PassGuard")
        }
    }

    private var mTipDialog: TipConfirmDialog?= null
    override fun getLayoutId(): Int {
        // Layout whose view ids back the synthetic view properties used above.
        return R.layout.wallet_new_activity
    }
}
