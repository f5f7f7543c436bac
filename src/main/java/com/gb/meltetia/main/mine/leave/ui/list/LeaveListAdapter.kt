/*
 * Binds each LeaveOfficeBean to a leave_list_item row for BaseQuickAdapter. convert copies the
 * user name, creation date and reason, then maps status 0 to 3 onto the same labels the detail
 * screen uses, each with a fixed colour.
 */
package com.gb.meltetia.main.mine.leave.ui.list

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.main.mine.leave.entity.LeaveOfficeBean
import com.meltetia.commonlibrary.view.LeftRightTextView

class LeaveListAdapter : BaseQuickAdapter<LeaveOfficeBean, BaseViewHolder>(
    R.layout.leave_list_item
) {
    override fun convert(helper: BaseViewHolder, item: LeaveOfficeBean) {
        helper.getView<LeftRightTextView>(R.id.lrtv_user_name).setContent(item.userName)
        helper.getView<LeftRightTextView>(R.id.lrtv_time).setContent(item.createDate)
        helper.getView<LeftRightTextView>(R.id.lrtv_reason).setContent(item.leaveReason)

        val lrtvStatus = helper.getView<LeftRightTextView>(R.id.lrtv_status)
        // Colours are parsed from literals here, not taken from colour resources. Any other status
        // leaves the label text and colour as the recycled row last had them.
        when (item.status) {
            0 -> {
                lrtvStatus.setContent("待审核")
                lrtvStatus.setContentColor(Color.parseColor("#ff730f"))
            }
            1 -> {
                lrtvStatus.setContent("已同意")
                lrtvStatus.setContentColor(Color.parseColor("#4f93fe"))
            }
            2 -> {
                lrtvStatus.setContent("已拒绝")
                lrtvStatus.setContentColor(Color.parseColor("#ea2d35"))
            }
            3 -> {
                lrtvStatus.setContent("已撤销")
                lrtvStatus.setContentColor(Color.parseColor("#999999"))
            }
        }
    }
}
