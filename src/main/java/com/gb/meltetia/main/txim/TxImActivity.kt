/*
 * Chat screen for one conversation, passed in the intent as a ChatInfo. init styles the status
 * bar, sets up the chat layout with that ChatInfo, and only then may send an optional custom
 * message. Custom messages are drawn as job cards listing flag chips. When the IM SDK reports a
 * logged-out state, the chat is hidden and a reset row is shown instead; tapping it fetches a user
 * signature through the presenter. On success the signature is saved and a login call is made
 * whose callback shows the chat again.
 */
package com.gb.meltetia.main.txim

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.commonUI.userinfo.UserSigContact
import com.gb.meltetia.commonUI.userinfo.UserSigPresenter
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.jobdetails.JobDetailsActivity
import com.meltetia.commonlibrary.entity.UserSigInfo
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.TitleBar
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil

class TxImActivity : BaseActivity<BasePresenter>(), UserSigContact.View {

    /**
     * Assigned in init and used again in onDestroy, so init must run before the activity is
     * destroyed.
     */
    private lateinit var mChatLayout: ChatLayout

    /**
     * Created lazily, so the presenter is only built when the reset row is tapped.
     */
    private val mUserSigPresenter: UserSigPresenter by lazy { UserSigPresenter(this, this) }

    override fun getLayoutId() = R.layout.txim_activity

    override fun init(savedInstanceState: Bundle?) {
        setStatus()
        mChatLayout = findViewById(R.id.chat_layout)
        val titleBar = mChatLayout.findViewById<TitleBarLayout>(R.id.chat_title_bar)
        titleBar.setTitle(
            resources.getString(R.string.conversation_title),
            ITitleBarLayout.POSITION.MIDDLE
        )
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"))
        titleBar.visibility = View.GONE
        mChatLayout.initDefault()
        // start always supplies this extra; an intent without it makes the cast throw.
        var chatInfo = intent.getSerializableExtra("chatInfo") as ChatInfo
        findViewById<TitleBar>(R.id.titleBar).setTitle(chatInfo.chatName)
        // The chat info must be set before sendMessage below, since the message goes to this
        // conversation.
        mChatLayout.setChatInfo(chatInfo)
        mChatLayout.messageLayout.setOnCustomMessageDrawListener(CustomMessageDraw(this))
        // start defaults jumpData to null, so a custom message is sent only when a caller passes
        // one. It is not sent again when this activity is recreated from saved state.
        val jumpData = intent.getStringExtra("jumpData")
        if (jumpData != null && savedInstanceState == null) {
            val customMessage: MessageInfo = MessageInfoUtil.buildCustomMessage(jumpData)
            mChatLayout.sendMessage(customMessage, false)
        }
        // The login state is checked once, here; the reset row only gets a click listener when the
        // SDK is logged out at creation.
        if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            findViewById<LinearLayout>(R.id.llReset).visibility = View.VISIBLE
            findViewById<ChatLayout>(R.id.chat_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llReset).setOnClickListener {
                mUserSigPresenter.getUserSig()
            }
        }
        findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener {
            TipConfirmDialog(this)
                .setDialogMessage("确定举报该用户吗？")
                .showCancelButton(true)
                .setOnConfirmListener {
                    showTip("举报成功")
                }
                .build()
                .showDialog()
        }
    }

    override fun isImmersionBarEnabled() = false

    override fun getUserSigFail() {

    }

    /**
     * Saves the fetched signature, then passes it to the login call; the lambda it passes swaps
     * the reset row back out for the chat layout.
     */
    override fun getUserSigSuccess(data: UserSigInfo) {
        UserInfoManager.saveUserSig(data)
        TUIKitHelper.INSTANCE.login(data.UserSig) {
            findViewById<LinearLayout>(R.id.llReset).visibility = View.GONE
            findViewById<ChatLayout>(R.id.chat_layout).visibility = View.VISIBLE
        }
    }

    /**
     * Builds the view for each message; non-custom elements return early, before any view is
     * added.
     */
    private class CustomMessageDraw(val context: Context) : IOnCustomMessageDrawListener {
        override fun onDraw(parent: ICustomMessageViewGroup, info: MessageInfo) {
            val customElem = info.timMessage.customElem
            if (info.timMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return
            }
            // Any exception while parsing the JSON or building the view is caught, so no card is
            // added for that message.
            try {
                val customInfo = Gson().fromJson(
                    String(customElem.data),
                    ImCustomMessageInfo::class.java
                )
                val customView = LayoutInflater.from(context)
                    .inflate(R.layout.txim_custom_mes, null, false)
                // The card is 70% of the screen width; on a 1080 px screen that is 756 px.
                customView.layoutParams = LinearLayout.LayoutParams(
                    (ScreenUtils.getScreenWidth() * 0.7).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                customView.findViewById<TextView>(R.id.tvTitle).text = customInfo.title
                customView.findViewById<TextView>(R.id.tvPrice).text = customInfo.unitPrice
                // Benefits are copied into a new mutable list, so inserting the head-count chip
                // leaves the parsed object unchanged; a null list becomes empty.
                val flagList = customInfo.benefits?.toMutableList() ?: mutableListOf()
                // For example, with peopleNum "3" the chip "招3人" is placed at index 0, ahead of
                // all benefits.
                if (!TextUtils.isEmpty(customInfo.peopleNum)) {
                    flagList.add(0, "招${customInfo.peopleNum!!}人")
                }
                customView.findViewById<RecyclerView>(R.id.rvFlag).adapter = FlagAdapter(flagList)
                customView.setOnClickListener {
                    JobDetailsActivity.start(context, customInfo.jobID, customInfo.publisherId)
                }
                parent.addMessageContentView(customView)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Renders each flag string as one chip in the card's RecyclerView.
     */
    class FlagAdapter(items: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.custom_mess_flag_item, items) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val itemView = helper.itemView
            // Only chips after the first get a dp_5 left margin, so the first chip sits flush and
            // later chips are spaced apart.
            if (helper.adapterPosition > 0) {
                itemView.findViewById<TextView>(R.id.tvFlag).apply {
                    (layoutParams as ConstraintLayout.LayoutParams).setMargins(
                        itemView.context.resources.getDimensionPixelSize(R.dimen.dp_5), 0, 0, 0
                    )
                }
            }
            itemView.findViewById<TextView>(R.id.tvFlag).setBackgroundColor(Color.parseColor("#f5f5f5"))
            itemView.findViewById<TextView>(R.id.tvFlag).text = item
        }
    }

    private fun setStatus() {
        // API 23 (M) is the first level with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so older devices
        // keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.parseColor("#ffffff")

            val decorView = window.decorView
            // 设置为浅色模式，即黑色文字
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super, and it ends the chat session opened in init for this layout.
        mChatLayout.exitChat()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, chatInfo: ChatInfo, jumpData: String? = null) {
            val intent = Intent(context, TxImActivity::class.java).apply {
                putExtra("chatInfo", chatInfo)
                putExtra("jumpData", jumpData)
                // If this activity is already in the task, FLAG_ACTIVITY_CLEAR_TOP clears the
                // activities above it. Under the standard launch mode, the existing instance is
                // also recreated, so init reads the new extras.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
        }
    }
}
