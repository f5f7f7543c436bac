/*
 * Shows address entries in a RecyclerView, one text row each, and reports a tapped row's entry
 * through onItemClick. Assigning datas replaces the list and rebinds every row. Changing name has
 * no setter, so it does not redraw rows by itself. The row whose name equals name is drawn as
 * selected.
 */
package com.melroto.addressselector

import com.gb.meltetia.R
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

class AddressSelectorAdapter: RecyclerView.Adapter<AddressSelectorAdapter.BaseViewHolder> {
    /**
     * The default handler ignores the tap until a caller assigns its own.
     */
    var onItemClick: (IAddressBean) -> Unit = {
        data ->
    }

    var name: String = ""

    /**
     * A new list must be assigned to trigger notifyDataSetChanged, because the setter runs only on
     * assignment.
     */
    var datas: List<IAddressBean> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    constructor()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_address_selector, null, false))
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val data = datas[holder.adapterPosition]
        // An empty name selects no row, even one whose name is also empty; with name "X", only
        // rows named "X" are selected.
        if (name.isNotEmpty() && name == data.name) {
            holder.itemView.findViewById<TextView>(R.id.tv_item_addressSelector)!!.isSelected = true
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_item_addressSelector)!!.isSelected = false
        }
        holder.itemView.findViewById<TextView>(R.id.tv_item_addressSelector)!!.text = data.name
        // The listener is replaced on each bind, so a recycled row reports the entry it currently
        // shows.
        holder.itemView.setOnClickListener {
            onItemClick(data)
        }
    }

    class BaseViewHolder : RecyclerView.ViewHolder {

        val convertView: View

        constructor(convertView: View) : super(convertView) {
            this.convertView = convertView
        }

        // Looks up child views once and caches them in a SparseArray stored as the view's tag
        fun <T : View> findView(@IdRes viewId: Int): T {
            val tag = convertView.getTag()
            // A tag that isn't a SparseArray is treated as absent, and a new cache replaces it.
            var views = tag as? SparseArray<View>
            if (null == views) {
                views = SparseArray()
            }
            convertView.setTag(views)
            var view: View? = views.get(viewId)
            // A miss queries the view tree once and stores the result for later calls with the
            // same id.
            if (null == view) {
                view = convertView.findViewById<View>(viewId)
                views.put(viewId, view)
            }
            // The cast is unchecked, so a wrong T fails only where the caller uses the result.
            return view as T
        }
    }
}
