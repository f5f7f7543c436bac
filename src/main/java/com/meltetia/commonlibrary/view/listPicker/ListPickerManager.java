/*
 * Shows a one-column options picker dialog over a list of strings and reports the chosen string
 * and its index to a listener. Each showPickerView call builds a new picker with a custom layout:
 * cancel only dismisses, while finish calls returnData so the select callback runs, then
 * dismisses. The list is kept in a field so the callback, which runs later, can map the chosen
 * index back to its string. mContext must be an Activity, since it is cast for hiding the
 * keyboard.
 */
package com.meltetia.commonlibrary.view.listPicker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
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
 * ListPickerManager pickerManager = new ListPickerManager(context)
 */
public class ListPickerManager {
    private Context mContext;
    /**
     * Last selected string, also passed to the listener.
     */
    private String opt1tx;
    private List<String> options1Items = new ArrayList<>();
    /**
     * Never changed in this class, so the single-column branch below always runs.
     */
    private int mLevelCount = 1;

    public ListPickerManager(Context context) {
        mContext = context;
    }

    /**
     * 用于显示的
     */
    private OptionsPickerView pvOptions;

    /**
     * 显示列表选择弹窗
     */
    public void showPickerView(List<String> options1Items) {
        // A null or empty list returns without building or showing anything; the earlier list and
        // picker stay as they were.
        if (null == options1Items || options1Items.size() == 0) {
            return;
        }
        this.options1Items =  options1Items;

        //强制隐藏软键盘
        KeyboardUtils.hideSoftInput(((Activity) mContext));

        // A fresh picker is built on every call and replaces whatever pvOptions held before.
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                opt1tx = ListPickerManager.this.options1Items.size() > 0 ? ListPickerManager.this.options1Items.get(option1) : "";

                // With no listener set, a selection only updates opt1tx.
                if (null != onItemSelectedListener) {
                    onItemSelectedListener.onItemSelected(opt1tx, option1);
                }
            }
        })
                .setLayoutRes(R.layout.widget_picker_view, new CustomListener() {
                    //自定义布局中的控件初始化及事件处理
                    @Override
                    public void customLayout(View v) {
                        //取消
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // pvOptions may have been cleared by destroy(), hence the null
                                // check.
                                if (null != pvOptions) {
                                    pvOptions.dismiss();
                                }
                            }
                        });

                        //完成
                        v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //返回数据
                                pvOptions.returnData();

                                // returnData() above reports the current wheel position to the
                                // select callback, so the listener hears the result before the
                                // dialog closes.
                                if (null != pvOptions) {
                                    pvOptions.dismiss();
                                }
                            }
                        });
                    }
                })
                .setTitleText("")
                .setDividerColor(mContext.getResources().getColor(R.color.global_line_color))
                .setTextColorCenter(mContext.getResources().getColor(R.color.textGrayDeep)) //设置选中项文字颜色
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.2f)
                .build();

        if (mLevelCount == 1) {
            pvOptions.setPicker(this.options1Items);
        }

        // Shown only after the data is set, so the wheel opens already filled.
        pvOptions.show();
    }


    private OnItemSelectedListener onItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String item, int position);
    }

    /**
     * Dismisses an open dialog and drops the reference; a later showPickerView call builds a new
     * picker, so the manager stays usable.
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
