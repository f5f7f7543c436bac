/*
 * Feeds an endlessly scrolling banner: getItemCount reports Int.MAX_VALUE and onBindViewHolder
 * maps each position onto the list by position % list.size, so with 3 banners position 7 shows
 * item 1. Items whose linkType is not 1929 load imgUrl into the holder's ImageView through
 * GlideUtils. The list must not be empty, or the modulo throws an ArithmeticException.
 */
package com.gb.meltetia.jobdetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.gb.meltetia.R
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerData
import com.meltetia.commonlibrary.util.glide.GlideUtils

class JobBannerAdapter(val list: List<BannerData>, val ctx: Context) :RecyclerView.Adapter<JobBannerAdapter.MyViewHolder>(){
    val TAG = "JobBannerAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =LayoutInflater.from(parent.context).inflate(R.layout.job_banner_rv_item,parent,false)
        val myViewHolder = MyViewHolder(view)
        return myViewHolder
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = list[(position) % list.size]
        // Items with link type 1929 get no image load here, so their image is hidden; a recycled
        // holder would still show the previous banner's picture.
        if (data.linkType == 1929) {
            holder.img.visibility = View.GONE
            var finalVideoUrl:String
            val videoUrl:String = data.imgUrl
            finalVideoUrl = if (videoUrl.contains("http://image.gwyapp.net/")) {
                data.imgUrl
            } else {
                data.imgUrl
            }
        } else {
            // Visibility is reset to VISIBLE because a recycled holder may have been hidden by a
            // 1929 item.
            holder.img.visibility = View.VISIBLE
            GlideUtils.load(ctx,data.imgUrl,holder.img)
        }
    }

    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }
    /**
     * The ImageView is looked up once when the holder is created and reused on each bind.
     */
    class MyViewHolder(mItemView: View) : RecyclerView.ViewHolder(mItemView){
        val img: ImageView

        init {
            img = mItemView.findViewById(R.id.ivImg)
        }
    }
}
