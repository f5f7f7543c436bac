/*
 * A generic version of the list picker for items that implement BasePickerData. The wheel shows
 * each item's getText(), while the listener receives the item object itself and its index. It is
 * built once in the constructor: show() opens the dialog with a loading bar, and setPickData
 * stores the typed list and copies its labels into a matching string list for the wheel, so wheel
 * index i always refers to options1Items.get(i). The finish button calls returnData, which passes
 * the current position to the select callback.
 */
package com.meltetia.commonlibrary.view.listPicker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.meltetia.commonlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表弹窗管理器
 * use:
 * ListPickerManagerV3 pickerManager = new ListPickerManagerV3(context)
 */
public class ListPickerManagerV3<T extends BasePickerData> {
    private Context mContext;
    private String opt1tx;
    /**
     * The typed items in wheel order, read by the select callback when it maps an index to an
     * item.
     */
    private List<T> options1Items = new ArrayList<>();
    private int mLevelCount = 1;

    public ListPickerManagerV3(Context context) {
        mContext = context;

        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                if (option1 < 0 || option1 >= options1Items.size()) {
                    return;
                }
                T pickData = options1Items.get(option1);
                // option1 indexes options1Items directly; a selection made before setPickData has
                // stored data is ignored.
                opt1tx = pickData.getText();

                // The listener gets the T object itself, while opt1tx keeps only its label.
                if (null != onItemSelectedListener) {
                    onItemSelectedListener.onItemSelected(pickData, option1);
                }
            }
        })
                .setLayoutRes(R.layout.widget_picker_view, new CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        //取消
                        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != pvOptions) {
                                    pvOptions.dismiss();
                                }
                            }
                        });

                        //完成
                        view.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //返回数据
                                pvOptions.returnData();

                                if (null != pvOptions) {
                                    pvOptions.dismiss();
                                }
                            }
                        });

                        // Assigned inside the layout callback because the progress bar belongs to
                        // the picker's custom layout.
                        pbLoading = view.findViewById(R.id.pb_loading);
                        // The dialog starts in the loading state until data is set.
                        pbLoading.setVisibility(View.VISIBLE);
                    }
                })
                .setTitleText("")
                .setDividerColor(mContext.getResources().getColor(R.color.global_line_color))
                .setLineSpacingMultiplier(2.2f)
                .setTextColorCenter(mContext.getResources().getColor(R.color.textGrayDeep)) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
    }


    private ProgressBar pbLoading;

    /**
     * 用于显示的
     */
    private OptionsPickerView pvOptions;

    /**
     * The index goes to the first column unchanged; the select callback later drops positions
     * outside the stored list.
     */
    public void setSelected(int position) {
        pvOptions.setSelectOptions(position);
    }

    /**
     * 显示列表选择弹窗
     */
    public void show() {
        // Skips a destroyed or already open picker. Every open shows the loading bar again, so
        // only a later setPickData call hides it.
        if (null != pvOptions && !pvOptions.isShowing()) {
            pvOptions.show();
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    public void setPickData(List<T> options1Items) {
        // Hidden before the empty check, so an empty or null list ends the loading state while the
        // wheel keeps its previous items.
        pbLoading.setVisibility(View.GONE);
        if (null == options1Items || options1Items.size() == 0) {
            return;
        }
        // The typed list is kept for the lookup in the select callback, while the wheel only
        // receives the labels built below.
        this.options1Items = options1Items;

        //强制隐藏软键盘
        KeyboardUtils.hideSoftInput(((Activity) mContext));

        // Labels are built in item order. For example, items Red and Blue give the wheel
        // ["Red","Blue"], and choosing index 1 delivers the Blue item.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < options1Items.size(); i++) {
            data.add(options1Items.get(i).getText());
        }

        // mLevelCount is never changed from 1, so the labels always fill the single column.
        if (mLevelCount == 1) {
            pvOptions.setPicker(data);
        }
    }


    /**
     * Typed with T, so callers get their own item class back without casting.
     */
    private OnItemSelectedListener<T> onItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener<T> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item, int position);
    }

    /**
     * Dismisses the dialog if it is showing and nulls the reference; show() then does nothing.
     */
    public void destroy() {
        if (null != pvOptions) {
            if (pvOptions.isShowing()) {
                pvOptions.dismiss();
            }
            pvOptions = null;
        }
    }
}
