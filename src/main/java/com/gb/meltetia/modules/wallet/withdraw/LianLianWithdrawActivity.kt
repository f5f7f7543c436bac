/*
 * Runs a wallet withdrawal screen. On start it subscribes to bus events and asks two presenters,
 * one for random and encryption parameters and one for wallet info, then fills the form when their
 * callbacks arrive. A withdraw can only be sent after getRandomResultSuccess has stored
 * mRandomResultInfo, because its random_key goes out with the password ciphertext. setData stores
 * the wallet info that the withdraw-all button, the fee label and the work-point switch read,
 * while the card popup and the bus event overwrite mCurrentChooseBankNo. onDestroy cancels the
 * keyboard timer, detaches the random presenter, closes any open dialogs and unsubscribes from the
 * bus.
 */
package com.gb.meltetia.modules.wallet.withdraw

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.accountApply.RandomResultInfo
import com.gb.meltetia.modules.myBankCard.Item
import com.gb.meltetia.modules.wallet.common.RandomResultContact
import com.gb.meltetia.modules.wallet.common.RandomResultPresenter
import com.gb.meltetia.modules.wallet.walletMaintenance.ForgotPayPwdApplyActivity
import com.gb.meltetia.modules.wallet.withdraw.withdrawHistory.LianLianWithdrawHistoryActivity
import com.gb.meltetia.util.showBankLastFourNumber
import com.gb.meltetia.util.filter.MoneyValueFilter
import com.meltetia.commonlibrary.util.MzpDetector
import com.meltetia.commonlibrary.util.PriceUtils
import com.meltetia.commonlibrary.view.InfoInputView
import com.meltetia.commonlibrary.view.TitleBar
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import com.lxj.xpopup.XPopup
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.lianlian_withdraw_activity.*

