/*
 * Binds each FriendData row of the friend list layout: the name text, the avatar loaded through
 * GlideUtils, and a gender checkbox. The checkbox is hidden when gender is null or empty;
 * otherwise it is shown and checked only when gender equals "男".
 */
package com.gb.meltetia.friend.list

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.friend.FriendData
import com.meltetia.commonlibrary.util.glide.GlideUtils
import com.makeramen.roundedimageview.RoundedImageView

class FriendListAdapter : BaseQuickAdapter<FriendData, BaseViewHolder>(R.layout.item_my_friend) {

    override fun convert(helper: BaseViewHolder, item: FriendData) {
        helper.setText(R.id.tvName, item.userName)

        val friendLogo = helper.getView<RoundedImageView>(R.id.civLogo)
        GlideUtils.loadAvatar(mContext, item.logoUrl, friendLogo)

        val sexView = helper.getView<CheckBox>(R.id.cb_sex)
        if (TextUtils.isEmpty(item.gender)){
            sexView.visibility=View.GONE
        }else{
            sexView.visibility=View.VISIBLE
            if (item.gender.equals("男")){
                helper.setChecked(R.id.cb_sex,true)
            }else{
                helper.setChecked(R.id.cb_sex,false)

            }
        }
    }
}
