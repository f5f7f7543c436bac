/*
 * Shows the user's wallet balances and routes withdrawal requests. init registers with RxBus and
 * checks login, then initView asks the screen presenter for fund data, which returns through
 * getFundsDataSuccess and fills the balance fields. The withdraw button asks WalletPresenter for
 * wallet info. A real-name user gets a bottom sheet to pick WeChat or Alipay, which opens
 * WantWithdrawActivity with the available balance; anyone else gets a dialog leading to
 * AccountApplyActivity. A withdraw-success event reloads the funds, and onDestroy dismisses
 * dialogs, detaches the presenter and unregisters from the bus.
 */
package com.gb.meltetia.wallet

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.ActivityUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.main.MainActivity
import com.gb.meltetia.modules.accountApply.AccountApplyActivity
import com.gb.meltetia.modules.wallet.MyWalletInfo
import com.gb.meltetia.modules.wallet.WalletContact
import com.gb.meltetia.modules.wallet.WalletPresenter
import com.gb.meltetia.util.LoginManager
import com.gb.meltetia.wallet.eventBonusHistory.EventBonusHistoryListFragment
import com.gb.meltetia.wallet.withdraw.NotifyMyWalletRefreshAfterWithdrawSuccessEvent
import com.gb.meltetia.wallet.withdraw.WantWithdrawActivity
import com.meltetia.commonlibrary.entity.UserInfoV2
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.TitleBar
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread
import kotlinx.android.synthetic.main.activity_my_purse.*

