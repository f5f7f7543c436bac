/*
 * Pairs the store-entry screen with its presenter: the view receives one callback per successful
 * request, and the presenter's single upload method takes an upload type that decides which of the
 * two upload callbacks it answers.
 */
package com.gb.meltetia.modules.store.storeEntry;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.modules.store.StoreInfo;

import java.io.File;

public interface StoreEntryContact {
    interface View extends BaseView {
        void commitApplyStoreSuccess();

        void getStoreInfoSuccess(StoreInfo storeInfo);

        void uploadStoreImageSuccess(String imageUrl);
        void uploadBusinessLicenceSuccess(String imageUrl);
    }

    interface Presenter extends BasePresenter {
        void commitApplyStore(
                String shopName, String address,
                Double longitude, Double latitude,
                String provinceCode, String provinceName,
                String cityCode, String cityName,
                String districtCode, String districtName,
                String contacts, String contactNumber,
                String logoUrl, String businessLicenseUrl);

        void getStoreInfo();

        /**
         * uploadType is one of the StoreEntryPresenter.UploadType constants.
         */
        void uploadStoreImage(File file, int uploadType);
    }
}
