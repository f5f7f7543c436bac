/*
 * Stores and reads one list of City as JSON under "usually_city" in the "city_data" preferences
 * file, separate from the presenter's cache file.
 */
package com.gb.meltetia.modules.cityPicker.cityChooser;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.commonUI.addressSelector.City;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Description：常用城市工具类
 * <p>
 */
public class UsuallyListUtils {
    private static final String PREFERENCE_NAME = "city_data";
    private static final String SEARCH_HISTORY = "usually_city";

    public static void saveUsuallyCityList(List<City> data) {
        // Each save overwrites the whole stored list, with no merging.
        SPUtils.getInstance(PREFERENCE_NAME).put(SEARCH_HISTORY, new Gson().toJson(data));
    }

    public static List<City> getUsuallyCityList() {
        List<City> result = null;
        String cacheData = SPUtils.getInstance(PREFERENCE_NAME).getString(SEARCH_HISTORY);
        // An absent key yields an empty string, so the caller gets null rather than an empty list.
        if (!TextUtils.isEmpty(cacheData)) {
            result = new Gson().fromJson(cacheData, new TypeToken<List<City>>() {
            }.getType());
        }

        return result;
    }
}
