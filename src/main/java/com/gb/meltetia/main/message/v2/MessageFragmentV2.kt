/*
 * Shows the message screen: a title bar, a scrolling headline ticker, entries to system and
 * enterprise notices, and a conversation list that opens a chat. On setup it requests IM user info
 * for the current user number. On first visibility it asks the fragment's presenter for headlines,
 * and every visibility refreshes user states through a second, lazily built presenter. Headline
 * results come back through getHeadLinesListSuccess and fill the ticker. The ticker pauses and
 * resumes with the fragment, and both extra presenters are detached in onDestroy.
 */
package com.gb.meltetia.main.message.v2

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.gb.meltetia.R
import com.gb.meltetia.commonUI.userinfo.UserSigContact
import com.gb.meltetia.commonUI.userinfo.UserSigPresenter
import com.gb.meltetia.commonUI.userinfo.basic.UserStates
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesContact
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesPresenter
import com.gb.meltetia.framework.BaseFragment
import com.gb.meltetia.main.message.HeadLineData
import com.gb.meltetia.main.message.MessageContact
import com.gb.meltetia.main.message.MessagePresenter
import com.gb.meltetia.main.message.enterpriseMessage.EnterpriseMessageActivity
import com.gb.meltetia.main.message.systemMessage.SystemMessageActivity
import com.gb.meltetia.main.message.systemMessage.gwyHeadLine.GwyHeadLineActivity
import com.gb.meltetia.main.txim.TxImActivity
import com.meltetia.commonlibrary.entity.UserSigInfo
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.TitleBar
import com.sunfusheng.marqueeview.MarqueeView
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

/**
 *  @desc : 消息
 */
class MessageFragmentV2 : BaseFragment<MessageContact.Presenter>(), MessageContact.View,
    UserStatesContact.View,
    ConversationListLayout.OnItemClickListener,UserSigContact.View {

    companion object {
        @JvmStatic
        fun newInstance(): MessageFragmentV2 {
            val fragment = MessageFragmentV2()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Built on first use. onDestroy calls detach on it, so it is created there if no earlier
     * visibility call did so.
     */
    private val mUserStatesPresenter by lazy {
        UserStatesPresenter(this)
    }

    private val mUserSigPresenter by lazy {
        UserSigPresenter(this, mContext)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setImmersionBar()
    }

    /**
     * requireView throws if the fragment has no view yet, so this must run only after the layout
     * is inflated.
     */
    private fun setImmersionBar() {
        val titleBar = requireView().findViewById<TitleBar>(R.id.titleBar)
        mImmersionBar
            .titleBar(titleBar)
    }

    override fun getLayoutId(): Int {
        return R.layout.message_fragment_v2
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        val userNo = UserInfoManager.getUserNo()
        // The outcome arrives in getUserSigSuccess or getUserSigFail, both of which are empty
        // here.
        mUserSigPresenter.getImUserInfo(userNo)
        requireView().findViewById<ConstraintLayout>(R.id.clSystemNotify).setOnClickListener {
            SystemMessageActivity.start(mContext)
        }

        requireView().findViewById<ConstraintLayout>(R.id.clEnpriceNofity).setOnClickListener {
            EnterpriseMessageActivity.start(mContext)
        }
        requireView().findViewById<ConversationListLayout>(R.id.conversation_list).setOnItemClickListener(this)
    }



    override fun createPresenter(): MessagePresenter {
       return MessagePresenter(this)
    }



    override fun getUserStatesSuccess(userStates: UserStates?) {

    }

    override fun getHeadLinesListSuccess(headLineData: MutableList<HeadLineData>?, hasNext: Boolean) {
        setHeadLine(headLineData)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        switchStatusBarFont(true)
        mUserStatesPresenter.getUserStates()
    }


    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        switchStatusBarFont(true)
        // Only the first visibility requests headlines, with arguments 1 and 20. Later visits keep
        // whatever the ticker already shows.
        Presenter.getHeadLinesList(1,20)
        mUserStatesPresenter.getUserStates()
    }

    override fun onPause() {
        super.onPause()
        // Halts the ticker while the fragment is paused; onResume restarts it.
        requireView().findViewById<MarqueeView>(R.id.marqueeView)?.stopFlipping()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<MarqueeView>(R.id.marqueeView)?.startFlipping()
    }

    /**
     * 设置头条
     */
    private fun setHeadLine(hotLine: List<HeadLineData>?) {
        // A non-empty list fills the ticker only when it holds no notices yet, so results after
        // the first fill are ignored. For example, three headlines become three titles cycled in
        // order.
        if (hotLine?.isNotEmpty()==true) {
            val view = requireView().findViewById<MarqueeView>(R.id.marqueeView)
            if(view.notices.size == 0){
                val list = arrayListOf<String>()
                for (i in 0 until hotLine.size){
                    list.add(hotLine[i].title)
                }
                requireView().findViewById<MarqueeView>(R.id.marqueeView).startWithList(list)
                // Every item opens the same headline screen; the clicked position is not used.
                requireView().findViewById<MarqueeView>(R.id.marqueeView).setOnItemClickListener { position, textView ->
                    GwyHeadLineActivity.start(mContext)
                }
            }

        } else {
            // A null or empty result skips the existing-notices check and starts the ticker with a
            // single placeholder line.
            val list = arrayListOf<String>()
            list.add("暂无头条")
            requireView().findViewById<MarqueeView>(R.id.marqueeView).startWithList(list)
        }
    }

    override fun getUserSigSuccess(data: UserSigInfo) {
    }

    override fun getUserSigFail() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the two lazily built presenters are detached here.
        mUserStatesPresenter.detach()
        mUserSigPresenter.detach()
    }

    override fun onItemClick(view: View?, position: Int, messageInfo: ConversationInfo?) {
        val info = ChatInfo()
        // A null item does nothing; otherwise its id and title become the chat's id and name
        // before the chat screen opens.
        messageInfo?.let {
            // conversation type: one-to-one chat
            info.type = 1
            info.id = messageInfo.id
            info.chatName = messageInfo.title
            TxImActivity.start(mContext, info)
        }
    }

}
