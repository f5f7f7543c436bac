/*
 * Lets a logged-in user withdraw wallet balance to a WeChat or Alipay account, chosen by the
 * "type" intent extra. Startup checks login, wires the views and asks the presenter for withdrawal
 * info. getWithdrawInfoSuccess then fills in the balance, limits and binding state, and the unbind
 * and Alipay-bind flows both end by fetching that info again. The code button and the withdraw
 * button run the same amount checks against the stored rule and balance before calling the
 * presenter. A sent code starts a 60-second countdown on the code button, and onDestroy cancels
 * that timer and closes the dialogs.
 */
package com.gb.meltetia.wallet.withdraw

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.util.LoginManager
import com.gb.meltetia.util.filter.MoneyValueFilter
import com.gb.meltetia.wallet.withdraw.withdrawHistory.WithdrawHistoryListFragment
import com.meltetia.commonlibrary.entity.UserInfoV2
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.util.PriceUtils
import com.meltetia.commonlibrary.util.ToastUtils
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.LoadingDialog
import com.meltetia.commonlibrary.view.TitleBar
import kotlinx.android.synthetic.main.activity_want_withdraw.*

import java.text.SimpleDateFormat
import java.util.Locale

class WantWithdrawActivity : BaseActivity<WithdrawContact.Presenter>(),
    WithdrawContact.View,
    TextWatcher {

    /**
     * Countdown started after a code is sent; it is kept so onDestroy can cancel it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Balance text from the last getWithdrawInfoSuccess, empty until that arrives; it may hold
     * comma separators, which the click handlers strip before parsing.
     */
    private var balance = ""
    /**
     * Amount last read from et_money by a button click; withdrawSuccess passes it on to the result
     * fragment.
     */
    private var mWithdrawalsMoney = "0"
    private var mHelpDialog: AlertDialog? = null

    /**
     * Account kind from the intent extra; "weChat" and "alipay" are the only values the view code
     * branches on.
     */
    internal var type: String = ""
    internal var mWithdrawInfo: WithdrawInfo? = null

    /**
     * True once loaded info shows the current type has no bound account; it starts false, so
     * clicks made before the info loads pass this check.
     */
    private var isNoAccount = false//是否绑定账户
    private val format by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) }
    private var mUserInfo: UserInfoV2? = null

    /**
     * Limits used until info arrives. Read in the order setWithdrawRule passes its arguments, they
     * are rate 0.0, max 10000.0, min 2.0 and daily 10000.0, so the click handlers reject amounts
     * below 2.0.
     */
    private var mWithdrawRule: WithdrawRule? = WithdrawRule(0.0, 10000.0, 2.0, 10000.0)

    override fun getLayoutId(): Int = R.layout.activity_want_withdraw

    override fun createPresenter(): WithdrawContact.Presenter = WithdrawPresenter(this)

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
            .keyboardEnable(true)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .init()
    }

    override fun init(savedInstanceState: Bundle?) {

        type = intent.getStringExtra("type")
        mUserInfo = UserInfoManager.getUserInfo()
        // When the login check returns false, init returns before initView, so no listener is set
        // and no info is requested.
        if (!LoginManager.checkIsLogin(this, mUserInfo)) {//没登录
            return
        }
        initView()
        Presenter?.getWithdrawInfo()
    }

    private fun initView() {
        titleBar.setOnRightClickListener(object : TitleBar.OnTvRightClickListener {
            override fun onTitleBarTvRightClick() {
                MyFragmentUtilsWrapper.addDefaultFromBottom(
                    supportFragmentManager,
                    WithdrawHistoryListFragment.newInstance(),
                    R.id.fl_container
                )
            }
        })
        // Assigning the array replaces any filters set from the layout, leaving only
        // MoneyValueFilter set to two digits.
        et_money.filters = arrayOf(
            MoneyValueFilter().setDigits(2)
        )
        et_money.addTextChangedListener(this)
        // Copies the loaded balance into the amount field as it is, commas included, then drops
        // focus and hides the keyboard.
        tv_want_withdraw_all.setOnClickListener {
            et_money.setText(balance)
            et_money.clearFocus()
            KeyboardUtils.hideSoftInput(et_money)
        }

        tv_bind_or_unbind.setOnClickListener {
            // Ignores clicks until the first info load has set mWithdrawInfo, since the binding
            // flags come from it.
            if (mWithdrawInfo == null) return@setOnClickListener
            when {
                // For WeChat only unbinding is offered; a click while unbound does nothing here.
                type == "weChat" -> {

                    if (mWithdrawInfo!!.isBindWeChat) {//解绑
                        createApplySuccessDialog("weChat", "微信")
                    }
                }
                type == "alipay" -> {
                    if (mWithdrawInfo!!.isBindAlipay) {//解绑
                        createApplySuccessDialog("alipay", "支付宝")
                    } else {//绑定支付宝
                        MyFragmentUtilsWrapper.addDefaultFromBottom(
                            supportFragmentManager,
                            AliBindFragment.newInstance(object : AliBindFragment.OnBindSuccessListener {
                                // Binding success fetches the info again, so the account label,
                                // button text and isNoAccount update.
                                override fun onBindSuccess() {
                                    Presenter?.getWithdrawInfo()
                                }
                            }),
                            R.id.fl_container
                        )
                    }
                }
            }
        }

        // Requests an SMS code only after the amount passes the same checks the withdraw button
        // runs.
        btn_want_withdraw_getCode.setOnClickListener {
            if (!isNoAccount) {
                mWithdrawalsMoney = et_money.text.toString()
                // Example: balance "1,234.50" becomes "1234.50", so an entry of 1500 is rejected
                // as above 1234.5; an entry of 1.5 fails the default 2.0 minimum first.
                var money = balance
                if (balance.contains(",")) {
                    money = balance.replace(",", "")
                }

                if (et_money.text.toString() != "" && et_money.text.toString().toDouble() > 0) {
                    if (mWithdrawalsMoney.toDouble() < mWithdrawRule!!.minWithdrawAmount) {
                        showTip("提现金额不得低于${mWithdrawRule!!.minWithdrawAmount}元")
                        return@setOnClickListener
                    }
                    // An unparsable balance counts as 0.0, so every positive amount is then
                    // rejected as above the balance.
                    if (mWithdrawalsMoney.toDouble() > (money.toDoubleOrNull() ?: 0.0)) {
                        showTip("提现金额不得大于余额")
                        return@setOnClickListener
                    }
                    Presenter?.sendCode4Withdraw(et_money.text.toString())
                } else {
                    showTip("请输入正确金额")
                }
            } else {
                ToastUtils.showToast(this@WantWithdrawActivity, "请先绑定账号")
            }
        }

        // Builds the rule dialog on each click from the current mWithdrawRule; mHelpDialog keeps
        // the last one shown so onDestroy can dismiss it.
        iv_help.setOnClickListener {
            //显示提现规则
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(this@WantWithdrawActivity)
            with(builder) {
                setTitle("提现规则")
                setMessage(
                    StringBuilder()
                        .append("最少提现:¥")
                        .append(PriceUtils.formatPrice(mWithdrawRule?.minWithdrawAmount.toString()))
                        .append(" \n")
                        .append("最大提现:¥")
                        .append(PriceUtils.formatPrice(mWithdrawRule?.maxWithdrawAmount.toString()))
                        .toString()
                )
                setPositiveButton("知道了", null)
                mHelpDialog = show()
            }
        }

        // Repeats the amount checks, then also needs a non-blank code before calling withdraw with
        // the type, the raw amount text and the trimmed code.
        btn_want_withdraw.setOnClickListener {
            if (!isNoAccount) {
                mWithdrawalsMoney = et_money.text.toString()
                var money = balance
                if (balance.contains(",")) {
                    money = balance.replace(",", "")
                }
                if (et_money.text.toString() != "" && et_money.text.toString().toDouble() > 0) {
                    if (mWithdrawalsMoney.toDouble() < mWithdrawRule!!.minWithdrawAmount) {
                        showTip("提现金额不得低于${mWithdrawRule!!.minWithdrawAmount}元")
                        return@setOnClickListener
                    }
                    if (mWithdrawalsMoney.toDouble() > (money.toDoubleOrNull() ?: 0.0)) {
                        showTip("提现金额不得大于余额")
                        return@setOnClickListener
                    }

                    // The emptiness check and the value sent both use the trimmed text.
                    if (tv_want_withdraw_code.text.toString().trim() != "") {
                        Presenter?.withdraw(
                            type,
                            mWithdrawalsMoney,
                            tv_want_withdraw_code.text.toString().trim()
                        )
                    } else {
                        showTip("请输入验证码")
                        return@setOnClickListener
                    }
                } else {
                    showTip("请输入正确金额")
                }
            } else {
                showTip("请先绑定账号")
            }
        }
    }

    /**
     * Shows the result over fl_container with the type, the account label now on screen and the
     * amount from the last withdraw click.
     */
    override fun withdrawSuccess() {
        MyFragmentUtilsWrapper.addDefaultFromBottom(
            supportFragmentManager,
            WithdrawResultFragment.newInstance(type, tv_want_withdraw_name.text.toString(), mWithdrawalsMoney),
            R.id.fl_container
        )
    }

    override fun sendCode4WithdrawSuccess() {
        // Counts down 60000 ms in 1000 ms steps; with 59500 ms left the text reads "已发送(59)"
        // because the division truncates. The button stays disabled until onFinish enables it
        // again with new text.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                btn_want_withdraw_getCode.isEnabled = true
                btn_want_withdraw_getCode.text = "重新获取验证码"
            }

            override fun onTick(millisUntilFinished: Long) {
                btn_want_withdraw_getCode.isEnabled = false
                btn_want_withdraw_getCode.text = "已发送(${millisUntilFinished / 1000})"
            }

        }
        timer?.start()
        showTip("短信已发送，请注意查收")
    }

    private fun setWithdrawRule(info: WithdrawInfo?) {
        // A null info leaves the previous rule in place; otherwise all four limits are replaced
        // together.
        if (info == null) {
            return
        }
        mWithdrawRule =
            WithdrawRule(info.withdrawRate, info.maxWithdrawAmount, info.minWithdrawAmount, info.dayWithdrawAmount)
    }

    override fun getWithdrawInfoSuccess(info: WithdrawInfo?) {
        // A null result is ignored, leaving the balance, rule and binding state as they were.
        if (info == null) {
            return
        }
        mWithdrawInfo = info
        balance = info.balance.toString()

        setWithdrawRule(info)

        tv_want_withdraw_mode.text = "¥$balance"
        // Any type other than the two below leaves the labels and isNoAccount untouched.
        if (type == "weChat") {
            tv_want_withdraw_type.text = "提现至微信"
            img_want_withdraw_type.setImageResource(R.drawable.ic_share_wechat)

            if (info.isBindWeChat) {
                tv_want_withdraw_name.text = info.weChatNickNmae
                tv_bind_or_unbind.text = "解绑"
                isNoAccount = false
            } else {
                isNoAccount = true
                tv_want_withdraw_name.text = "暂未绑定账户"
                tv_bind_or_unbind.text = "绑定"
            }
        } else if (type == "alipay") {
            tv_want_withdraw_type.text = "提现至支付宝"
            img_want_withdraw_type.setImageResource(R.drawable.tixian_zhifubao)

            if (info.isBindAlipay) {
                tv_want_withdraw_name.text = info.alipayAccount
                tv_bind_or_unbind.text = "解绑"
                isNoAccount = false
            } else {
                isNoAccount = true
                tv_want_withdraw_name.text = "暂未绑定账户"
                tv_bind_or_unbind.text = "绑定"
            }
        }
    }

    //解绑确认dialog
    @SuppressLint("InflateParams")
    internal fun createApplySuccessDialog(mode: String, type: String) {
        // mode is the key passed to unBindThird and logged, while the type parameter is only the
        // display name in the message and hides the type field inside this method.
        val view = LayoutInflater.from(this@WantWithdrawActivity).inflate(R.layout.dialog_salary_inquiry, null, false)
        val dialog = AlertDialog.Builder(this@WantWithdrawActivity)
            .setView(view)
            .create()

        view.findViewById<TextView>(R.id.tv_dialog_dialog_salary_inquiry_msg).text = "是否解绑当前${type}账号？"

        view.findViewById<Button>(R.id.btn_dialog_dialog_salary_inquiry_cancel).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<Button>(R.id.btn_dialog_dialog_salary_inquiry_confirm).setOnClickListener {
            //解绑
            LogUtils.d("解绑：$mode")
            // Success comes back through unBindThirdSuccess, which fetches the info again to
            // refresh the labels.
            Presenter?.unBindThird(mode)
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun unBindThirdSuccess() {
        showTip("解绑成功")
        // Fetching again updates isNoAccount, so the withdraw buttons are blocked until an account
        // is bound again.
        Presenter?.getWithdrawInfo()
    }

    override fun bindThirdSuccess() {
        Presenter?.getWithdrawInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        PriceUtils.convertPrice(s.toString())
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onError() {
    }

    /**
     * Cancels the countdown so onTick and onFinish stop touching this activity's button after
     * destruction, and dismisses the help and loading dialogs still attached to the window.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        mHelpDialog?.dismiss()
        LoadingDialog.with(this, false).dismiss()
    }

    override fun dismissLoadingDialog() {
        LoadingDialog.with(this, false).dismiss()
    }

    override fun showLoadingDialog(msg: String?) {
        LoadingDialog.with(this, false).show()
    }

    /**
     * Every tip from the click handlers and the presenter is shown as a toast.
     */
    override fun showTip(msg: String?) {
        ToastUtils.showToast(this, msg)
    }

}
