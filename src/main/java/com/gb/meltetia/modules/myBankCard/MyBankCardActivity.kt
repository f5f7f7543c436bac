/*
 * Lists the user's linked bank cards and lets them add a card, set the salary card or start
 * unbinding. In select mode it hands the salary card back to the caller. Every onResume asks the
 * presenter for the list, and loadData then builds a new adapter with the main card moved to the
 * top. Setting a main card goes through a confirm dialog to the presenter, and its success
 * callback reloads the list. Adding is refused at two or more cards, and unbinding is refused
 * below two.
 */
package com.gb.meltetia.modules.myBankCard

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.modules.wallet.withdraw.OnHandBankCardSelectEvent
import com.meltetia.commonlibrary.view.TitleBar
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import com.threshold.rxbus2.RxBus
import kotlinx.android.synthetic.main.my_bank_card_activity.*
import java.util.Collections

/**
 * 说明：我的银行卡页面
 */
class MyBankCardActivity :
    BaseActivity<MyBankCardContact.Presenter>(), MyBankCardContact.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * This is null until the first list arrives, so the title bar's add button does nothing before
     * then. It is replaced on every loadData.
     */
    var mBankCardAdapter: BankCardAdapter? = null

    var mTipConfirmDialog: TipConfirmDialog? = null

    /**
     * This comes from the "selectMode" extra, which the start helper below never sets.
     */
    private var mIsSelectMode = false

    override fun createPresenter(): MyBankCardPresenter {
        return MyBankCardPresenter(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        mIsSelectMode = intent.getBooleanExtra("selectMode", false)
        rv_bank.setHasFixedSize(true)
        rv_bank.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The first card also gets a top margin, so every card has one margin above it
                // without the gaps doubling.
                val margin = resources.getDimensionPixelOffset(R.dimen.dp_16)
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(margin, margin, margin, margin)
                } else {
                    outRect.set(margin, 0, margin, margin)
                }
            }
        })

        titleBar.setOnRightClickListener(object : TitleBar.OnTvRightClickListener {

            override fun onTitleBarTvRightClick() {
                mBankCardAdapter?.let { adpater ->
                    if (adpater.data.size >= 2) {
                        TipConfirmDialog(this@MyBankCardActivity).setTitle("绑卡提示")
                            .setDialogMessage("每个工务园钱包最多可绑定两张银行卡， 如您想绑定新的银行卡，请先解绑旧卡再 进行操作。")
                            .setConfirmText("好的")
                            .build().show()
                    } else {
                        BindBankCardActivity.start(this@MyBankCardActivity)
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made on the bind or unbind screens.
        Presenter.getBankCardInfo()
    }

    override fun setMainSuccess(msg: String) {
        showTip(msg)
        Presenter.getBankCardInfo()
    }

    override fun loadData(bankCardInfo: BankCardInfo) {
        //查询工资卡是否在第一个
        for (index in bankCardInfo.list.indices) {
            if (index != 0) {
                if (bankCardInfo.list[index].isMain) {
                    Collections.swap(bankCardInfo.list, 0, index)
                    break
                }
            }
        }

        // Each load creates a new adapter, so the click listeners are registered again here.
        mBankCardAdapter = BankCardAdapter(this, bankCardInfo.list).also { adapter ->
            adapter.setOnItemClickListener(this)
        }
        rv_bank.adapter = mBankCardAdapter
        mBankCardAdapter?.let { adapter ->
            adapter.setEmptyView(R.layout.widget_empty_view, rv_bank)
            adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, i: Int) {
                    when (view.id) {
                        R.id.tv_card_other -> {
                            // i is the adapter position, which is also the index into
                            // bankCardInfo.list, because the adapter wraps that same reordered
                            // list.
                            mTipConfirmDialog = TipConfirmDialog(this@MyBankCardActivity)
                                .setTitle("工资卡设定确认")
                                .setDialogMessage(
                                    "是否将工资卡设为" + bankCardInfo.list!![i].bankName + "(" +
                                            bankCardInfo.list!![i].linked_acctno
                                            + ")， " + "设定后企业工资将发至该银行卡。"
                                )
                                .setConfirmText("设定")
                                .setCancelText("取消")
                                .showCancelButton(true)
                                .setOnConfirmListener(object : TipConfirmDialog.OnConfirmListener {
                                    override fun onConfirm() {
                                        Presenter.setMain(bankCardInfo.list!![i].id)
                                    }
                                })
                                .build().showDialog()
                        }
                        else -> {
                            // Every other child view means unbind, which is allowed only while two
                            // or more cards are bound, so at least one card always remains.
                            if (mBankCardAdapter!!.data.size >= 2) {
                                UnbindBankCardActivity.start(this@MyBankCardActivity, bankCardInfo.list[i])
                            } else {
                                TipConfirmDialog(this@MyBankCardActivity).setTitle("解绑提示")
                                    .setDialogMessage("用户的个人钱包中至少要绑定一张银行卡，如需解绑，请先新增银行卡再尝试解绑")
                                    .setConfirmText("好的")
                                    .build().show()
                            }
                        }
                    }

                }
            })
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Taps are ignored outside select mode. In select mode only the main card is posted, as a
        // sticky event so a later subscriber still receives it, and then the screen closes.
        val item = adapter!!.getItem(position) as Item
        if (mIsSelectMode) {
            if (item.isMain) {
               RxBus.getDefault().postSticky(OnHandBankCardSelectEvent(item))
                finish()
            } else {
                showTip("只能选择工资卡")
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.my_bank_card_activity

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MyBankCardActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the salary-card dialog is kept in a field, so only that dialog is dismissed here.
        mTipConfirmDialog?.let {
            it.dismiss()
        }
    }
}
