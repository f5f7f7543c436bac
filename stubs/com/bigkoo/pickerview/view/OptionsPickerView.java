// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), written for this app: only the members it calls.
package com.bigkoo.pickerview.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;
import com.gb.meltetia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One to three linked wheels (ids options1..options3 in the caller's layout): the items of the
 * second column are options2Items.get(first), those of the third options3Items.get(first).get(second).
 * Moving a column starts the columns after it again at their first item.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;

    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        initViews();
        wheel1 = contentView.findViewById(R.id.options1);
        wheel2 = contentView.findViewById(R.id.options2);
        wheel3 = contentView.findViewById(R.id.options3);
        styleWheel(wheel1);
        styleWheel(wheel2);
        styleWheel(wheel3);
        wheel1.setOnItemSelectedListener(index -> {
            mPickerOptions.option1 = index;
            mPickerOptions.option2 = 0;
            mPickerOptions.option3 = 0;
            refresh();
        });
        wheel2.setOnItemSelectedListener(index -> {
            mPickerOptions.option2 = index;
            mPickerOptions.option3 = 0;
            refresh();
        });
        wheel3.setOnItemSelectedListener(index -> mPickerOptions.option3 = index);
        View title = contentView.findViewById(R.id.tv_title);
        if (title instanceof TextView && !TextUtils.isEmpty(options.textContentTitle)) {
            ((TextView) title).setText(options.textContentTitle);
        }
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
        refresh();
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        refresh();
    }

    /** Hands the current positions to the select listener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // The last argument is always the picker's own content view in this stub, unlike
            // Android-PickerView, which passes the view that was given to show(View).
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    wheel2.getVisibility() == View.VISIBLE ? wheel2.getCurrentItem() : 0,
                    wheel3.getVisibility() == View.VISIBLE ? wheel3.getCurrentItem() : 0,
                    contentView);
        }
    }

    /** Puts the data into the wheels and the stored positions, clamped to the data, onto them. */
    private void refresh() {
        PickerOptions o = mPickerOptions;
        o.option1 = fill(wheel1, items1, o.option1);
        List<T> column2 = items1 == null ? null : pick(items2, o.option1);
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        o.option2 = fill(wheel2, column2, o.option2);
        List<T> column3 = column2 == null ? null : pick(pick(items3, o.option1), o.option2);
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        o.option3 = fill(wheel3, column3, o.option3);
    }

    private static <E> E pick(List<E> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    private int fill(WheelView wheel, List<T> items, int selected) {
        List<String> labels = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                labels.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        wheel.setItems(labels);
        wheel.setCurrentItem(selected);
        // Without data the requested position is kept for when the data arrives.
        return labels.isEmpty() ? selected : wheel.getCurrentItem();
    }
}
