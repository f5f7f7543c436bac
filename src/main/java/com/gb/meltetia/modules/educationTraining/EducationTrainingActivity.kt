/*
 * A fragment that holds four course list pages in a ViewPager, with a matching tab strip. The
 * pages and tabs are built only the first time the fragment becomes visible, and each later visit
 * just sets the status bar font again. It uses no presenter.
 */
package com.gb.meltetia.modules.educationTraining

import androidx.fragment.app.Fragment
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseFragment
import com.gb.meltetia.framework.BaseFragmentStateAdapter
import kotlinx.android.synthetic.main.education_training_activity.view.*

class EducationTrainingActivity : BaseFragment<Nothing?>() {

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        switchStatusBarFont(true)
        // Building the pages here rather than on later visits keeps them from being created more
        // than once.
        initTag()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        switchStatusBarFont(true)
    }

    private fun initTag() {
        var vpList = ArrayList<Fragment>()

        vpList.add(EducationTrainingListFragment.newInstance("skill"))
        vpList.add(EducationTrainingListFragment.newInstance("education"))
        vpList.add(EducationTrainingListFragment.newInstance("abroad"))
        vpList.add(EducationTrainingListFragment.newInstance("training"))

        // view!! throws if this runs before the fragment's view exists.
        view!!.vp.adapter = BaseFragmentStateAdapter(vpList, childFragmentManager)
        // A limit equal to the page count, which is 4, keeps every list page alive while the user
        // switches tabs.
        view!!.vp.offscreenPageLimit = vpList.size

        // Titles pair with pages by index, so "skill" gets the first title; both lists must keep
        // the same order and length.
        val tabList = arrayOf("技能培训", "学历提升", "出国留学", "岗前培训")
        view!!.stlTab.setViewPager(view!!.vp, tabList)
        view!!.vp.currentItem = 0
    }

    companion object {
        @JvmStatic
        fun newInstance(): EducationTrainingActivity {
            return EducationTrainingActivity()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.education_training_activity
    }

    override fun createPresenter(): Nothing? {
        return null
    }
}
