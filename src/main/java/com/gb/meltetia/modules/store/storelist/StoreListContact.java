/*
 * Contract between the store list screen and its presenter. The presenter requests one page with
 * the given filters, and the view receives that page together with a flag saying whether another
 * page exists.
 */
package com.gb.meltetia.modules.store.storelist;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.modules.store.StoreInfo;

import java.util.List;

public interface StoreListContact {

    interface Presenter extends BasePresenter {

        /**
         * All values are forwarded to the service unchanged. The fragment passes null for the
         * filters its current mode does not use.
         */
        void getStoreList(Boolean isRecommend, String provName,
                          String cityName, String districtName,
                          Double longitude, Double latitude,
                          String Address, int pageIndex, int pageSize);

    }

    interface View extends BaseView {

        /**
         * storeInfoList can be null, and is then paired with hasNextPage false.
         */
        void getStoreListSuccess(List<StoreInfo> storeInfoList, boolean hasNextPage);

    }

}
