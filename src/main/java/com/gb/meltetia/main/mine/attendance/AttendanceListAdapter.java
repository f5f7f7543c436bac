/*
 * Shows attendance records as rows of date, time and location, and can tell whether the loaded
 * records already include today.
 */
package com.gb.meltetia.main.mine.attendance;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AttendanceListAdapter extends BaseQuickAdapter<AttendanceData, BaseViewHolder> {

    private String today = "";

    public AttendanceListAdapter() {
        super(R.layout.item_attendance_list);

        // Computed once, when the adapter is built, as the two-digit day of the month, for example
        // "05" on the 5th.
        today = TimeUtils.getNowString(new SimpleDateFormat("dd", Locale.CHINA));
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceData item) {
        helper.setText(R.id.tv_date, item.getDate());
        helper.setText(com.meltetia.commonlibrary.R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_location, item.getLocation());
    }
    
    public boolean isPunchedToday() {
        // Checks only the records loaded so far and returns true at the first one whose date
        // string equals today.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getDate().equals(today)) {
                return true;
            }
        }
        return false;
    }

}
