/*
 * Shows the about-us screen. On init it asks the presenter for the about-us data, shows the app
 * version name and builds two clickable labels in tvPro that open web pages. The presenter later
 * calls getAboutUsSuccess, and setData then fills the company, remark, phone and website views and
 * binds their tap handlers.
 */
package com.gb.meltetia.main.mine.setting.aboutUs

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.web.X5WebActivity
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseActivity<AboutUsContact.Presenter>(), AboutUsContact.View {

    // Binds the presenter to this activity, so its result comes back through getAboutUsSuccess.
    override fun createPresenter(): AboutUsContact.Presenter {
        return AboutUsPresenter(this)
    }
    override fun init(savedInstanceState: Bundle?) {
        // Only starts the load. The data views are filled later in getAboutUsSuccess, not here.
        Presenter.getAboutUs()
        tv_about_us_ver.text = AppUtils.getAppVersionName()

        // SpanUtils applies each setClickSpan to the text appended just before it, so the first
        // link also covers the " | " separator.
        SpanUtils.with(tvPro)
                .append("工务园用户协议 | ")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        X5WebActivity.start(this@AboutUsActivity, "https://api.app.example/Content/apph5/app/xieyi2.html", false)
                    }

                    // Overriding this replaces the default link look with blue text on a white
                    // background and no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#0C91F6")
                        ds.bgColor = Color.WHITE
                        ds.isUnderlineText = false
                    }
                })
                .append("隐私条款")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        X5WebActivity.start(this@AboutUsActivity, "https://org.app.example/Content/apph5/app/private.html", false)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#0C91F6")
                        ds.bgColor = Color.WHITE
                        ds.isUnderlineText = false
                    }
                })
                .create()
    }

    override fun getAboutUsSuccess(info: AboutUsData) {
        setData(info)
    }

    private fun setData(info: AboutUsData) {
        // The company name is shown with a fixed suffix.
        tv_about_us_shopName.text = "${info.companyName}介绍"
        tv_about_us_Remark.text = info.remark


        tv_about_us_Telphone.text = info.telphone
        tv_about_us_WebSite.text = info.webSite


        // These listeners capture this call's info, and a later setData replaces them. An empty
        // phone number does nothing on tap.
        tv_about_us_Telphone.setOnClickListener {
            if (info.telphone.isNotEmpty()) {
                PhoneUtils.dial(info.telphone)
            }
        }

        tv_about_us_WebSite.setOnClickListener {
            if (info.webSite.isNotEmpty()) {
                val uri = if (info.webSite.startsWith("http")) {
                    info.webSite
                } else {
                    "http://${info.webSite}"
                }
                X5WebActivity.start(this@AboutUsActivity, uri)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }


}
