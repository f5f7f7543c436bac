/*
 * Renders one row per ColumnsBean. The row's label comes from the column's desc, and its value is
 * looked up by the column's name in a list of single-entry maps that setValue supplied beforehand.
 * Callers must supply values before the rows bind, because convert reads the list at bind time.
 */
package com.gb.meltetia.modules.staffServing.salary.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SalaryDetailAdapter extends BaseQuickAdapter<SalaryDetailEntity.ColumnsBean, BaseViewHolder> {

    /**
     * Starts empty, so rows bound before setValue show blank values. The list is kept by
     * reference, not copied.
     */
    private List<Map<String, String>> value = new ArrayList<>();

    public SalaryDetailAdapter() {
        super(R.layout.salary_details_item);
    }

    public void setValue(List<Map<String, String>> value) {
        this.value = value;
    }

    @Override
    protected void convert(BaseViewHolder helper, SalaryDetailEntity.ColumnsBean item) {
        helper.setText(R.id.tv_key, item.getDesc());
        // Cleared first because view holders are reused. Without this, a row whose name has no
        // match would keep a value left over from an earlier row.
        helper.setText(R.id.tv_value, "");
        // Every map is scanned for every row, and if several entries share the column's name, the
        // last one wins. For example, a column named "fld003" shows the value stored under
        // "fld003", and a name with no entry stays blank.
        for (int i = 0; i < value.size(); i++) {
            Map<String, String> map = value.get(i);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (item.getName().equals(entry.getKey())) {
                    helper.setText(R.id.tv_value, entry.getValue());
                }
            }
        }


    }
}
