/*
 * Shows a one-, two- or three-column province, city and district picker and reports the chosen
 * names. show stores the level count and starts initData, which reads region.json on an io thread,
 * parses it into RegionData and builds three parallel lists. The picker is then built from those
 * lists on the main thread. The select callback reads the same lists by wheel index and passes the
 * names to the listener, so set the listener before the user confirms. destroy dismisses the
 * picker.
 */
package com.gb.meltetia.modules.regionServices;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gb.meltetia.R;
import com.meltetia.commonlibrary.util.FilePathUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择器，可选 1,2,3,级别
 * 默认3级，可不设置级别
 */

@Deprecated
public class RegionPicker {

    /**
     * Must be an Activity, because showPickerView casts it in order to hide the keyboard.
     */
    private Context mContext;

    /**
     * Rebuilt on each successful load and cleared by destroy.
     */
    private OptionsPickerView pvOptions;

    private OnCitySelectedListener mOnCitySelectedListener;


    /**
     * These are parallel lists indexed like the wheels: options2Items.get(i) holds the cities of
     * province i, and options3Items.get(i).get(j) holds the districts of city j within it.
     */
    private List<RegionProvince> options1Items = new ArrayList<>();
    private List<List<RegionCity>> options2Items = new ArrayList<>();
    private List<List<List<RegionArea>>> options3Items = new ArrayList<>();

    /**
     * 1 and 2 give that many columns; any other value, including 0 or 4, gives all three.
     */
    private int mLevelCount = 3;

    public interface OnCitySelectedListener {
        /**
         * Receives names, not codes; a level with nothing to pick arrives as an empty string.
         */
        void onCitySelected(String province, String city, String area);
    }

    /**
     * Last confirmed selection, overwritten on each confirm.
     */
    private String opt1tx;
    private String opt2tx;
    private String opt3tx;


    /**
     * Returns at once; the picker appears only after the file has been read and parsed off the
     * main thread.
     */
    public void show(int levelCount){
        this.mLevelCount = levelCount;
        initData();
    }

    public RegionPicker(Context context) {
        mContext = context;
    }

    private void showPickerView() {// 弹出选择器
        KeyboardUtils.hideSoftInput((Activity) mContext);
        // The builder uses a custom layout and starts the wheels at the fifth province and its
        // third city through setSelectOptions(4, 2).
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // With wheel indexes 1, 0, 2, the names are province 1, its first city and that
                // city's third district; a level whose list is empty yields an empty string
                // instead of an index lookup.
                opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                //返回的是省的名称

                opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2).getPickerViewText() : "";
                //返回的是市的名称

                opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3).getPickerViewText() : "";
                
                if (mOnCitySelectedListener != null) {
                    mOnCitySelectedListener.onCitySelected(opt1tx,opt2tx,opt3tx);
                }

            }
        }).setLayoutRes(R.layout.widget_city_picker_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // tv_cancel only dismisses, so the select callback and the listener do not run.
                final TextView tvSubmit = v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(v1 -> {
                    if (pvOptions != null) {
                        pvOptions.dismiss();
                    }
                });

                final TextView tvCancel = v.findViewById(R.id.tv_finish);
                tvCancel.setOnClickListener(v12 -> {
                    // returnData hands the current wheel positions to the select listener above,
                    // which notifies mOnCitySelectedListener before the dialog closes.
                    pvOptions.returnData();
                    if (pvOptions != null) {
                        pvOptions.dismiss();
                    }
                });
            }
        })
                .setSelectOptions(4, 2)
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The column count only limits which lists the picker shows; all three lists are built
        // regardless.
        if (mLevelCount == 1) {
            pvOptions.setPicker(options1Items);
        } else if (mLevelCount == 2) {
            pvOptions.setPicker(options1Items, options2Items);
        } else {
            pvOptions.setPicker(options1Items, options2Items, options3Items);
        }
        pvOptions.show();
    }


    private void initData() {
        // initJsonData runs on the io scheduler when subscribed, and its result is delivered on
        // the main thread.
        Observable.fromCallable(this::initJsonData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean data) {
                // A false result from initJsonData shows no picker and fires no callback; an
                // exception reaching the empty onError also shows nothing.
                if (data) {
                    showPickerView();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.mOnCitySelectedListener = listener;
    }

    private boolean initJsonData() {//解析数据
        boolean success = false;
        try {
            // If the file cannot be read, data is null, Gson returns null for it, and the method
            // returns false below.
            String data = FileIOUtils.readFile2String(FilePathUtils.getGwyPath() + File.separator + "txt" + File.separator + "region.json");
            RegionData regionData = new Gson().fromJson(data, RegionData.class);
            if (regionData == null) {
                return false;
            }
            // The provinces list itself is used, not a copy, and the other two lists are recreated
            // so that a second show does not append to old data.
            options1Items = regionData.getProvinces();
            options2Items = new ArrayList<>();
            options3Items = new ArrayList<>();
            // Example: province A, cities A1 and A2 with parent A, and districts with parent A1
            // only. Then options2Items gets [A1, A2] and options3Items gets [[A1's districts],
            // []], one inner list per city even when empty, which keeps the indexes aligned.
            for (int i = 0; i < options1Items.size(); i++) {
                List<RegionCity> options2Item = new ArrayList<>();
                List<List<RegionArea>> options3Item = new ArrayList<>();
                // Each province gets the cities whose parent code is its code, and each city the
                // districts whose parent code is the city's.
                for (int j = 0; j < regionData.getCities().size(); j++) {
                    RegionCity city = regionData.getCities().get(j);
                    // Cities whose parent code matches no province are never added; the scan
                    // repeats over all cities for each province and over all districts for each
                    // matched city.
                    if (!city.getRegionParentCode().equals(options1Items.get(i).getRegionCode())) {
                        continue;
                    }
                    options2Item.add(city);
                    List<RegionArea> districts = new ArrayList<>();
                    for (int z = 0; z < regionData.getDistricts().size(); z++) {
                        if (regionData.getDistricts().get(z).getRegionParentCode().equals(city.getRegionCode())) {
                            districts.add(regionData.getDistricts().get(z));
                        }
                    }
                    options3Item.add(districts);
                }
                options2Items.add(options2Item);
                options3Items.add(options3Item);
            }

            success = true;
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    /**
     * Can be called even if nothing was shown; after it, the next show builds a new picker.
     */
    public void destroy() {
        if (pvOptions != null) {
            if (pvOptions.isShowing()) {
                pvOptions.dismiss();
            }
            pvOptions = null;
        }
    }
}
