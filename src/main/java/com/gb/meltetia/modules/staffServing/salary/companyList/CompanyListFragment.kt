/*
 * Hosts the paged company list on top of BaseListFragment and confirms one choice through the
 * title bar's right icon. newInstance puts the preselected company into the arguments and sets the
 * listener on the instance. init reads the company back and starts the first load after a 300 ms
 * timer. Each loaded page goes to the adapter, and the default company is checked only while
 * nothing is selected. Confirming hands the selection to the listener and pops the fragment.
 */
package com.gb.meltetia.modules.staffServing.salary.companyList

import android.os.Bundle
import android.view.View

import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseListFragment
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.view.TitleBar

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class CompanyListFragment : BaseListFragment<CompanyListAdapter, CompanyListContact.Presenter>(), CompanyListContact.View {
    /**
     * Read from the "data" argument and may be null, in which case no row is preselected.
     */
    private var defaultCompany: CompanySwitchEntity? = null
    /**
     * Kept only as a field, not in the arguments, so it is set solely through newInstance. When it
     * is null, confirming skips the callback but still pops the fragment.
     */
    private var mOnCompanySelectedConfirmListener: OnCompanySelectedConfirmListener? = null
    /**
     * Handle of the delayed first load, disposed in onDestroy so the timer cannot fire after the
     * fragment is gone.
     */
    private var subscribe: Disposable? = null

    override fun createPresenter(): CompanyListContact.Presenter {
        return CompanyListPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.salary_company_switch_fragment
    }

    override fun getAdapter(): CompanyListAdapter {
        return CompanyListAdapter()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        defaultCompany = arguments!!.getParcelable("data")
        initView()
        subscribe = Observable.timer(300, TimeUnit.MILLISECONDS)
            .compose(RxSchedulers.compose())
            .subscribe(Consumer { getListData() })
    }

    override fun initView() {
        super.initView()
        view!!.findViewById<TitleBar>(R.id.titleBar).setOnIvRightClickListener(TitleBar.OnIvRightClickListener {
            // With nothing checked, the fragment stays open and only shows a tip.
            if (mAdapter.getSelected() != null) {
                mOnCompanySelectedConfirmListener?.onSelectedCompany(mAdapter.getSelected()!!)
                MyFragmentUtilsWrapper.pop(supportFragmentManager)
            } else {
                showTip("请选择公司")
            }
        })
    }

    override fun getListData() {
        super.getListData()
        // The page index and size come from BaseListFragment's fields, so paging state is kept
        // there.
        Presenter.getCompanyList(mPageIndex, mPageSize)
    }

    override fun getCompanyListSuccess(list: List<CompanySwitchEntity>?, hasNext: Boolean?) {
        setDataAuto(list, hasNext)
        // The default is applied only while no row is checked, so a choice the user has made is
        // not overwritten when more pages arrive. setDefaultCheck scans every row currently in the
        // adapter.
        if (defaultCompany != null && mAdapter.getSelected() == null) {
            val serverUserId = defaultCompany!!.serverUserId
            mAdapter.setDefaultCheck(serverUserId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (subscribe != null) {
            subscribe!!.dispose()
        }
    }

    interface OnCompanySelectedConfirmListener {
        fun onSelectedCompany(data: CompanySwitchEntity)
    }

    companion object {
        @JvmStatic
        fun newInstance(defaultCompany: CompanySwitchEntity?, listener: OnCompanySelectedConfirmListener): CompanyListFragment {
            val fragment = CompanyListFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", defaultCompany)
            fragment.arguments = bundle
            fragment.mOnCompanySelectedConfirmListener = listener
            return fragment
        }
    }

}
