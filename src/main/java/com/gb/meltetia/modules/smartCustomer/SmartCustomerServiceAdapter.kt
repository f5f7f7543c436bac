/*
 * Draws the list of MessageBeans as chat rows, with one of three layouts picked by each bean's
 * type. onCreateViewHolder and onBindViewHolder split on the same values (0, 1, anything else), so
 * the holder cast while binding matches the class created for that type. Setting datas to a new
 * list refreshes everything, but adding to the list does not, so callers must notify.
 * Default-question rows show the questions as flexbox tags, and a tap on a tag opens
 * TipsDetailActivity with that tag's number.
 */
package com.gb.meltetia.modules.smartCustomer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gb.meltetia.R
import com.gb.meltetia.modules.smartCustomer.tipDetail.TipsDetailActivity
import com.meltetia.commonlibrary.util.glide.GlideUtils
import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag
import kotlinx.android.synthetic.main.item_smart_customer_service_default.view.*
import kotlinx.android.synthetic.main.item_smart_customer_service_reply.view.*
import kotlinx.android.synthetic.main.item_smart_customer_service_send.view.*
import java.util.ArrayList

/**
 * 类名       SmartCustomerServiceAdapter
 */
class SmartCustomerServiceAdapter(private var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var datas: ArrayList<MessageBean> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemDefaultClick: (DefaultQuestion) -> Unit = {}

    override fun getItemCount(): Int = datas.size

    /**
     * The type is passed on unchanged, so 2 and every other value outside 0 and 1 share the reply
     * layout.
     */
    override fun getItemViewType(position: Int): Int = datas[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = datas[holder.adapterPosition]

        // 0: default questions, 1: sent message, otherwise reply
        if (getItemViewType(holder.adapterPosition) == 0) {
            showDefaultHolderView(holder as DefaultHolder, item)
        } else if (getItemViewType(holder.adapterPosition) == 1) {
            showSendHolderView(holder as SendHolder, item)
        } else {
            showReplyHolderView(holder as ReplyHolder, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return DefaultHolder(LayoutInflater.from(context).inflate(R.layout.item_smart_customer_service_default, parent, false))
        } else if (viewType == 1) {
            return SendHolder(LayoutInflater.from(context).inflate(R.layout.item_smart_customer_service_send, parent, false))
        } else {
            return ReplyHolder(LayoutInflater.from(context).inflate(R.layout.item_smart_customer_service_reply, parent, false))
        }
    }

    class DefaultHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class SendHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ReplyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private fun showDefaultHolderView(holder: DefaultHolder, data: MessageBean) {
        /**
         * A new LayoutManager is set on every bind, including when the holder is reused.
         */
        holder.itemView.rv_item_scsd.layoutManager = LinearLayoutManager(holder.itemView.context)
        /**
         * With an empty list the tag view gets no new tags and no click listener.
         */
        if (data.defaultList.size > 0) {
            // The copy keeps the removal below from changing the bean's own list.
            val defaultData: ArrayList<DefaultQuestion> = ArrayList(data.defaultList)
            // Removes only the first tag that reports isUnlimitedTag; for example, [A, U, B]
            // becomes [A, B]. The break also stops the loop from running over indices that have
            // shifted.
            for (k in defaultData.indices) {
                if ((defaultData[k] as BaseFlexboxTag).isUnlimitedTag()) {
                    defaultData.removeAt(k)
                    break
                }
            }
            holder.itemView.flexbox_tag.setTags(defaultData as List<BaseFlexboxTag>)
            holder.itemView.flexbox_tag.setOnTagInfoClickListener {
                TipsDetailActivity.start(context, it.tagNo)
            }
        }
    }

    private fun showSendHolderView(holder: SendHolder, data: MessageBean) {
        // logoUrl is set only on beans for sent messages, by the activity's send handler.
        GlideUtils.load(context, data.logoUrl, holder.itemView.img_item_scss_head)
        holder.itemView.tv_item_scss_content.text = data.replymsg
    }

    private fun showReplyHolderView(holder: ReplyHolder, data: MessageBean) {
        holder.itemView.tv_item_scsr_content.text = data.replymsg
    }

}
