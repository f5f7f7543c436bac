/*
 * Loads province, city and district lists for an address picker and passes them to the attached
 * view. Provinces are first read from a JSON copy in the "address_selector" shared-preferences
 * store and shown at once if present. The server list is then fetched; a non-null list overwrites
 * the stored copy, but it reaches the view only when no stored copy existed. Cities and districts
 * are fetched from the server on every call, keyed by the parent level's code. Each request runs
 * through RxSchedulers.compose() and a BaseObserver that receives this presenter and the view.
 */
package com.gb.meltetia.commonUI.addressSelector;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectorPresenter extends BasePresenterImpl<AddressSelectorContact.View> implements AddressSelectorContact.Presenter {
    public AddressSelectorPresenter(AddressSelectorContact.View view) {
        super(view);
    }

    private Gson mGson = new Gson();

    @Override
    public void getProvinceList() {
        // A non-null result means a cached list exists. The observer below also reads this local
        // to decide whether the server list should be shown.
        List<Province> provinceList = getProvinceListFromLocal();
        if (provinceList != null && View != null) {
            View.getProvinceListSuccess(provinceList);
        }
        RetrofitManager.getInstance().buildServices(AreaServices.class).getProvince().compose(RxSchedulers.compose()).subscribe(new BaseObserver<BaseListResponse<Province>>(this, View) {
            @Override
            protected void onSuccess(BaseListResponse<Province> data) {
                // The cache is refreshed even when the view already shows the old list, so the
                // next call starts from the newer data.
                saveProvinceData(data.getList());
                // Only push the remote list if no cached list was shown already
                if (View != null && data.getList() != null && provinceList == null) {
                    View.getProvinceListSuccess(data.getList());
                }
            }
        });
    }

    @Override
    public void getCityListByProvince(String provCode) {
        RetrofitManager.getInstance().buildServices(AreaServices.class).getCityList(provCode).compose(RxSchedulers.compose()).subscribe(new BaseObserver<BaseListResponse<City>>(this, View) {
            @Override
            protected void onSuccess(BaseListResponse<City> data) {
                if (View != null && data != null) {
                    List<City> cities = data.getList();
                    // A null list and an empty list both become a new empty list, so the view
                    // never receives null.
                    if (cities == null || cities.size() == 0) {
                        cities = new ArrayList<>();
                    }
                    View.getCityListByProvinceSuccess(cities);
                }
            }
        });
    }

    @Override
    public void getDistricts(String cityCode) {
        RetrofitManager.getInstance().buildServices(AreaServices.class).getDistrictsList(cityCode).compose(RxSchedulers.compose()).subscribe(new BaseObserver<BaseListResponse<Districts>>(this, View) {
            @Override
            protected void onSuccess(BaseListResponse<Districts> data) {
                if (View != null && data != null) {
                    List<Districts> districts = data.getList();
                    // This is the same fallback as for cities: a missing district list reaches the
                    // view as an empty list.
                    if (districts == null || districts.size() == 0) {
                        districts = new ArrayList<>();
                    }
                    View.getDistrictsListByProvinceSuccess(districts);
                }
            }
        });
    }

    private void saveProvinceData(List<Province> dbListData) {
        if (dbListData != null) {
            // The list is stored as JSON under the key "province". getProvinceListFromLocal reads
            // the same store and key, so these names must change together.
            SPUtils.getInstance("address_selector").put("province", mGson.toJson(dbListData));
        }
    }

    private List<Province> getProvinceListFromLocal() {
        String provinceListDb = SPUtils.getInstance("address_selector").getString("province");
        // A missing or empty stored value makes this method return null, and getProvinceList
        // treats null as no cache.
        if (!TextUtils.isEmpty(provinceListDb)) {
            // The TypeToken keeps the List<Province> element type, so Gson builds Province objects
            // rather than generic maps.
            return mGson.fromJson(provinceListDb, new TypeToken<List<Province>>() {
            }.getType());
        }
        return null;
    }
}
