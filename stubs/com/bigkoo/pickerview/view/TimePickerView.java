// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), written for this app: only the members it calls.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;
import com.gb.meltetia.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date and time wheels (ids year, month, day, hour, min, second in the caller's layout); setType
 * decides which are shown. Each column offers only the values inside the range for the columns
 * before it, e.g. in the start year the months begin at the start month, and the days follow the
 * length of the chosen month. Hidden columns keep the value of the initial date.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    /** Year, month (1-12), day, hour, minute, second. */
    private final int[] values = new int[6];
    private final int[] start;
    private final int[] end;
    private final int[] minimums = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        initViews();
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        for (int i = 0; i < 6; i++) {
            final int column = i;
            wheels[i] = contentView.findViewById(ids[i]);
            styleWheel(wheels[i]);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> {
                values[column] = minimums[column] + index;
                refresh(column + 1);
            });
        }
        Calendar startDate = options.startDate;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar endDate = options.endDate;
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        start = toValues(startDate);
        end = toValues(endDate);
        int[] initial = toValues(options.date != null ? options.date : Calendar.getInstance());
        // A date outside the range opens on the nearer end of it.
        if (compare(initial, start) < 0) {
            initial = start;
        } else if (compare(initial, end) > 0) {
            initial = end;
        }
        System.arraycopy(initial, 0, values, 0, 6);
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
        refresh(0);
    }

    /** Hands the date on the wheels to the select listener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
            mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), contentView);
        }
    }

    private static int[] toValues(Calendar c) {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = c.get(FIELDS[i]);
        }
        v[1] += 1;
        return v;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 6; i++) {
            if (a[i] != b[i]) {
                return Integer.compare(a[i], b[i]);
            }
        }
        return 0;
    }

    /** Recomputes the bounds of the columns from {@code from} on and refills their wheels. */
    private void refresh(int from) {
        for (int column = from; column < 6; column++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int k = 0; k < column; k++) {
                atStart &= values[k] == start[k];
                atEnd &= values[k] == end[k];
            }
            int min = column == 0 || atStart ? start[column] : naturalMin(column);
            int max = column == 0 || atEnd ? end[column] : naturalMax(column);
            values[column] = Math.max(min, Math.min(values[column], max));
            minimums[column] = min;
            List<String> labels = new ArrayList<>();
            String label = mPickerOptions.labels[column] == null ? "" : mPickerOptions.labels[column];
            for (int v = min; v <= max; v++) {
                labels.add(v + label);
            }
            wheels[column].setItems(labels);
            wheels[column].setCurrentItem(values[column] - min);
        }
    }

    private static int naturalMin(int column) {
        return column == 1 || column == 2 ? 1 : 0;
    }

    private int naturalMax(int column) {
        switch (column) {
            case 1:
                return 12;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }
}
