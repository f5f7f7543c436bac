/*
 * Binds one training course to a list row: cover image, title, summary, price, an enrolment badge
 * and a recommendation icon.
 */
package com.gb.meltetia.modules.educationTraining

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.expand.gone
import com.gb.meltetia.expand.visible
import com.meltetia.commonlibrary.util.glide.GlideUtils
import kotlinx.android.synthetic.main.education_training_list_item.view.*

class EducationTrainingAdapter() : BaseQuickAdapter<EducationTrainingInfo, BaseViewHolder>(R.layout.education_training_list_item) {

    override fun convert(helper: BaseViewHolder, item: EducationTrainingInfo) {
        // Every branch sets visibility explicitly because rows are recycled and would otherwise
        // keep the state of an earlier item.
        if (item.EnrolCount == 0) {
            helper.itemView.csbNum.gone()
        } else {
            helper.itemView.csbNum.visible()
            // An EnrolCount of 12 shows as "12人报名"; a count of 0 hides the badge.
            helper.itemView.csbNum.text = "${item.EnrolCount.toString()}人报名"
        }

        if (item.IsRecommend) {
            helper.itemView.ivRecommend.visible()
        } else {
            helper.itemView.ivRecommend.gone()
         }

        GlideUtils.load(mContext, item.ListCoverImage, helper.itemView.ivEdImg)
        helper.itemView.tvEdName.text = item.Title
        helper.itemView.tvDesc.text = item.RecommendContent
        helper.itemView.tvMoney.text = item.Price
    }
}
