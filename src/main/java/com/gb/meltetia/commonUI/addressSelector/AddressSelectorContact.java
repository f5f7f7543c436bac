/*
 * Pairs a presenter that loads provinces, cities for a province code and districts for a city code
 * with the view callbacks that receive each list. AddressSelectorDialog implements the view side.
 */
package com.gb.meltetia.commonUI.addressSelector;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface AddressSelectorContact {

    interface Presenter extends BasePresenter {
        void getProvinceList();

        void getCityListByProvince(String provinceCode);

        void getDistricts(String cityCode);
    }

    interface View extends BaseView {
        void getProvinceListSuccess(List<Province> list);

        void getCityListByProvinceSuccess(List<City> list);

        void getDistrictsListByProvinceSuccess(List<Districts> list);

    }
}
