/*
 * Shows a paged list of training items filtered by a type string that newInstance stores in the
 * fragment arguments. The type is read on first visibility, and then getListData asks the
 * presenter for the current page. The presenter's callback passes the rows and the next-page flag
 * to setDataAuto. Tapping a row opens the details screen for that item.
 */
package com.gb.meltetia.modules.educationTraining

import android.os.Bundle
import android.util.Log
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseListFragment
import com.gb.meltetia.modules.educationTraining.educationTrainingDetails.EducationTrainingDetailsActivity

import kotlin.jvm.JvmStatic

class EducationTrainingListFragment : BaseListFragment<EducationTrainingAdapter, EducationTrainingPresenter>(), EducationTrainingContact.View {

    private var mType: String? = null

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        arguments?.let {
            // The type is read here rather than in init, so it is set just before the first
            // getListData call; without a "type" argument it stays null.
            mType = if (it.containsKey("type")) it.getString("type") else null
        }
        getListData()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
    }

    override fun getLayoutId(): Int {
        return R.layout.education_training_fragment
    }

    override fun createPresenter(): EducationTrainingPresenter {
        return EducationTrainingPresenter(this)
    }

    override fun getAdapter(): EducationTrainingAdapter {
        return EducationTrainingAdapter()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        val info = adapter?.getItem(position) as EducationTrainingInfo
        Log.d("EducationTraining", "https://api.training-app.example/Content/gwyh5/train/index.html?id=${info.Id}")
        // Builds the detail page address from the item Id and passes the title, recommendation
        // text and a fixed share image to the details screen.
        EducationTrainingDetailsActivity.start(mContext, "https://api.training-app.example/Content/gwyh5/train/index.html?id=${info.Id}",
                info.Title, info.RecommendContent, "http://image.training-app.example/share_wechat_mini_training_education.png")
    }

    override fun getListData() {
        super.getListData()
        // mType!! throws if the fragment was not built through newInstance, or if this runs before
        // onFirstUserVisible has set the type.
        Presenter.getEducationTrainingList(mType!!, mPageIndex, mPageSize)
    }

    override fun loadEducationTrainingList(data: MutableList<EducationTrainingInfo>?, isNext: Boolean?) {
        setDataAuto(data, isNext)
    }

    companion object {

        @JvmStatic
        fun newInstance(type: String) = EducationTrainingListFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
            }
        }
    }
}
