/*
 * Runs a customer-service chat screen. It takes the stored user, stops unless the login check
 * passes, and otherwise wires the title bar, the message list and the send button. Each sent
 * message is added to the adapter's list right away as a type 1 bean, and then passed to the
 * presenter. The presenter's callbacks add the default-question bean and the reply beans to the
 * end of the same list. The callbacks use the adapter with !!, so they depend on initView having
 * created it.
 */
package com.gb.meltetia.modules.smartCustomer

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PhoneUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.modules.smartCustomer.tipDetail.TipsDetailActivity
import com.gb.meltetia.util.LoginManager
import com.meltetia.commonlibrary.entity.UserInfoV2
import com.meltetia.commonlibrary.util.user.UserInfoManager
import kotlinx.android.synthetic.main.activity_smart_customer_service.*
import java.util.ArrayList

/**
 * 类名       SmartCustomerServiceActivity
 * 功能       智能客服
 */
class SmartCustomerServiceActivity : BaseActivity<SmartCustomerServiceContact.Presenter>(), SmartCustomerServiceContact.View {

    private var adapter: SmartCustomerServiceAdapter? = null
    /**
     * Filled in init; the send handler reads headImg from it with !!, which relies on the login
     * check having passed.
     */
    private var mLoginUserInfo: UserInfoV2? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.keyboardEnable(true).init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_smart_customer_service
    }

    override fun createPresenter(): SmartCustomerServiceContact.Presenter {
        return SmartCustomerServicePresenter(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        this.mLoginUserInfo = UserInfoManager.getUserInfo()

        // When the check fails, initView is skipped, so no adapter, listeners or default-question
        // request are set up.
        if (!LoginManager.checkIsLogin(this, mLoginUserInfo))
            return

        initView()
    }

    private fun initView() {
        titleBar.setOnRightClickListener {
            PhoneUtils.dial("4000000000")
        }

        Presenter.getDefaultQuestionList() //发送默认问题
        rv_smartCustomerService.layoutManager = LinearLayoutManager(this)
        adapter = SmartCustomerServiceAdapter(this)
        rv_smartCustomerService.adapter = adapter

        btn_smartCustomerService_send.setOnClickListener {
            val msg = edt_smartCustomerService_send.text.toString()
            // Only an empty string is rejected; text made only of spaces still passes.
            if (msg.isNotEmpty()) {
                val bean = MessageBean()
                bean.logoUrl = mLoginUserInfo!!.headImg
                // 1: message sent by the user
                bean.type = 1
                bean.replymsg = msg
                adapter!!.datas.add(bean)
                // The new item is always the last one; for example, with three items after the
                // add, it is inserted at index 2.
                adapter!!.notifyItemInserted(adapter!!.datas.size - 1)
                edt_smartCustomerService_send.setText(null)
                rv_smartCustomerService.smoothScrollToPosition(adapter!!.itemCount - 1)

                // The user's bubble is added before the request, so the reply from
                // sendMessageSuccess lands below it.
                Presenter.sendMessage(msg)
            } else {
                showTip("发送的内容不能为空")
            }
        }

        adapter!!.onItemDefaultClick = {
            TipsDetailActivity.start(this, it.id)
        }
    }

    override fun getDefaultQuestionListSuccess(list: List<DefaultQuestion>?) {
        val defaultBean = MessageBean()
        // The bean's type keeps its default of 0, which the adapter draws with the
        // default-question layout.
        defaultBean.defaultList = list as ArrayList<DefaultQuestion>
        adapter!!.datas.add(defaultBean)
        adapter!!.notifyItemInserted(adapter!!.datas.size - 1)
    }

    override fun sendMessageSuccess(content: String?) {
        val bean = MessageBean()
        // If content is null, toString() gives the text "null", which is then shown.
        bean.replymsg = content.toString()
        // 2: reply from the service
        bean.type = 2
        adapter!!.datas.add(bean)
        adapter!!.notifyItemInserted(adapter!!.datas.size - 1)
        rv_smartCustomerService.smoothScrollToPosition(adapter!!.itemCount - 1)
    }

}
