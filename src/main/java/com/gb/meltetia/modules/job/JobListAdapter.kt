/*
 * Binds each Job to a job_list_item row and, before any list reaches the base adapter, adds the
 * job's age and sex to the front of its benefits list. setNewData and addData change the Job
 * objects in place, and convert later shows that list in the tag cloud. convert also fills in the
 * title, the applied and promoted markers, the logo, the location, the salary text and the
 * off-shelf badge. Because the tags are added to the job itself, passing the same Job objects in
 * again adds the age and sex a second time.
 */
package com.gb.meltetia.modules.job

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.jobdetails.entity.Job
import com.meltetia.commonlibrary.util.PriceUtils
import com.meltetia.commonlibrary.util.glide.GlideUtils
import com.meltetia.commonlibrary.view.SlantedTextView
import com.meltetia.commonlibrary.view.TagCloudView
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 主页的岗位adapter
 */
class JobListAdapter : BaseQuickAdapter<Job, BaseViewHolder>(R.layout.job_list_item) {

    /**
     * A null list is passed to super unchanged. Age goes in first and sex then takes index 0, so
     * age "18-30", sex "男" and benefits [A] become [男, 18-30岁, A]; "岁" is only appended when the
     * age lacks it.
     */
    override fun setNewData(data: MutableList<Job>?) {
        if (data != null)
            for (job in data) {
                if (!TextUtils.isEmpty(job.age)) {
                    if (job.benefits != null && job.benefits!!.size != 0) {
                        job.benefits!!.add(
                            0,
                            if (job.age.contains("岁")) job.age else job.age + "岁"
                        )
                    } else {
                        // A new list is needed because benefits may be null; an existing empty
                        // list is also replaced.
                        val list = ArrayList<String>()
                        list.add(
                            0,
                            if (job.age.contains("岁")) job.age else job.age + "岁"
                        )
                        job.benefits = list
                    }
                }
                if (!TextUtils.isEmpty(job.sex)) {
                    if (job.benefits != null && job.benefits!!.size != 0) {
                        job.benefits!!.add(0, job.sex)
                    } else {
                        val list = ArrayList<String>()
                        list.add(0, job.sex)
                        job.benefits = list
                    }
                }
            }
        super<BaseQuickAdapter>.setNewData(data)
    }

    /**
     * Same tagging as setNewData, except that the age is inserted as-is, with no "岁" suffix added.
     */
    override fun addData(newData: Collection<Job>) {
        for (job in newData) {
            if (!TextUtils.isEmpty(job.age)) {
                if (job.benefits != null && job.benefits!!.size != 0) {
                    job.benefits!!.add(0, job.age)
                } else {
                    val list = ArrayList<String>()
                    list.add(0, job.age)
                    job.benefits = list
                }
            }
            if (!TextUtils.isEmpty(job.sex)) {
                if (job.benefits != null && job.benefits!!.size != 0) {
                    job.benefits!!.add(0, job.sex)
                } else {
                    val list = ArrayList<String>()
                    list.add(0, job.sex)
                    job.benefits = list
                }
            }
        }
        super.addData(newData)
    }

    /**
     * Each branch below sets visibility or colour both ways, because a recycled row keeps whatever
     * the previous job set.
     */
    override fun convert(holder: BaseViewHolder, data: Job) {
        holder.itemView.findViewById<TextView>(R.id.tv_item_cjobHome_jobName)?.text = data.jobTitle
        //是否已经应聘
        if (data.isApplied) {
            holder.itemView.findViewById<ImageView>(R.id.tv_item_cjobHome_ybm).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.tv_item_cjobHome_ybm).visibility = View.GONE
        }
        GlideUtils.load(
            mContext,
            data.enterpriseLogoUrl,
            R.drawable.ic_pos_default,
            holder.itemView.findViewById<RoundedImageView>(R.id.irvPic)
        )

        //推广
        if (data.isRecommend) {
            holder.itemView.findViewById<TextView>(R.id.tv_item_cjobHome_top).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_item_cjobHome_top).visibility = View.GONE
        }

        //地址
        var adds = data.cityName
        // Both prefixes are three characters long, so substring(3) drops them, e.g. "市区-朝阳"
        // becomes "朝阳"; if anything here throws, the exception is swallowed and the full cityName
        // is kept.
        try {
            if (data.cityName.startsWith("市区-") || data.cityName.startsWith("县区-")) {
                adds = data.cityName.substring(3, data.cityName.length)
            }
        } catch (e: Exception) {
        }

        holder.itemView.findViewById<TextView>(R.id.tv_item_cjobHome_adder).text =
            adds + data.districtName
        //名称
        holder.itemView.findViewById<TextView>(R.id.tv_item_cjobHome_shopName).text =
            data.enterpriseName
        //工资待遇
        var salaryType = data.salaryType
        // Turns a unit such as "日薪" into "天" and "月薪" into "月", which then follows "元/".
        salaryType = salaryType.replace("薪", "")
        if (salaryType.contains("日")) salaryType = salaryType.replace("日", "天")
        // When salaryTo is 0, only salaryFrom is shown, e.g. "<from>元/天"; otherwise the text is
        // "<from>~<to>元/<unit>".
        if (data.salaryTo == 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_item_cjobHome_jobSalary).text = "${
                PriceUtils.formatPriceWithoutDecimal(
                    data.salaryFrom.toString()
                )
            }元/$salaryType"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_item_cjobHome_jobSalary).text = "${
                PriceUtils.formatPriceWithoutDecimal(data.salaryFrom.toString())
            }" +
                    "~" +
                    "${
                        PriceUtils.formatPriceWithoutDecimal(
                            data.salaryTo.toString()
                        )
                    }元/$salaryType"
        }

        // An empty or missing benefits list hides the tag cloud rather than showing an empty one.
        if (data.benefits == null || data.benefits!!.size == 0) {
            holder.itemView.findViewById<TagCloudView>(R.id.tag_cloud_view).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TagCloudView>(R.id.tag_cloud_view).visibility = View.VISIBLE
            holder.itemView.findViewById<TagCloudView>(R.id.tag_cloud_view).tags = data.benefits
        }
        // The status text is always filled in, but the badge only shows for off-shelf jobs, whose
        // salary is also greyed instead of orange.
        holder.itemView.findViewById<SlantedTextView>(R.id.stv_status).text = data.statusDesc
        if (data.status == JobStatus.OFF_SHELF) {
            holder.itemView.findViewById<SlantedTextView>(R.id.stv_status).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_item_cjobHome_jobSalary).setTextColor(Color.parseColor("#999999"))
        } else {
            holder.itemView.findViewById<SlantedTextView>(R.id.stv_status).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_item_cjobHome_jobSalary).setTextColor(Color.parseColor("#FF730F"))
        }
    }
}
