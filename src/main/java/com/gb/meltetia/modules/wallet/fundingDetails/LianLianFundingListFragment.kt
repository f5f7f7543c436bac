/*
 * Shows the paged funding history through BaseListFragment, with LianLianListAdapter drawing the
 * rows and LianLianFundingListPresenter loading the pages. Each request sends the base class's
 * current page index and size. Each reply goes back to the base class through setDataAuto, with
 * the nullable list and flag passed unchanged.
 */
package com.gb.meltetia.modules.wallet.fundingDetails

import android.os.Bundle
import android.view.View
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseListFragment
import com.meltetia.commonlibrary.view.SpacesItemDecoration

class LianLianFundingListFragment : BaseListFragment<LianLianListAdapter, LianLianFundingListContact.Presenter>(),
    LianLianFundingListContact.View {
    override fun createPresenter(): LianLianFundingListContact.Presenter {
        return LianLianFundingListPresenter(this)
    }

    override fun getAdapter(): LianLianListAdapter {
        return LianLianListAdapter()
    }


    override fun getLayoutId(): Int {
        return R.layout.wallet_lianlian_funding_list_fragment
    }


    companion object {

        /**
         *
         * @return A new instance of fragment LianLianFundingListFragment.
         */
        @JvmStatic
        fun newInstance(): LianLianFundingListFragment {
            return LianLianFundingListFragment().apply {
                arguments = Bundle().apply {
                    putString("params", "")
                }
            }
        }
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
    }

    /**
     * Setup and the first load run here rather than in init, so the list is not decorated or
     * requested before the tab is first shown.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        getListData()
    }

    override fun initView() {
        super.initView()
        setItemDecoration(SpacesItemDecoration(1, 8))
    }

    override fun getListData() {
        super.getListData()
        // super.getListData runs first, so any page state the base class changes is in place
        // before mPageIndex and mPageSize are read.
        Presenter.getLianLianFundingList(mPageIndex, mPageSize)
    }

    override fun getLianLianFundingListSuccess(fundList: List<LianLianFundingEntity>?, hasNext: Boolean?) {
        setDataAuto(fundList, hasNext)
    }

    override fun getEmptyListTip(): String {
        return "暂无资金明细记录~"
    }
}