class LianLianWithdrawActivity : BaseActivity<LianLianWithdrawContact.Presenter>(), LianLianWithdrawContact.View,
    RandomResultContact.View {

  // Lazy, so the presenter is built on its first use in init, once the activity exists; it reports
  // back through getRandomResultSuccess.
  private val mRandomResultPresenter: RandomResultPresenter by lazy {
    RandomResultPresenter(this)
  }

  override fun initImmersionBar() {
    super.initImmersionBar()
    // keyboardEnable lets the immersion bar adjust the layout when the soft keyboard opens over
    // the amount and password fields.
    mImmersionBar.keyboardEnable(true).init()
  }

  companion object {
    init {
      // Loads the native library once, when the class is first used, before any instance builds
      // its views.
      System.loadLibrary("PassGuard")
    }

    fun start(context: Context) {
      val intent = Intent(context, LianLianWithdrawActivity::class.java)
      context.startActivity(intent)
    }
  }

  override fun createPresenter(): LianLianWithdrawContact.Presenter {
    return LianLianWithdrawPresenter(this)
  }

  override fun getLayoutId(): Int {
    return R.layout.lianlian_withdraw_activity
  }

  private var mWithdrawInfo: LianLianWithdrawInfo? = null

  // Linked account number of the chosen card. It is set by setData, by a popup choice and by the
  // bus event, and passed to the popup to mark the current selection.
  var mCurrentChooseBankNo = ""
  // Stays 0.0 until setData runs; withdraw-all is ignored before then through the null
  // mWithdrawInfo check.
  private var mBalance = 0.0
  private var mRandomResultInfo: RandomResultInfo? = null
  private var mDisposable: Disposable? = null
  override fun init(savedInstanceState: Bundle?) {
    // Needed for onHandBankCardSelectEvent to receive events, and paired with unregister in
    // onDestroy.
    RxBus.getDefault()
        .register(this@LianLianWithdrawActivity)
    initView()
    // The two requests are started one after the other with no chaining, so their callbacks may
    // arrive in either order.
    mRandomResultPresenter.getRandom()
    Presenter.getWalletInfo()
  }

  private fun initView() {
    mMzpDetector = MzpDetector(tv_withdraw).watch(et_money)
        .watch(llPwd.getPassGuardEdit())

    titleBar.setOnRightClickListener(object : TitleBar.OnTvRightClickListener {
      override fun onTitleBarTvRightClick() {
        LianLianWithdrawHistoryActivity.start(this@LianLianWithdrawActivity)
      }
    })
    // Limits typed amounts to two decimal places, matching the two-decimal formatting used for
    // every amount shown.
    et_money.filters = arrayOf<InputFilter>(MoneyValueFilter().setDigits(2))

    et_money.requestFocus()

    // Waits 200 ms before showing the keyboard for the focused amount field; the disposable is
    // kept so onDestroy can cancel a timer that has not fired yet.
    mDisposable = Observable.timer(200, TimeUnit.MILLISECONDS)
        .compose(RxSchedulers.compose())
        .subscribe(object : Consumer<Long> {
          override fun accept(t: Long) {
            KeyboardUtils.showSoftInput(et_money)
          }

        })

    setBankChooseListener()

    setAllWithdrawListener()

    tv_withdraw.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // Until the random info arrives the password box has no parameters, so a click is silently
        // ignored.
        if (mRandomResultInfo == null) {
          return
        }
        // The amount goes as raw text, and the work-point choice is the switch state at the moment
        // of the click.
        Presenter.withdraw(
            et_money.text.toString(), llPwd.getRsaaesCiphertext()!!, mRandomResultInfo!!.random_key,
            sv_user_workpoint.isChecked
        )
      }
    })
  }

  var mBankCardChoosePop: BankCardChoosePop? = null
  private fun setBankChooseListener() {
    iiv_bank.setOnForegroundForClickListener(object : InfoInputView.OnForegroundForClickListener {
      override fun onForegroundForClick() {
        // Hides the keyboard before the popup opens so it does not cover the card list.
        KeyboardUtils.hideSoftInput(this@LianLianWithdrawActivity)
        mBankCardChoosePop = XPopup.Builder(this@LianLianWithdrawActivity)
            .asCustom(BankCardChoosePop(this@LianLianWithdrawActivity, object : BankCardChoosePop.OnBankChooseListener {
              override fun onBankChoose(item: Item) {
                mCurrentChooseBankNo = item.linked_acctno
                iiv_bank.setRightText(
                    SpanUtils().append("(尾号")
                        .append(item.linked_acctno.showBankLastFourNumber())
                        .append(")")
                        .create()
                )
              }
            }))
            .show() as BankCardChoosePop
        // Runs after show so the popup marks whichever card is currently chosen.
        mBankCardChoosePop!!.setCurrentSelect(mCurrentChooseBankNo)
      }
    })
  }

  private fun setAllWithdrawListener() {
    tv_want_withdraw_all.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        if (mWithdrawInfo == null) {
          return
        }
        // Caps the filled amount. For example, balance 500.0 with max 300.0 fills 300.00, and
        // balance 120.0 fills 120.00.
        if (mBalance > mWithdrawInfo!!.maxWithdrawAmount) { //超过最大提现金额
          setWithdrawMoney(mWithdrawInfo!!.maxWithdrawAmount.toString())
        } else {
          setWithdrawMoney(mBalance.toString())
        }
      }
    })
  }

  private fun setWithdrawMoney(withdraw: String) {
    et_money.setText(PriceUtils.formatWith2Decimal(withdraw))
  }

  // An empty field counts as 0.0 instead of being passed to the parser.
  private fun getCurrentWithdrawMonty(): Double {
    val moneyStr = et_money.text.toString()
    if (TextUtils.isEmpty(moneyStr)) {
      return 0.0
    }
    return PriceUtils.convertPriceWith2Decimal(moneyStr)
  }

  @RxSubscribe(observeOnThread = EventThread.MAIN)
  fun onHandBankCardSelectEvent(event: OnHandBankCardSelectEvent) {
    // Events with no card info are ignored. The displayed bank and mCurrentChooseBankNo both
    // follow the selected card.
    if (event.bankCardInfo != null) {
      mCurrentChooseBankNo = event.bankCardInfo.linked_acctno
      iiv_bank.setText(event.bankCardInfo.bankName)
      iiv_bank.setRightText(
          SpanUtils()
              .append("(尾号")
              .append(event.bankCardInfo.linked_acctno.showBankLastFourNumber())
              .append(")")
              .create()
      )
    }
  }

  override fun getWalletInfoSuccess(info: LianLianWithdrawInfo) {
    setData(info)
  }

  override fun getRandomResultSuccess(randomResultInfo: RandomResultInfo) {
    this.mRandomResultInfo = randomResultInfo
    // Passes the license, random value and RSA public content to the password box, along with
    // ll_container.
    llPwd.initParams(
        randomResultInfo.license,
        randomResultInfo.random_value,
        randomResultInfo.rsa_public_content,
        ll_container
    )
  }

  private fun setData(info: LianLianWithdrawInfo?) {
    if (info == null) {
      return
    }
    this.mWithdrawInfo = info
    // Fresh wallet info resets the chosen card to the one it names, replacing any earlier pick.
    this.mCurrentChooseBankNo = info.bankNo
    iiv_bank.setText(info.bankName)
    iiv_bank.setRightText(
        SpanUtils().append("(尾号")
            .append(info.bankNo.showBankLastFourNumber())
            .append(")")
            .create()
    )
    mBalance = info.aviAmount
    tv_balance.text = SpanUtils()
        .append("钱包可用余额 ¥ ")
        .append(PriceUtils.formatWith2Decimal(mBalance.toString()))
        .create()
    // The minimum-withdrawal note is blank when the balance is zero or negative, and the
    // withdraw-all button is hidden in the same case.
    tv_minimum_withdrawal.text = if (info.aviAmount <= 0) {
      ""
    } else {
      SpanUtils()
          .append("，最低提现 ¥ ").append(PriceUtils.formatWith2Decimal(info.minWithdrawAmount.toString()))
          .create()
    }

    tv_want_withdraw_all.visibility = if (info.aviAmount > 0) {
      View.VISIBLE
    } else {
      View.GONE
    }

    // The full fee is shown first; the work-point switch may later replace it with 0.
    tv_handling_fee.text = String.format("¥%s", PriceUtils.formatWith2Decimal(info.serviceAmount.toString()))
    if (info.withdrawRate > 0) {
      ll_use_workpoint.visibility = View.VISIBLE
      tv_workpoint.text = String.format("使用%s工分抵扣", PriceUtils.convertPriceSmart(info.withdrawRate.toString()))

      // Work points can only cover the fee when score / 100 is at least the fee amount
      sv_user_workpoint.setOnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
          // For example, score 500 gives 5, which covers a fee of 5.0 but not 6.0.
          if (info.score / 100 >= info.serviceAmount) {
            tv_handling_fee.text = String.format("¥%s", PriceUtils.formatWith2Decimal(0.toString()))
          } else {
            showTip("可用工分不足，不能抵扣提现手续费")
            // Unchecking fires this listener again with isChecked false, which restores the full
            // fee text.
            sv_user_workpoint.isChecked = false
          }
        } else {
          tv_handling_fee.text = String.format("¥%s", PriceUtils.formatWith2Decimal(info.serviceAmount.toString()))
        }

      }

    } else {
      ll_use_workpoint.visibility = View.GONE
    }

    // Assigning flags replaces every existing paint flag with underline alone, so anti-aliasing is
    // switched back on next.
    tv_forget_pay_pwd.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    tv_forget_pay_pwd.paint.isAntiAlias = true

    tv_forget_pay_pwd.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        ForgotPayPwdApplyActivity.start(this@LianLianWithdrawActivity)
      }
    })
  }

  private var mMzpDetector: MzpDetector? = null

  override fun withdrawSuccess() {
    // Opens the success screen and closes this form, so pressing back does not return to it.
    LianLinaWithdrawSuccessActivity.start(this@LianLianWithdrawActivity)
    finish()
  }

  private var mTipDialog: TipConfirmDialog? = null
  override fun withdrawFailed(msg: String) {
    // Each failure builds a new dialog; only the latest is kept, so only that one is dismissed in
    // onDestroy.
    mTipDialog = TipConfirmDialog(this)
        .setDialogMessage(msg)
        .showCancelButton(false)
        .setConfirmText("好的")
        .build()
        .showDialog()
  }

  override fun onDestroy() {
    super.onDestroy()
    if (mDisposable != null) {
      mDisposable!!.dispose()
    }

    // Detaching the random presenter stops its callbacks from reaching a destroyed activity.
    mRandomResultPresenter.detach()

    // Dismissing open popups here keeps them from outliving the activity's window.
    if (mBankCardChoosePop != null) {
      mBankCardChoosePop!!.dismiss()
    }
    if (mTipDialog != null) {
      mTipDialog!!.dismiss()
    }
    RxBus.getDefault()
        .unregister(this@LianLianWithdrawActivity)
  }
}
