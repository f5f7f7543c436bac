/*
 * Account settings screen for a logged-in user, covering cache clearing, about, feedback, upgrade
 * check, login and transaction passwords, real-name verification, logout and account cancellation.
 * init registers with RxBus, fills the rows from the cached user info, then fetches user states
 * through a lazily built UserStatesPresenter. getUserStatesSuccess uses that result to set the
 * real-name and pay-password status text and the flag later passed to TransactionPasswordActivity.
 * Card-binding events and verification callbacks refetch states, and logout and cancellation both
 * go through the screen's presenter and end in LoginManager.logout(). onDestroy unregisters from
 * RxBus, dismisses the logout dialog and detaches the states presenter.
 */
package com.gb.meltetia.main.mine.setting

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FragmentUtils
import com.gb.meltetia.R
import com.gb.meltetia.commonUI.userinfo.basic.UserStates
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesContact
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesPresenter
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.framework.upgrade.CheckUpgradeService
import com.gb.meltetia.framework.upgrade.OnNotifyNewestVersionEvent
import com.gb.meltetia.main.mine.setting.aboutUs.AboutUsActivity
import com.gb.meltetia.main.mine.setting.transactionPassword.TransactionPasswordActivity
import com.gb.meltetia.main.mine.setting.transactionPassword.TransactionPasswordSuccessEvent
import com.gb.meltetia.main.mine.verifyReal.VerifyRealFragment
import com.gb.meltetia.modules.feedback.FeedbackActivity
import com.gb.meltetia.modules.login.forgotPassword.ForgotPwdActivity
import com.gb.meltetia.modules.salaryCard.bind.OnHandBindCardStatusEvent
import com.gb.meltetia.util.CacheUtil
import com.gb.meltetia.util.LoginManager
import com.gb.meltetia.util.hidePhoneNumber
import com.meltetia.commonlibrary.entity.UserInfoV2
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.util.ToastUtils
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.CommonShapeButton
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread
import kotlinx.android.synthetic.main.activity_new_account_settings.*

/**
 * @description 账户设置
 */
class NewAccountSettingsActivity : BaseActivity<NewAccountSettingsContact.Presenter>(), NewAccountSettingsContact.View, UserStatesContact.View, VerifyRealFragment.OnVerifySuccessListener {


    // Raw mobile number from the cached user info, shown masked through hidePhoneNumber. It stays
    // empty if initView returns early.
    private var Mobile = ""
    private var mLogoutDialog: TipConfirmDialog? = null
    // Latest user states result. It is null until the first success, and onKeyDown treats null the
    // same as not verified.
    private var mUserStates: UserStates? = null
    private var mUserStatesPresenter: UserStatesPresenter? = null
    private var mVerifyRealFragment: VerifyRealFragment? = null
    // Copied from userStates.isSetPayPwd, or set to true by a TransactionPasswordSuccessEvent. It
    // is passed to TransactionPasswordActivity.start when the pay-password row is tapped.
    private var mHadSetTransactionPwd: Boolean = false
    private var mUserInfo: UserInfoV2? = null


    override fun createPresenter(): NewAccountSettingsContact.Presenter {
        return NewAccountSettingsPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_account_settings
    }

    // Registration is undone in onDestroy. getUserStates still runs even when initView has already
    // called finish for a missing user.
    override fun init(savedInstanceState: Bundle?) {
        RxBus.getDefault().register(this)
        initView()
        getUserStates()
    }

    // Clears the loading-dialog flag before refetching, so the row text updates after any card
    // bind status event.
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun onHandBindCardSuccess(event: OnHandBindCardStatusEvent) {
        setIfNeedShowLoadingDialog(false)
        getUserStates()
    }

