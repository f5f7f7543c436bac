/*
 * Drives a store-entry application screen. It loads any existing application through the
 * presenter, fills the form from it and, depending on review status, locks or unlocks the fields.
 * The user picks a location on a map screen, whose result arrives as a NotifyLocationInfoEvent
 * over RxBus, and picks two images that are uploaded before submission; each upload returns a key
 * that is kept in a field. Every text change, location event and upload success re-runs
 * changeButtonStatus, which enables the commit button only once all required inputs are present.
 * The RxBus registration made in init must be matched by the unregister in onDestroy.
 */
package com.gb.meltetia.modules.store.storeEntry;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.UriUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.modules.store.StoreInfo;
import com.gb.meltetia.modules.store.map.NotifyLocationInfoEvent;
import com.gb.meltetia.modules.store.map.SearchStoreInMapActivity;
import com.gb.meltetia.util.LoginManager;
import com.gb.meltetia.util.UCropHelper;
import com.gb.meltetia.util.ui.MyGlideEngine;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.glide.GlideUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.ItemLayout;
import com.meltetia.commonlibrary.view.LoadingDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.threshold.rxbus2.RxBus;
import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 描述： 门店入驻
 */
public class StoreEntryActivity extends BaseActivity<StoreEntryContact.Presenter> implements StoreEntryContact.View,
        TextWatcher {

    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @BindView(R.id.iiv_name)
    InfoInputView iivName;

    @BindView(R.id.il_store_location)
    ItemLayout ilProvinceCityDistrict;

    @BindView(R.id.iiv_store_address_details)
    InfoInputView iivStoreAddressDetails;

    @BindView(R.id.iiv_contact_name)
    InfoInputView iivContactName;

    @BindView(R.id.iiv_contact_mobile)
    InfoInputView iivContactMobile;

    @BindView(R.id.iv_store_image)
    RoundedImageView ivStoreImage;

    @BindView(R.id.iv_business_license)
    RoundedImageView ivBusinessLicense;


    /**
     * Current logged-in user; it is only used in init to decide whether the screen may continue.
     */
    private UserInfoV2 mUserInfo;

    /**
     * Coordinates of the chosen location, filled either from a saved application or from the map
     * event; they stay null until one of those arrives and are sent as they are on commit.
     */
    private Double mCurLongitude;
    private Double mCurLatitude;

    /**
     * Region names, shown joined together in the location row and sent with the application; the
     * matching region codes are always sent as null.
     */
    private String mCurProvinceName;
    private String mCurCityName;
    private String mCurDistrictName;

    /**
     * Keys returned by the uploads, or the saved URLs from an earlier application; a non-empty
     * value here is what counts as an image being provided for the commit button.
     */
    private String mCurImageKeyAfterUpload;
    private String mCurBusinessLicenceImageKeyAfterUpload;

    /**
     * Launches the screen with no extras; everything it shows is fetched in init.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, StoreEntryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_station;
    }

    @Override
    protected StoreEntryContact.Presenter createPresenter() {
        return new StoreEntryPresenter(this);
    }

    /**
     * Registers for bus events first so that a location event can reach this activity; if no user
     * is stored, the session is logged out and the method returns before fetching data or
     * attaching text listeners.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        RxBus.getDefault().register(this);
        mUserInfo = UserInfoManager.getUserInfo();
        if (mUserInfo == null) {
            LoginManager.logout();
            return;
        }
        // Asynchronous; the answer comes back through getStoreInfoSuccess.
        Presenter.getStoreInfo();

        // All four text inputs share this activity as their watcher, so any edit re-evaluates the
        // commit button.
        iivName.getEditText().addTextChangedListener(this);
        iivStoreAddressDetails.getEditText().addTextChangedListener(this);
        iivContactName.getEditText().addTextChangedListener(this);
        iivContactMobile.getEditText().addTextChangedListener(this);
    }

    @Override
    public void commitApplyStoreSuccess() {
        // Shows "application succeeded" and closes the screen.
        showTip("申请成功");
        finish();
    }

    @Override
    public void getStoreInfoSuccess(StoreInfo storeInfo) {
        if (storeInfo != null) {
            switch (storeInfo.getStatus()) {
                case "S":
                    setStoreInfo(storeInfo);
                    tvCommit.setText("审核中");
                    // This disable runs after setStoreInfo, whose changeButtonStatus call may have
                    // just enabled the button, so this order keeps the button off.
                    tvCommit.setEnabled(false);
                    setCanEditable(false);
                    break;
                case "Y"://审核通过
                    setStoreInfo(storeInfo);
                    tvCommit.setText("审核通过");
                    tvCommit.setEnabled(false);
                    setCanEditable(false);
                    break;
                case "N":
                    setStoreInfo(storeInfo);
                    setCanEditable(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Copies a saved application into both the fields used by click2Commit and the visible inputs,
     * so a resubmission without changes sends the same values back.
     */
    private void setStoreInfo(StoreInfo storeInfo) {
        if (storeInfo == null) {
            return;
        }
        mCurProvinceName = storeInfo.getProvName();
        mCurCityName = storeInfo.getCityName();
        mCurDistrictName = storeInfo.getDistrictName();

        mCurLongitude = storeInfo.getLongitude();
        mCurLatitude = storeInfo.getLatitude();

        mCurImageKeyAfterUpload = storeInfo.getLogoUrl();
        mCurBusinessLicenceImageKeyAfterUpload = storeInfo.getBusinessLicenseUrl();

        iivName.setText(storeInfo.getShopName());

        iivStoreAddressDetails.setText(storeInfo.getAddress());
        ilProvinceCityDistrict.setCenterText(mCurProvinceName + mCurCityName + mCurDistrictName);
        // Switches the row to the darker text color used once a location is set, the same as
        // onHandLocationChoose does.
        ilProvinceCityDistrict.setCenterTextColor(getResources().getColor(R.color.textGrayDeep));

        iivContactName.setText(storeInfo.getContacts());
        iivContactMobile.setText(storeInfo.getContactNumber());

        GlideUtils.load(this, storeInfo.getLogoUrl(), R.drawable.pic_storeimage_upload, ivStoreImage);
        GlideUtils.load(this, storeInfo.getBusinessLicenseUrl(), R.drawable.pic_storeimage_upload, ivBusinessLicense);

        changeButtonStatus();
    }

    /**
     * Locks or unlocks every input, including the location row and both image views; while
     * disabled, those views do not deliver clicks to their handlers.
     */
    private void setCanEditable(boolean canEditable) {
        iivName.setCanEditable(canEditable);
        ilProvinceCityDistrict.setEnabled(canEditable);
        iivStoreAddressDetails.setCanEditable(canEditable);
        iivContactName.setCanEditable(canEditable);
        iivContactMobile.setCanEditable(canEditable);
        ivStoreImage.setEnabled(canEditable);
        ivBusinessLicense.setEnabled(canEditable);
    }

    @Override
    public void uploadStoreImageSuccess(String imageUrl) {
        mCurImageKeyAfterUpload = imageUrl;
        GlideUtils.load(this, imageUrl, ivStoreImage);
        changeButtonStatus();
    }

    @Override
    public void uploadBusinessLicenceSuccess(String imageUrl) {
        mCurBusinessLicenceImageKeyAfterUpload = imageUrl;
        GlideUtils.load(this, imageUrl, ivBusinessLicense);
        changeButtonStatus();
    }

    @OnClick(R.id.tv_commit)
    public void click2Commit(View view) {
        Presenter.commitApplyStore(
                iivName.getContent(),
                iivStoreAddressDetails.getContent(),
                mCurLongitude, mCurLatitude,
                null, mCurProvinceName,
                null, mCurCityName,
                null, mCurDistrictName,
                iivContactName.getContent(),
                iivContactMobile.getContent(),
                mCurImageKeyAfterUpload, mCurBusinessLicenceImageKeyAfterUpload);
    }

    @OnClick(R.id.il_store_location)
    public void click2CityChoose(View view) {
        // The chosen place comes back later through onHandLocationChoose rather than through
        // onActivityResult.
        SearchStoreInMapActivity.start(this);
    }

    /**
     * Request codes 1 to 3 must stay distinct because onActivityResult routes on them: 1 is the
     * logo pick, 2 is its crop result and 3 is the licence pick.
     */
    private final int REQUEST_CODE_STORE_IMAGE = 1;
    private final int REQUEST_CODE_STORE_IMAGE_CROP = 2;

    @OnClick(R.id.iv_store_image)
    public void click2ChangeLogo(View view) {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(REQUEST_CODE_STORE_IMAGE);
    }

    private final int REQUEST_CODE_BUSINESS_LICENCE_IMAGE = 3;

    @OnClick(R.id.iv_business_license)
    public void click2ChangeBusinessLicenceImage(View view) {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(REQUEST_CODE_BUSINESS_LICENCE_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Logo: the first picked image is handed to UCropHelper with the crop request code, so
            // the cropped result returns to the next case.
            case REQUEST_CODE_STORE_IMAGE:
                if (resultCode == RESULT_OK) {
                    List<Uri> selectList = Matisse.obtainResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        UCropHelper.handleCropResult(this, null, selectList.get(0),
                                1,
                                1, REQUEST_CODE_STORE_IMAGE_CROP);
                    }
                }
                break;
            case REQUEST_CODE_STORE_IMAGE_CROP:
                if (resultCode == RESULT_OK) {
                    // Returns here rather than breaking; nothing follows the switch, so the effect
                    // is the same.
                    if (data == null) {
                        return;
                    }
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        // Uploads the cropped file tagged STORE_IMAGE, which makes the presenter
                        // call uploadStoreImageSuccess.
                        Presenter.uploadStoreImage(UriUtils.uri2File(resultUri), StoreEntryPresenter.UploadType.STORE_IMAGE);
                    }
                }
                break;
            // Business licence: there is no crop step; the picked image is compressed with Luban
            // into the cache directory and then uploaded.
            case REQUEST_CODE_BUSINESS_LICENCE_IMAGE:
                if (resultCode == RESULT_OK) {
                    List<Uri> selectList = Matisse.obtainResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        File file = UriUtils.uri2File(selectList.get(0));
                        Luban.with(this)
                                .load(file)
                                .ignoreBy(100)
                                .setTargetDir(getCacheDir().getAbsolutePath())
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        // Compression is skipped for an empty path or a GIF,
                                        // checked case-insensitively, so "scan.GIF" is also
                                        // skipped.
                                        return !(TextUtils.isEmpty(path) ||
                                                path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {

                                    @Override
                                    public void onStart() {
                                        // A loading dialog covers the compression; both onSuccess
                                        // and onError dismiss it.
                                        LoadingDialog.with(StoreEntryActivity.this).show();
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        LoadingDialog.with(StoreEntryActivity.this).dismiss();
                                        // Uploads with the BUSINESS_LICENCE_IMAGE tag so that the
                                        // result lands in uploadBusinessLicenceSuccess.
                                        Presenter.uploadStoreImage(file, StoreEntryPresenter.UploadType.BUSINESS_LICENCE_IMAGE);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On a compression failure nothing is uploaded, and the
                                        // licence key stays as it was.
                                        LoadingDialog.with(StoreEntryActivity.this).dismiss();
                                    }
                                }).launch();
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        changeButtonStatus();
    }


    /**
     * Receives a NotifyLocationInfoEvent from the bus; it is delivered on the main thread because
     * it updates views.
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onHandLocationChoose(NotifyLocationInfoEvent event) {
        if (event != null) {
            mCurProvinceName = event.getProvinceName();
            mCurCityName = event.getCityName();
            mCurDistrictName = event.getDistrictName();
            // The picked address overwrites whatever the user typed in the address details field.
            iivStoreAddressDetails.setText(event.getAddressDetails());
            ilProvinceCityDistrict.setCenterText(event.getProvinceName()
                    + event.getCityName() + event.getDistrictName());
            ilProvinceCityDistrict.setVisibility(View.VISIBLE);
            ilProvinceCityDistrict.setCenterTextColor(getResources().getColor(R.color.textGrayDeep));
            // Without a point, the previous coordinates are kept, while the names and address
            // above have already been replaced.
            if (event.getLatLonPoint() != null) {
                mCurLongitude = event.getLatLonPoint().getLongitude();
                mCurLatitude = event.getLatLonPoint().getLatitude();
            }

            changeButtonStatus();
        }
    }


    /**
     * Enables commit only when the name, address details, contact name, contact mobile and both
     * image keys are non-empty; the region names and coordinates are not part of this check.
     */
    private void changeButtonStatus() {
        tvCommit.setEnabled(
                !TextUtils.isEmpty(iivName.getContent())
                        && !TextUtils.isEmpty(iivStoreAddressDetails.getContent())
                        && !TextUtils.isEmpty(iivContactName.getContent())
                        && !TextUtils.isEmpty(iivContactMobile.getContent())
                        && !TextUtils.isEmpty(mCurImageKeyAfterUpload)
                        && !TextUtils.isEmpty(mCurBusinessLicenceImageKeyAfterUpload));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus no longer holds this activity after it
        // is destroyed.
        RxBus.getDefault().unregister(this);
    }
}
