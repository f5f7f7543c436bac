/*
 * Shows a single tip: start() puts the tip id into the launching intent under "id", init() reads
 * it back and asks the presenter for the details, and the success callback fills the title and
 * loads the HTML body into a WebView. When the callback delivers null, the views are left
 * untouched.
 */
package com.gb.meltetia.modules.smartCustomer.tipDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.modules.smartCustomer.DefaultQuestion

class TipsDetailActivity : BaseActivity<TipsDetailContact.Presenter>(), TipsDetailContact.View {

    companion object {
        fun start(context: Context, tipId: String) {
            val intent = Intent(context, TipsDetailActivity::class.java)
            intent.putExtra("id", tipId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_hpedetail

    override fun createPresenter(): TipsDetailContact.Presenter = TipsDetailPresenter(this)

    override fun getTipDetailsSuccess(tips: DefaultQuestion?) {
        if (tips != null) setData(tips)
    }

    override fun init(savedInstanceState: Bundle?) {
        val stringExtra = intent.getStringExtra("id")
        LogUtils.dTag(::getTipDetailsSuccess.name, stringExtra)
        Presenter.getTipDetails(stringExtra)
    }

    private fun setData(data: DefaultQuestion) {
        findViewById<TextView>(R.id.tv_hpe_detail_question).text = data.title
        findViewById<WebView>(R.id.web_hpe_detail_answer).settings.defaultTextEncodingName = "utf-8"
        // The body is loaded as HTML with a fixed base URL, so relative links and resources in the
        // tip resolve against that host. UTF-8 is set both as the WebView default and as the
        // encoding of this call.
        findViewById<WebView>(R.id.web_hpe_detail_answer).loadDataWithBaseURL(
            "https://api.app.example", data.content, "text/html", "utf-8", null
        )
    }
}