class MyWalletActivity : BaseActivity<MyWalletContact.Presenter>()
        , MyWalletContact.View
        , WalletContact.View {
    // Built on first access, which is the first withdraw tap; it is separate from the base
    // Presenter and answers through getMyWalletInfoSuccess.
    private val mWalletPresenter by lazy {
        WalletPresenter(this, this)
    }
    private var createDialog: AlertDialog? = null
    private var mVerifyDialog: TipConfirmDialog? = null
    private var mIsReal = false//是否实名认证

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.statusBarDarkFont(false, 0.2f).init()//状态栏使用浅色字体
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_purse
    }

    override fun createPresenter(): MyWalletContact.Presenter {
        // The base class stores this as Presenter; initView, the event handler and onDestroy cast
        // it back to MyWalletContact.Presenter.
        return MyOldWalletPresenter(this, this)
    }

    // Loaded in init from UserInfoManager and used there for the login check.
    private var mUserInfo: UserInfoV2? = null

    override fun onBackPressed() {
        // If MainActivity is not in the back stack, it is started before this screen finishes, so
        // back does not leave the app with no screen.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            ActivityUtils.startActivity(MainActivity::class.java)
        }
        super.onBackPressed()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Registration happens before the login check, so a logged-out early return still leaves a
        // subscription for onDestroy to remove.
        RxBus.getDefault().register(this)
        mUserInfo = UserInfoManager.getUserInfo()
        // When checkIsLogin returns false, no fund data is requested and the title bar and
        // withdraw button get no listeners.
        if (!LoginManager.checkIsLogin(this, mUserInfo)) return
        initView()
    }

    @SuppressLint("SetTextI18n")
    override fun getFundsDataSuccess(fundsData: FundsData?) {

        // Safe calls plus toString mean a null field shows the text null instead of a number.
        tv_my_purse_totalcash.text = fundsData?.totalAmount.toString()
        tv_my_purse_cash4.text = fundsData?.aviMoney.toString()
        tv_my_purse_cash3.text = fundsData?.dueCommission.toString()
        tv_my_purse_cash2.text = fundsData?.freezingAmount.toString()
        tv_my_purse_cash5.text = fundsData?.totalInAmount.toString()
        tv_my_purse_cash6.text = fundsData?.totalWithdrawAmount.toString()
        // fundsData must be non-null here; the flag records whether identity is validated.
        mIsReal = fundsData!!.isValidateIdentity
    }


    private fun initView() {
        (Presenter as MyWalletContact.Presenter).getFundsData()
        titleBar.setOnRightClickListener(object : TitleBar.OnTvRightClickListener {
            override fun onTitleBarTvRightClick() {
                MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager,
                        EventBonusHistoryListFragment.newInstance(true), R.id.fl_container)
            }
        })
        btn_my_purse.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Each tap requests wallet info again, so real-name status is rechecked at every
                // withdraw attempt.
                mWalletPresenter.getMyWalletInfo()
            }
        })
    }

    override fun getMyWalletInfoSuccess(myWalletInfo: MyWalletInfo?) {
        // myWalletInfo and its isRealName must be non-null, or the !! throws.
        if (myWalletInfo?.isRealName!!) {
            specificationDailog()
        } else {
            showVerifyDialog(myWalletInfo)
        }
    }

    private fun showVerifyDialog(walletInfo: MyWalletInfo?) {
        // A new dialog is built on each tap by an unverified user; the field keeps only the latest
        // one, for onDestroy to dismiss.
        mVerifyDialog = TipConfirmDialog(this).apply {
            this.setCancelText("暂不认证")
            this.setConfirmText("立即认证")
            this.setTitle("实名认证")
            this.showCancelButton(true)
            this.setDialogMessage("您尚未完成实名认证,\n请完成后再操作")
            this.setOnConfirmListener(object: TipConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    // walletInfo is non-null by this point because getMyWalletInfoSuccess already
                    // dereferenced it.
                    AccountApplyActivity.start(this@MyWalletActivity, walletInfo!!)
                }
            }).build()
            this.show()
        }
    }


    private fun specificationDailog() {
        // A fresh dialog with the app theme is created on each call and replaces the previous
        // reference.
        createDialog = AlertDialog.Builder(this, R.style.AppTheme).create()
        val view = View.inflate(this, R.layout.dialog_select_account, null);
        val window = createDialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.AnimationPicker)
        createDialog?.setCanceledOnTouchOutside(true)
        // The content view and layout params are applied after show(), replacing the dialog's
        // default content in its window.
        createDialog?.show()
        window?.setContentView(view);
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning flags replaces every existing window flag with dim-behind alone, at half
        // dimming.
        params?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params?.dimAmount = 0.5f
        window?.attributes = params
        view.findViewById<LinearLayout>(R.id.lin_dialog_select_account_weixin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@MyWalletActivity, WantWithdrawActivity::class.java)
                // Sends the displayed available balance without thousands separators, so 1,234.50
                // becomes 1234.50, under the key mode.
                intent.putExtra("mode", tv_my_purse_cash4.text.toString().replace(",", ""))
                // Only this type value distinguishes the branch from the alipay listener below.
                intent.putExtra("type", "weChat")
                this@MyWalletActivity.startActivity(intent)
                createDialog?.dismiss()
            }
        })
        view.findViewById<LinearLayout>(R.id.lin_dialog_select_account_alipay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@MyWalletActivity, WantWithdrawActivity::class.java)
                intent.putExtra("mode", tv_my_purse_cash4.text.toString().replace(",", ""))
                intent.putExtra("type", "alipay")
                this@MyWalletActivity.startActivity(intent)
                createDialog?.dismiss()
            }
        })
        view.findViewById<Button>(R.id.btn_dialog_select_account_qx).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                createDialog?.dismiss()

            }
        })
    }

    // Delivered on the main thread; after a withdrawal, balances reload through the same
    // getFundsData path as initView.
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public fun onHandWithdrawSuccess(event: NotifyMyWalletRefreshAfterWithdrawSuccessEvent) {
        (Presenter as? MyWalletContact.Presenter)?.getFundsData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed so the dialog windows do not outlive the activity.
        createDialog?.dismiss()
        mVerifyDialog?.dismiss()
        (Presenter as? MyWalletContact.Presenter)?.detach()
        // Pairs with the register call in init; without it the bus would keep a reference to the
        // destroyed activity.
        RxBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Opens the wallet with no extras, through ActivityUtils rather than a caller-supplied
         * context.
         */
        fun start() {
            ActivityUtils.startActivity(MyWalletActivity::class.java)
        }
    }
}
