/*
 * Bottom popup that lists the user's bank cards and reports the chosen card to a listener. At
 * creation it shows one blank placeholder row. After the popup appears, it asks
 * MyBankCardPresenter for the cards, which arrive in loadData; there the card matching the number
 * from setCurrentSelect is marked and the list is sized to the row count. The popup is itself the
 * presenter's view, so loading, tips and results come back through its overrides.
 */
package com.gb.meltetia.modules.wallet.withdraw

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.modules.myBankCard.BankCardInfo
import com.gb.meltetia.modules.myBankCard.Item
import com.gb.meltetia.modules.myBankCard.MyBankCardContact
import com.gb.meltetia.modules.myBankCard.MyBankCardPresenter
import com.lxj.xpopup.core.BottomPopupView

class BankCardChoosePop(
    context: Context,
    onBankChooseListener: OnBankChooseListener
) : BottomPopupView(context),MyBankCardContact.View {

    private var mContext: Context = context
    private var mAdapter: BankCardAdapter? = null
    private var onBankChooseListener: OnBankChooseListener? = onBankChooseListener
    /**
     * Lazy, so the presenter is first built in doAfterShow or in the click handler, with this
     * popup as its view.
     */
    private val mBankCardPresenter: MyBankCardPresenter by lazy {
        MyBankCardPresenter(
            this
        )
    }

    /**
     * Stays empty until setCurrentSelect is called. It only takes effect when loadData runs,
     * because setSelected is called only there.
     */
    private var mCurrentBankNo =""
    /**
     * The card last tapped. It is kept so that setMainSuccess can report it once the server
     * confirms the change of main card.
     */
    private var mBankCard:Item ? = null

    override fun getImplLayoutId(): Int {
        return R.layout.lianlian_withdraw_bankcard_choose_pop
    }

    override fun onCreate() {
        super.onCreate()
        mAdapter = BankCardAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        val data = ArrayList<Item>()
        // Placeholder row with an empty id. The click handler ignores it, so nothing can be chosen
        // before the real list loads.
        data.add(Item("", "", "", false, "", false))
        mAdapter?.setNewData(data)
        mAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as Item
                // Empty ids mark the placeholder row, which is not selectable.
                if (item.id.isEmpty()){
                    return@OnItemClickListener
                }
                mBankCard = item
                // A card that is already main is reported at once. Any other card is first made
                // main, and the listener then fires from setMainSuccess.
                if (item.isMain){
                  dismiss()
                    onBankChooseListener?.onBankChoose(adapter.getItem(position) as Item)
                }else{//设置主卡
                    mBankCardPresenter.setMain(item.id)
                }
            }
    }


    override fun doAfterShow() {
        super.doAfterShow()
        // Runs on every show, so the list is fetched again each time the popup opens.
        mBankCardPresenter.getBankCardInfo()
    }

    fun setCurrentSelect(bankNo:String){
        mCurrentBankNo = bankNo
    }

    override fun loadData(advanceInfo: BankCardInfo) {
        mAdapter?.setNewData(advanceInfo.list)
        mAdapter?.setSelected(mCurrentBankNo)
        // The height is the row count times dp_55. For example, 3 cards give a height of 3 × dp_55
        // pixels, and an empty list gives a height of 0.
        findViewById<RecyclerView>(R.id.recyclerView).layoutParams.height = advanceInfo.list.size*mContext.resources.getDimensionPixelOffset(R.dimen.dp_55)

    }

    override fun onError() {

    }

    override fun showLoadingDialog(msg: String?) {
        findViewById<ProgressBar>(R.id.pbLoading).visibility = View.VISIBLE
    }

    override fun dismissLoadingDialog() {
        findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
    }

    override fun setMainSuccess(msg: String) {
       //设置主卡成功
        dismiss()
        // Reports mBankCard, the item stored when it was tapped. If nothing was tapped, no
        // callback is made.
        mBankCard?.let {
            onBankChooseListener?.onBankChoose(it)
        }


    }

    override fun showTip(msg: String?) {
        // A tip is shown only when the context is a BaseActivity; otherwise the message is
        // dropped.
        if (mContext is BaseActivity<*>) {
            (mContext as BaseActivity<*>).showTip(msg)
        }
    }


    interface OnBankChooseListener {
        fun onBankChoose(item: Item)
    }


    class BankCardAdapter() :
        BaseQuickAdapter<Item, BaseViewHolder>(R.layout.bankcard_choose_pop_item) {

        override fun convert(helper: BaseViewHolder, item: Item?) {
            if (item!!.isCheck) {
                helper.itemView.findViewById<ImageView>(R.id.iv_check).visibility = View.VISIBLE
            } else {
                helper.itemView.findViewById<ImageView>(R.id.iv_check).visibility = View.INVISIBLE
            }
            helper.itemView.findViewById<TextView>(R.id.tv_bank_no).text = getBankNo(item.linked_acctno)
            helper.itemView.findViewById<TextView>(R.id.tv_bank_name).text = item.bankName
        }

        /**
         * Masks the middle of the number. For example, "6222020012345678" becomes "6222 ****
         * 5678". Empty values and values of 4 or fewer characters come back unchanged.
         */
        private fun getBankNo(bankNo: String): String {
            var no = bankNo
            if (!TextUtils.isEmpty(bankNo) && bankNo.length > 4) {
                no = bankNo.substring(0, 4)
                no += " **** "
                no += bankNo.substring(bankNo.length - 4, bankNo.length)
            }
            return no
        }

        /**
         * Clears every item's check flag and sets it on each item whose linked_acctno equals
         * bankNo. The adapter is refreshed once per match.
         */
        fun setSelected(bankNo: String) {
            val size = data.size
            for (i in 0 until size) {
                data[i].isCheck = false
                if (data[i].linked_acctno == bankNo) {
                    data[i].isCheck = true
                    notifyDataSetChanged()
                }
            }
        }

    }


}
