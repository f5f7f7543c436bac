/*
 * MVP contract for the city chooser, pairing each Presenter request with a View callback. There
 * are three requests: provinces, hot cities, and the cities of one province.
 */
package com.gb.meltetia.modules.cityPicker.cityChooser;

import com.gb.meltetia.commonUI.addressSelector.City;
import com.gb.meltetia.commonUI.addressSelector.Province;
import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface CityChooseContact {

    /**
     * None of these methods returns a value; results reach the screen only through the matching
     * View callbacks.
     */
    interface Presenter extends BasePresenter {

        //[2.7]-获取省份列表
        void getProvinceList();

        //[2.7]-获取热门城市列表
        void getHotCityList();

        // 根据省code获取对应市列表
        void getCityListByProvince(String provinceCode);

    }

    /**
     * Each callback receives the list for the Presenter request of the same purpose, e.g.
     * getHotCityList leads to getHotCityListSuccess.
     */
    interface View extends BaseView {

        //[2.7]-获取省份列表
        void getProvinceListSuccess(List<Province> provinceList);

        //[2.7]-获取热门城市列表
        void getHotCityListSuccess(List<City> cityList);

        // 根据省code获取对应市列表
        void getCityListByProvinceSuccess(List<City> cityList);
    }
}
