/*
 * Displays the paged LianLian withdrawal history. BaseListFragment provides the list handling, and
 * this fragment supplies the adapter, the layout and a presenter bound to itself. The first page
 * is requested during init, and the same request runs on every later getListData call. Each
 * response comes back through getWithdrawHistorySuccess and is handed to setDataAuto, which fills
 * the adapter.
 */
package com.gb.meltetia.modules.wallet.withdraw.withdrawHistory

import android.os.Bundle
import android.view.View

import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseListFragment
import com.meltetia.commonlibrary.view.SpacesItemDecoration

class LianLianWithdrawHistoryListFragment :
    BaseListFragment<LianLianWithdrawHistoryListAdapter, LianLianWithdrawHistoryListContact.Presenter>(),
    LianLianWithdrawHistoryListContact.View {

    companion object {
        @JvmStatic
        fun newInstance(): LianLianWithdrawHistoryListFragment {
            return LianLianWithdrawHistoryListFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.lianlian_withdraw_history_fragment
    }

    override fun getAdapter(): LianLianWithdrawHistoryListAdapter = LianLianWithdrawHistoryListAdapter()

    override fun createPresenter(): LianLianWithdrawHistoryListContact.Presenter =
        LianLianWithdrawHistoryListPresenter(this)


    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        // The first page is requested only after the base init and initView have run, so the list
        // and its decoration exist before any data arrives.
        getListData()
    }

    override fun initView() {
        super.initView()
        setItemDecoration(SpacesItemDecoration(1, 8))
    }

    override fun getListData() {
        super.getListData()
        // The request reads mPageIndex and mPageSize after super.getListData() has run, so it uses
        // whatever values the base class holds at that point.
        Presenter.getWithdrawHistory(mPageIndex, mPageSize)
    }

    override fun getWithdrawHistorySuccess(
        list: List<LianLianWithdrawHistoryEntity>?,
        hasNext: Boolean?
    ) {
        // Either argument may be null, for example when the response body is null. Handling of
        // that case is left to setDataAuto.
        setDataAuto(list, hasNext)
    }
}