    private fun initView() {
        mUserInfo = UserInfoManager.getUserInfo()
        // Every later line in initView force-unwraps mUserInfo, so a missing user logs out and
        // closes the screen before reaching them.
        if (mUserInfo == null) {
            LoginManager.logout()
            finish()
            return
        }
        Mobile = mUserInfo!!.getMobile()

        // The real-name row appears only when isAttestation() is true. Its status text is filled
        // later from user states.
        il_real_name.visibility = if (mUserInfo!!.isAttestation()) View.VISIBLE else View.GONE
        il_clear.setRightText("现占空间" + CacheUtil.getTotalCacheSize(this))
        // The cache is cleared first and the size is read again, so the row shows the size left
        // after clearing.
        il_clear.setOnClickListener {
            CacheUtil.clearAllCache(this)
            il_clear.setRightText("现占空间" + CacheUtil.getTotalCacheSize(this))
        }
        il_about_us.setOnClickListener { ActivityUtils.startActivity(Intent(this, AboutUsActivity::class.java)) }
        click2Feedback()
        btn_logout.setOnClickListener { showLogoutDialog() }
        il_upgrade.setRightText(AppUtils.getAppVersionName())
        il_upgrade.setOnClickListener { CheckUpgradeService.start(this) }

        // Cancellation needs confirmation. Only onConfirm calls Presenter.cancelAccount, and
        // success arrives in cancelAccountSuccess.
        findViewById<CommonShapeButton>(R.id.csbCancelAccount).setOnClickListener {
            TipConfirmDialog(this).setDialogMessage("您确定要注销账户吗？").showCancelButton(true).build().showDialog()
                .setOnConfirmListener(object : TipConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        Presenter.cancelAccount()
                    }
                })
        }

        setVerifyReal()
        il_bind_mobile.setRightText(Mobile.hidePhoneNumber())
        il_pwd_change.setOnClickListener { ForgotPwdActivity.start(this, 1) }
        il_pay_pwd.setOnClickListener { TransactionPasswordActivity.start(this, mHadSetTransactionPwd) }
    }



    private fun click2Feedback() {
        il_call_back.setOnClickListener { FeedbackActivity.start(this) }
    }

    private fun setVerifyReal() {
        il_real_name.setOnClickListener { toRealName() }
    }

    // Every tap creates a new fragment and adds it over fl_container. The field is replaced, and
    // onKeyDown compares against its class.
    private fun toRealName() {
        mVerifyRealFragment = VerifyRealFragment.newInstance(this)
        MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, mVerifyRealFragment, R.id.fl_container)
    }


    // Refetching here updates both the real-name row and mUserStates, which onKeyDown reads.
    override fun onVerifySuccess() {
        getUserStates()
    }

    override fun logoutSuccess() {
        LoginManager.logout()
    }

    override fun cancelAccountSuccess() {
        LoginManager.logout()
    }

    // The presenter is built once and reused for every refresh until onDestroy detaches it.
    private fun getUserStates() {
        if (mUserStatesPresenter == null) {
            mUserStatesPresenter = UserStatesPresenter(this)
        }
        mUserStatesPresenter!!.getUserStates()
    }

    // A null userStates throws at the !! before any row changes. For example, isRealName true and
    // isSetPayPwd false gives the verified text on the real-name row, the not-set text on the pay
    // row, and mHadSetTransactionPwd false.
    override fun getUserStatesSuccess(userStates: UserStates?) {
        mUserStates = userStates
        if (userStates!!.isRealName) {
            il_real_name.setRightText("已认证")
        } else {
            il_real_name.setRightText("未认证")
        }
        mHadSetTransactionPwd = userStates.isSetPayPwd
        if (userStates.isSetPayPwd) {
            il_pay_pwd.setRightText("已设置")
        } else {
            il_pay_pwd.setRightText("未设置")
        }
    }

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun onHandNewestVersionEvent(event: OnNotifyNewestVersionEvent) {
        ToastUtils.showCenterToast(this, "当前已经是最新版本")
    }


    // Each call builds a fresh dialog and overwrites mLogoutDialog, so onDestroy dismisses only
    // the most recent one.
    private fun showLogoutDialog() {
        mLogoutDialog = TipConfirmDialog(this)
        mLogoutDialog!!.setCancelText("取消")
        mLogoutDialog!!.setConfirmText("确定")
        mLogoutDialog!!.setTitle("温馨提示")
        mLogoutDialog!!.showCancelButton(true)
        mLogoutDialog!!.setDialogMessage("您确定要退出登录吗？")
        mLogoutDialog!!.setOnConfirmListener(object : TipConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                Presenter.logout()
            }
        }).build()

        mLogoutDialog!!.show()
    }

    // Marks the pay password as set locally without refetching user states.
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun Event(event: TransactionPasswordSuccessEvent) {
        il_pay_pwd.setRightText("已设置")
        mHadSetTransactionPwd = true
    }


    // If the top back-stack fragment has the same class as mVerifyRealFragment and the user is not
    // verified (mUserStates null or isRealName false), the fragment's onBackPress runs first.
    // Every branch then passes the key to the default handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val supportFragmentManager = supportFragmentManager
            var count = supportFragmentManager.backStackEntryCount
            if (count > 0) {
                val topFragment = FragmentUtils.getTop(supportFragmentManager)
                if (topFragment != null && topFragment.javaClass == mVerifyRealFragment?.javaClass) {
                    if (mUserStates?.isRealName == true) {
                        return super.onKeyDown(keyCode, event)
                    } else {
                        mVerifyRealFragment?.onBackPress()
                    }
                }
                return super.onKeyDown(keyCode, event)
            } else {
                return super.onKeyDown(keyCode, event)
            }
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops RxBus handlers from touching views after the activity is gone.
        RxBus.getDefault().unregister(this)
        if (mLogoutDialog != null) {
            mLogoutDialog!!.dismiss()
        }
        if (mUserStatesPresenter != null) {
            mUserStatesPresenter!!.detach()
        }
    }
}
