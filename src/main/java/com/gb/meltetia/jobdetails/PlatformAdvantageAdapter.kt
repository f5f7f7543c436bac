/*
 * Binds each PlatformAdvantage to its row layout, setting the icon image from iconResId and the
 * title text from name.
 */
package com.gb.meltetia.jobdetails

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.jobdetails.entity.PlatformAdvantage

/**
 * @function:平台优势Adapter
 */
class PlatformAdvantageAdapter : BaseQuickAdapter<PlatformAdvantage, BaseViewHolder>(R.layout.job_platform_advantag_item){

    override fun convert(helper: BaseViewHolder, item: PlatformAdvantage?) {
        val icon=helper.getView<ImageView>(R.id.iv_icon)
        // item!! throws if the adapter holds a null entry.
        icon.setImageResource(item!!.iconResId)
        helper.setText(R.id.tv_title,item.name)
    }

}
