/*
 * Shows a centered consent dialog whose message embeds two tappable titles that open web pages in
 * X5WebActivity, and reports the user's choice through OnAgreementListener. Either constructor
 * registers the popup with the hosting AppCompatActivity's lifecycle, so the activity's ON_DESTROY
 * event calls dismiss. onCreate builds the styled message with SpanUtils and wires the two
 * buttons. Confirm dismisses before notifying, while cancel only notifies and leaves closing to
 * the listener.
 */
package com.gb.meltetia.splash

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.web.X5WebActivity
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class AgreementPopup : CenterPopupView, LifecycleObserver {
    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * The listener is stored after init. With the one-argument constructor it stays null, and the
     * buttons then do nothing beyond the confirm button's dismiss.
     */
    constructor(context: Context, listener: OnAgreementListener) : super(context) {
        init(context)
        mListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_agreement
    }

    /**
     * Only an AppCompatActivity context is observed. With any other context the popup is not
     * dismissed automatically when its host is destroyed.
     */
    private fun init(context: Context) {
        if (context is AppCompatActivity) {
            (context as AppCompatActivity).lifecycle.addObserver(this)
        }
    }

    private val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            X5WebActivity.start(context, "https://api.app-host.example/Content/h5/app/xieyi2.html", false)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(context, R.color.colorPrimary)
            ds.bgColor = Color.WHITE
            ds.isUnderlineText = false
        }
    }

    override fun onCreate() {
        super.onCreate()
        // SpanUtils applies each setClickSpan to the segment appended just before it, so only the
        // two bracketed titles become links. create() then writes the built text into tv_message.
        SpanUtils.with(findViewById(R.id.tv_message))
            .append(
                """　　请你务必审慎阅读、充分理解“用户协议”及“隐私政策”各条款，包含但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集您的设备信息、位置信息及操作日志等个人信息。你可阅读"""
            )
            .append("《工务园用户协议》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    X5WebActivity.start(context, "https://api.app-host.example/Content/h5/app/xieyi2.html", false)
                }

                // Links are drawn in the primary color on white with no underline, overriding
                // ClickableSpan's default link style.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.colorPrimary)
                    ds.bgColor = Color.WHITE
                    ds.isUnderlineText = false
                }
            })
            .append("和")
            .append("《隐私政策》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    X5WebActivity.start(context, "https://org.app-host.example/Content/h5/app/private.html", false)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.colorPrimary)
                    ds.bgColor = Color.WHITE
                    ds.isUnderlineText = false
                }
            })
            .append("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。")
            .create()


        // Cancel does not dismiss the popup; the listener must close it or act otherwise.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { mListener?.onCancel() }
        // Dismissing first means the popup is already closing when onConfirm runs.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            mListener?.onConfirm()
        }
    }


    // Also dismissed when the hosting activity is destroyed
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Every call goes through a safe call, so a missing listener is tolerated.
     */
    private var mListener: OnAgreementListener? = null

    interface OnAgreementListener {
        fun onCancel()
        fun onConfirm()
    }

}
