/*
 * Loads provinces, the cities of one province and the hot cities for the city picker, and sends
 * each result to the view. Provinces and hot cities are cached as Gson JSON in the
 * "province_city_district" preferences file, under the keys "province" and "hot_city". For these
 * two lists the cached copy is shown first and a network request follows. Fresh provinces reach
 * the view only when no cache existed, so an update appears on the next call. Fresh hot cities are
 * shown whenever they arrive. Cities by province are fetched each time, with no cache.
 */
package com.gb.meltetia.modules.cityPicker.cityChooser;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.commonUI.addressSelector.City;
import com.gb.meltetia.commonUI.addressSelector.Province;
import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.cityPicker.AreaServices;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Description：选择城市
 * <p>
 */
public class CityChoosePresenter extends BasePresenterImpl<CityChooseContact.View> implements CityChooseContact.Presenter {
    /**
     * One Gson instance shared by the four cache read and write helpers.
     */
    private Gson mGson = new Gson();

    public CityChoosePresenter(CityChooseContact.View view) {
        super(view);
    }

    @Override
    public void getProvinceList() {
        List<Province> provinceListFromLocal = getProvinceListFromLocal();
        // A cached list goes to the view at once, and the request below still runs so the cache is
        // refreshed.
        if (provinceListFromLocal != null && View != null) {
            View.getProvinceListSuccess(provinceListFromLocal);
        }
        RetrofitManager.getInstance().buildServices(AreaServices.class)
                .getProvince()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<Province>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<Province> response) {
                        // Saving inserts the "default" entry at index 0 of this same list object.
                        // The list shown below therefore starts with the same entry as a cached
                        // one.
                        saveProvinceData(response.getList());
                        if (View != null && response.getList() != null) {
                            // When the cache was already shown, the view is not updated again and
                            // the new data waits in the cache for the next call.
                            if (provinceListFromLocal == null) {
                                View.getProvinceListSuccess(response.getList());
                            }
                        }
                    }
                });
    }

    @Override
    public void getCityListByProvince(String provinceCode) {
        RetrofitManager.getInstance().buildServices(AreaServices.class)
                .getCityList(provinceCode)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<City>>(this, View) {

                    @Override
                    protected void onSuccess(BaseListResponse<City> response) {
                        // Only the response is null-checked; its list may still be null and is
                        // passed on as is.
                        if (View != null && response != null) {
                            View.getCityListByProvinceSuccess(response.getList());
                        }
                    }
                });
    }

    @Override
    public void getHotCityList() {
        List<City> hostCityListFromLocal = getLocalHotCityList();
        if (hostCityListFromLocal != null && View != null) {
            View.getHotCityListSuccess(hostCityListFromLocal);
        }

        RetrofitManager.getInstance().buildServices(AreaServices.class)
                .getHotCityList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<City>>(this, View) {

                    @Override
                    protected void onSuccess(BaseListResponse<City> response) {
                        if (View != null && response != null) {
                            // Unlike provinces, the fresh list is both stored and shown, replacing
                            // what the cache showed.
                            saveHostCityList(response.getList());
                            View.getHotCityListSuccess(response.getList());
                        }
                    }
                });
    }

    private void saveProvinceData(List<Province> data) {
        if (data != null) {
            // A fixed first entry, with code "default" and a third argument of true, is prepended
            // before saving, so every cached province list starts with it.
            data.add(0, new Province("default", "常用&热门", true));
            SPUtils.getInstance("province_city_district")
                    .put("province", mGson.toJson(data));
        }
    }

    private List<Province> getProvinceListFromLocal() {
        List<Province> result = null;
        // SPUtils returns an empty string for a missing key, so the method returns null when
        // nothing was cached.
        String cacheData = SPUtils.getInstance("province_city_district")
                .getString("province");
        if (!TextUtils.isEmpty(cacheData)) {
            // The anonymous TypeToken keeps the List<Province> element type, so Gson builds
            // Province objects rather than maps.
            result = mGson.fromJson(cacheData, new TypeToken<List<Province>>() {

            }.getType());
        }

        return result;
    }

    private void saveHostCityList(List<City> cityList) {
        if (cityList != null) {
            SPUtils.getInstance("province_city_district")
                    .put("hot_city", mGson.toJson(cityList));
        }
    }

    private List<City> getLocalHotCityList() {
        List<City> result = null;
        // Same pattern as the province cache: a missing or empty "hot_city" value gives a null
        // result.
        String cacheData = SPUtils.getInstance("province_city_district")
                .getString("hot_city");
        if (!TextUtils.isEmpty(cacheData)) {
            result = mGson.fromJson(cacheData, new TypeToken<List<City>>() {

            }.getType());
        }

        return result;
    }
}
