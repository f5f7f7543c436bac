/*
 * Sends the store-entry requests and reports successes back to the view. Each method builds a
 * service through RetrofitManager, applies RxSchedulers.compose and subscribes a BaseObserver.
 * That observer's onSuccess forwards the result to the view only if the view is not null; failures
 * are left to BaseObserver. The upload method serves both images and routes its result by the
 * UploadType passed in.
 */
package com.gb.meltetia.modules.store.storeEntry;

import com.gb.meltetia.commonUI.commonpresenter.fileUpload.UploadServices;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RequestBodyUtils;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.store.StoreInfo;
import com.gb.meltetia.modules.store.StoreServices;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class StoreEntryPresenter extends BasePresenterImpl<StoreEntryContact.View> implements StoreEntryContact.Presenter {
    public StoreEntryPresenter(StoreEntryContact.View view) {
        super(view);
    }

    @Override
    public void commitApplyStore(String shopName, String address, Double longitude, Double latitude, String provinceCode, String provinceName, String cityCode, String cityName, String districtCode, String districtName, String contacts, String contactNumber, String logoUrl, String businessLicenseUrl) {
        // Every parameter is put in under its server field name, including null values such as the
        // region codes the activity passes.
        Map map = new HashMap();
        map.put("ShopName", shopName);
        map.put("Address", address);
        map.put("Longitude", longitude);
        map.put("Latitude", latitude);
        map.put("ProvinceCode", provinceCode);
        map.put("ProvinceName", provinceName);
        map.put("CityCode", cityCode);
        map.put("CityName", cityName);
        map.put("DistrictCode", districtCode);
        map.put("DistrictName", districtName);
        map.put("Contacts", contacts);
        map.put("ContactNumber", contactNumber);
        map.put("LogoUrl", logoUrl);
        map.put("BusinessLicenseUrl", businessLicenseUrl);
        // The submission's response data is not used; the view is only told that it succeeded.
        RetrofitManager.getInstance()
                .buildServices(StoreServices.class)
                .applyStoreStation(RequestBodyUtils.convert(map))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {

                    @Override
                    protected void onSuccess(Object data) {
                        // The view is checked for null before each callback, so a missing view
                        // simply drops the result.
                        if (View != null) {
                            View.commitApplyStoreSuccess();
                        }
                    }
                });
    }

    @Override
    public void getStoreInfo() {
        RetrofitManager.getInstance()
                .buildServices(StoreServices.class)
                .getStoreInfo()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<StoreInfo>(this, View) {

                    @Override
                    protected void onSuccess(StoreInfo data) {
                        if (View != null) {
                            View.getStoreInfoSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void uploadStoreImage(File file, int uploadType) {
        // Sends the file as a part named "file"; the server's string reply is the key the activity
        // stores.
        RetrofitManager.getInstance()
                .buildServices(UploadServices.class)
                .uploadFile(RequestBodyUtils.convertFile(file, "file"))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>(this, View) {

                    @Override
                    protected void onSuccess(String s) {
                        if (View != null) {
                            // Any type other than STORE_IMAGE, not only BUSINESS_LICENCE_IMAGE, is
                            // treated as the business licence.
                            if (uploadType == UploadType.STORE_IMAGE) {
                                View.uploadStoreImageSuccess(s);
                            } else {
                                View.uploadBusinessLicenceSuccess(s);
                            }
                        }
                    }
                });
    }

    /**
     * Int constants passed from the activity through uploadStoreImage and compared again in
     * onSuccess.
     */
    public interface UploadType {
        int STORE_IMAGE = 0;
        int BUSINESS_LICENCE_IMAGE = 1;
    }
}
