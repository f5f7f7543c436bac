/*
 * The same string picker dialog, but built once in the constructor so it can open before its data
 * arrives. show() opens it with a progress bar visible, and setPickData later hides the bar and,
 * for a non-empty list, loads the strings into the single column. setSelected moves the wheel, and
 * the finish button calls returnData so the listener gets the string and its index. pbLoading is
 * only assigned in the layout callback that runs while the picker is built, and show() and
 * setPickData both depend on it.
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
 * ListPickerManagerV2 pickerManager = new ListPickerManagerV2(context)
 */
public class ListPickerManagerV2 {
    private Context mContext;
    private String opt1tx;
    private List<String> options1Items = new ArrayList<>();
    private int mLevelCount = 1;

    public ListPickerManagerV2(Context context) {
        mContext = context;

        // The select callback reads the options1Items field when it fires, so it sees whatever
        // list setPickData stored last, or the empty starting list before that.
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                opt1tx = ListPickerManagerV2.this.options1Items.size() > 0 ? ListPickerManagerV2.this.options1Items.get(option1) : "";

                // With no listener set, a selection only updates opt1tx.
                if (null != onItemSelectedListener) {
                    onItemSelectedListener.onItemSelected(opt1tx, option1);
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

                        // Assigned here, inside the custom layout callback, because the progress
                        // bar belongs to the picker's own layout.
                        pbLoading = view.findViewById(R.id.pb_loading);
                        // The dialog starts in the loading state until setPickData is called.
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


    /**
     * Loading indicator inside the picker layout, shown while data is pending.
     */
    private ProgressBar pbLoading;

    /**
     * 用于显示的
     */
    private OptionsPickerView pvOptions;

    /**
     * The index goes straight to the picker's first column with no range check here.
     */
    public void setSelected(int position) {
        pvOptions.setSelectOptions(position);
    }

    /**
     * 显示列表选择弹窗
     */
    public void show() {
        // Skips a destroyed picker and one that is already open. Each time the dialog opens, the
        // progress bar is set visible again, and a later setPickData call is what hides it.
        if (null != pvOptions && !pvOptions.isShowing()) {
            pvOptions.show();
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    public void setPickData(List<String> options1Items) {
        // Hidden before the empty check, so a null or empty list still ends the loading state but
        // leaves the previous items in the wheel.
        pbLoading.setVisibility(View.GONE);
        if (null == options1Items || options1Items.size() == 0) {
            return;
        }
        // Stored so the select callback can turn the chosen index back into its string.
        this.options1Items = options1Items;

        //强制隐藏软键盘
        KeyboardUtils.hideSoftInput(((Activity) mContext));
        // mLevelCount never changes from 1, so the list always fills the single column.
        if (mLevelCount == 1) {
            pvOptions.setPicker(this.options1Items);
        }
    }


    private OnItemSelectedListener onItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String item, int position);
    }

    /**
     * Dismisses the dialog if it is showing and clears the reference; show() then does nothing.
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
