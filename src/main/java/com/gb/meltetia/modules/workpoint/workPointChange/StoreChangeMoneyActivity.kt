/*
 * Converts a store's remaining work points into money. Two presenters run side by side. On init, a
 * separately created WorkPointPresenter fetches the balance, which sets the score cap and fills
 * the balance line. The button checks the typed amount against that cap before the activity's own
 * presenter calls change. On success, the balance is fetched again, the input is cleared, a toast
 * is shown and the screen closes. The WorkPointPresenter is detached in onDestroy.
 */
package com.gb.meltetia.modules.workpoint.workPointChange

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.modules.workpoint.WorkPointContact
import com.gb.meltetia.modules.workpoint.WorkPointPageData
import com.gb.meltetia.modules.workpoint.WorkPointPresenter
import com.meltetia.commonlibrary.util.PriceUtils
import com.meltetia.commonlibrary.util.ToastUtils
import com.meltetia.commonlibrary.util.user.UserInfoManager

class StoreChangeMoneyActivity : BaseActivity<StoreChangeMoneyContact.Presenter>(),
    StoreChangeMoneyContact.View, WorkPointContact.View {

    private var mWorkPointPresenter: WorkPointPresenter? = null
    /**
     * Upper bound for the input. Until getPageDataSuccess arrives it stays 0.0, so any positive
     * amount is rejected.
     */
    private var score: Double = 0.0
    private var shopId: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_store_change_money
    }

    override fun createPresenter(): StoreChangeMoneyContact.Presenter =
        StoreChangeMoneyPresenter(this)


    override fun init(savedInstanceState: Bundle?) {
        mWorkPointPresenter = WorkPointPresenter(this)
        mWorkPointPresenter?.getPageData()
        initView()
    }

    private fun initView() {
        shopId = UserInfoManager.getUserNo()
        findViewById<Button>(R.id.btn_storeChangeMoney_consumer).setOnClickListener {
            // Worked example: with score 12.5, an input of "12.5" is sent, while "13" or "abc"
            // shows the tip instead.
            val money = findViewById<EditText>(R.id.edt_storeChangeMoney_money).text.toString().trim()
            // Only amounts that parse as a number and do not exceed the remaining points are accepted
            if (money.isNotEmpty() && money.toDoubleOrNull()?.let { it <= score } == true) {
                Presenter.change(money)
            } else {
                showTip("请输入正确的工分")
            }
        }
    }

    override fun getPageDataSuccess(pageData: WorkPointPageData?) {
        pageData?.run {
            // The cap uses the value returned by convertPriceWith2Decimal, while the text below
            // shows pageData.score as received.
            this@StoreChangeMoneyActivity.score = PriceUtils.convertPriceWith2Decimal(pageData.score)
            findViewById<TextView>(R.id.tv_storeChangeMoney_score).text =
                SpanUtils().append("剩余工分:")
                    .append(pageData.score).setForegroundColor(resources.getColor(R.color.colorPrimary))
                    .append(" 等于 ").append(pageData.rmb).setForegroundColor(
                        resources.getColor(R.color.colorPrimary)
                    )
                    .append("元").create()
        }
    }

    override fun changeSuccess() {
        mWorkPointPresenter?.getPageData()
        findViewById<EditText>(R.id.edt_storeChangeMoney_money).setText(null)
        ToastUtils.showToast(this,"转换成功")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This presenter is created in init rather than through createPresenter, so it has to be
        // detached here by hand.
        mWorkPointPresenter?.detach()
    }
}
