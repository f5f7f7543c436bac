/*
 * Binds WorksBean items to rows of a BaseQuickAdapter list, filling the post, enterprise and
 * content text and showing or hiding two connector lines by row position. addItem2Last, updateItem
 * and deleteItem edit the backing list from getData() in place, matching entries by getId(), and
 * then redraw the whole list with notifyDataSetChanged.
 */
package com.gb.meltetia.main.mine.resume.ui.workExperience;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.main.mine.resume.entity.WorksBean;
import com.meltetia.commonlibrary.util.DateUtils;

public class WorkExperienceListAdapter extends BaseQuickAdapter<WorksBean, BaseViewHolder> {

    public WorkExperienceListAdapter() {
        super(R.layout.worke_ecperience_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorksBean item) {
        View line1 = holder.getView(R.id.line1);
        View line2 = holder.getView(R.id.line2);
        TextView position = holder.getView(R.id.position);
        TextView enterprise = holder.getView(R.id.enterprise);
        TextView content = holder.getView(R.id.content);
        // line1 is hidden only on the first row and line2 only on the last, so in a one-item list
        // both are hidden, since position 0 is also size()-1 there.
        if (holder.getAdapterPosition() == 0){
            line1.setVisibility(View.GONE);
        }else {
            line1.setVisibility(View.VISIBLE);
        }
        if (holder.getAdapterPosition() == getData().size()-1){
            line2.setVisibility(View.GONE);
        }else {
            line2.setVisibility(View.VISIBLE);
        }
        String enterpriseStr = item.getEnterprise();
        // Null or empty text still sets an empty string, so a recycled row never keeps the
        // previous item's text.
        if (!TextUtils.isEmpty(enterpriseStr)){
            enterprise.setText(enterpriseStr);
        }else {
            enterprise.setText("");
        }
        String contentStr = item.getContent();
        String startTime = DateUtils.DateStringT2formatString(item.getStartDate());
        String endTime =DateUtils.DateStringT2formatString(item.getEndDate());

        if (!TextUtils.isEmpty(contentStr)){
            content.setText(contentStr);
        }else {
            content.setText("");
        }
        String positionStr = item.getPost();
        if (!TextUtils.isEmpty(positionStr)){
            position.setText(positionStr);
        }else {
            position.setText("");
        }
    }

    public void updateItem(WorksBean workExperienceData){
        for (int i = 0; i < getData().size(); i++) {
            // The loop does not stop at a match, so every entry with this id is replaced, each
            // followed by a full redraw. If no entry matches, the list is left unchanged.
            if (getData().get(i).getId() == workExperienceData.getId()){
                getData().set(i,workExperienceData);
                notifyDataSetChanged();
            }
        }
    }

    public void addItem2Last(WorksBean workExperienceData){
        // Inserting at index size() appends after the current last item.
        getData().add(getData().size(),workExperienceData);
        notifyDataSetChanged();
    }

    public void deleteItem(int id){
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == id){
                getData().remove(i);
                notifyDataSetChanged();
            }
        }
    }
}
