/*
 * Shows a list of jobs in a recycler view backed by JobListAdapter and loaded by
 * UnJoinedPresenter. init runs the base setup, then initView, then getListData, which asks the
 * presenter for jobs with the arguments 1 and 10. The presenter's getJobListSuccess callback hands
 * the list to setDataAuto. Tapping a row opens that job's details, and tapping rel_rv_unjoined
 * opens job search.
 */
package com.gb.meltetia.modules.job.unJoined

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseListFragment
import com.gb.meltetia.jobdetails.JobDetailsActivity
import com.gb.meltetia.jobdetails.entity.Job
import com.gb.meltetia.modules.job.JobListAdapter
import com.gb.meltetia.modules.search.SearchJobActivity
import com.meltetia.commonlibrary.view.SpacesItemDecoration
import kotlinx.android.synthetic.main.activity_unjoined.*

class UnJoinedFragment : BaseListFragment<JobListAdapter, UnJoinedContactContact.Presenter>(), UnJoinedContactContact.View {
    override fun getAdapter(): JobListAdapter {
        return JobListAdapter()
    }

    override fun createPresenter(): UnJoinedContactContact.Presenter {
        return UnJoinedPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_unjoined
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        getListData()
    }

    override fun initView() {
        super.initView()
        rel_rv_unjoined.setOnClickListener { SearchJobActivity.start(mContext) }
        // Adds the spacing decoration only when none is present, so a repeated initView call does
        // not stack extra spacing.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(SpacesItemDecoration(1, 1))
        }

    }

    override fun getListData() {
        super.getListData()
        Presenter.getJobList(1, 10)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        // Assumes every adapter item is a Job; a null adapter or any other item type throws here.
        val job = adapter!!.getItem(position) as Job
        JobDetailsActivity.start(mContext, job.jobId, job.publisherId)
    }

    override fun getJobListSuccess(list: List<Job>?) {
        setDataAuto(list, false)
    }
}
