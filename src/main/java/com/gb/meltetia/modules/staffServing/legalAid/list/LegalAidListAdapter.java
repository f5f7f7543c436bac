/*
 * Binds each legal aid record to one list row, showing its title, date and status text.
 */
package com.gb.meltetia.modules.staffServing.legalAid.list;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.modules.staffServing.legalAid.LegalAidData;

public class LegalAidListAdapter extends BaseQuickAdapter<LegalAidData, BaseViewHolder> {

    public LegalAidListAdapter() {
        super(R.layout.legal_aid_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LegalAidData item) {
        helper.setText(R.id.tv_Name, item.getTitle());
        // The date is written into the view with id tv_type. A change to the layout ids has to
        // keep this pairing.
        helper.setText(R.id.tv_type, item.getDate());

        TextView status = helper.getView(R.id.tv_state);
        status.setText(item.getStatus());

    }

}
