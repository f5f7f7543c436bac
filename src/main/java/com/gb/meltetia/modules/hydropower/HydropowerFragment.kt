/*
 * Shows a paged list of section rows for one year and type. getListData asks the presenter for the
 * current page. The presenter answers through loadHydropower, which passes rows and the has-next
 * flag to setDataAuto. refresh swaps the year and reloads from the first page. Tapping a
 * non-header row opens the details screen for that row's order.
 */
package com.gb.meltetia.modules.hydropower

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseListFragment
import com.meltetia.commonlibrary.view.SpacesItemDecoration

class HydropowerFragment : BaseListFragment<HyropowerAdapterV2, HydropowerPresenter>(),
    HydropowerContact.View {
    private var mType: String? = null
    private var mYear: String? = null

    companion object {

        @JvmStatic
        fun newInstance(year: String, type: String): HydropowerFragment {
            val fragment = HydropowerFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("year", year)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): HydropowerPresenter {
        return HydropowerPresenter(this, mContext)
    }

    override fun getAdapter(): HyropowerAdapterV2 {
        return HyropowerAdapterV2(null)
    }

    override fun getLayoutId(): Int {
        return R.layout.hydropower_fragment
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        recyclerView.run {
            // The guard keeps decorations from stacking when init runs again on the same
            // RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacesItemDecoration(1, 1))
            }
        }
        // mYear and mType are used with !! below, so the fragment must be created through
        // newInstance.
        arguments?.let {
            mType = it.getString("type")
            mYear = it.getString("year")
        }
        // The adapter gets the year before the first page is requested.
        mAdapter.setYear(mYear!!)
        getListData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = adapter?.getItem(position) as HydropowerSection
        item.run {
            // Header rows are ignored; only item rows carry an order id to open.
            if (!isHeader) {
                HyropowerDetailsActivity.start(mContext, mType!!, item.t.orderId, mYear!!)

            }
        }
    }

    override fun getListData() {
        super.getListData()
        Presenter.getHydropower(mYear!!, mType!!, mPageIndex, mPageSize)
    }

    override fun loadHydropower(data: List<HydropowerSection>?, isNext: Boolean) {
        setDataAuto(data, isNext)
    }

    /**
     * mYear is set before onRefresh so that the reload requests the new year.
     */
    fun refresh(year: String) {
        mYear = year
        onRefresh()
    }
}
