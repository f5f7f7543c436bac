/*
 * Shows a single-choice list of CompanySwitchEntity rows, where each row's checkbox and tag colour
 * follow the entity's own isCheck flag. Clicking a row or its checkbox calls checkOne, which
 * clears every flag, sets the clicked one and redraws. setDefaultCheck preselects a row by server
 * user id. getSelected reads the result back, so the flags on the data objects are the only
 * selection state.
 */
package com.gb.meltetia.modules.staffServing.salary.companyList

import android.graphics.Color
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.meltetia.commonlibrary.view.CommonShapeButton

class CompanyListAdapter : BaseQuickAdapter<CompanySwitchEntity, BaseViewHolder>(R.layout.salary_company_list_item) {
    override fun convert(helper: BaseViewHolder, item: CompanySwitchEntity?) {
        val itemView = helper.itemView
        if (item!!.isCheck) {
            itemView.findViewById<CheckBox>(R.id.cb_check).isChecked = true
            // Checked rows get the primary colour and unchecked rows a fixed grey, so the tag
            // colour always matches the checkbox.
            itemView.findViewById<CommonShapeButton>(R.id.csb_tag).setFillColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
        } else {
            itemView.findViewById<CheckBox>(R.id.cb_check).isChecked = false
            itemView.findViewById<CommonShapeButton>(R.id.csb_tag).setFillColor(Color.parseColor("#BDBDBD"))
        }
        // The tag shows the first character of the name, or nothing when the name is null or
        // empty.
        itemView.findViewById<CommonShapeButton>(R.id.csb_tag).text = getFirstLetter(item.serverUserName)
        itemView.findViewById<TextView>(R.id.tv_name).text = item.serverUserName
        // The new state is the inverse of the item's current flag, so clicking an already checked
        // row leaves no row checked. The position is read at click time, not at bind time.
        itemView.findViewById<CheckBox>(R.id.cb_check).setOnClickListener { checkOne(helper.adapterPosition, !item.isCheck) }
        helper.itemView.setOnClickListener { checkOne(helper.adapterPosition, !item.isCheck) }
    }

    /**
     * Every flag is cleared before the target is set. For example, with row 1 checked, checkOne(1,
     * false) leaves all rows unchecked, while checkOne(2, true) leaves only row 2 checked.
     */
    fun checkOne(index: Int, check: Boolean) {
        for (i in (0 until data.size)) {
            data[i].isCheck = false
            notifyItemChanged(i)
            notifyItemRangeChanged(i, data.size)
        }
        data[index].isCheck = check
        notifyItemChanged(index)
        notifyItemRangeChanged(index, data.size)
    }

    /**
     * Only rows whose serverUserId equals the argument end up checked. If no row matches, every
     * row is cleared.
     */
    fun setDefaultCheck(serverUserId: String) {
        for (i in (0 until data.size)) {
            data[i].isCheck = false
            if (data[i].serverUserId == serverUserId) {
                data[i].isCheck = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * For example, "Alpha" gives "A".
     */
    private fun getFirstLetter(name: String?): String {
        if (!TextUtils.isEmpty(name)) {
            return name!!.substring(0, 1)
        }
        return ""
    }

    /**
     * Returns the first checked row in list order, or null when none is checked.
     */
    fun getSelected(): CompanySwitchEntity? {
        for (datum in data) {
            if (datum.isCheck) {
                return datum
            }
        }
        return null
    }
}
