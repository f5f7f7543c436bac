/*
 * Edits the basic resume profile (avatar, gender, birthday, city and address) and also shows the
 * mobile number and the job status. The form is filled from the UserBaseInfoBean in the fragment's
 * arguments, and UserStatesPresenter is asked for the real-name state. A new avatar passes from
 * the chooser dialog through the camera or gallery result, a crop and FileUploadPresenter, and the
 * returned URL replaces mLogoUrl. Saving sends mLogoUrl, the shown gender, birthday and address,
 * and the province and city names held in fields to BasicInfoPresenter. On success it posts a
 * ResumeEditEvent and finishes.
 */
package com.gb.meltetia.main.mine.resume.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.addressSelector.AddressSelectorDialog;
import com.gb.meltetia.commonUI.addressSelector.City;
import com.gb.meltetia.commonUI.addressSelector.Districts;
import com.gb.meltetia.commonUI.addressSelector.Province;
import com.gb.meltetia.commonUI.commonpresenter.fileUpload.FileUploadContact;
import com.gb.meltetia.commonUI.commonpresenter.fileUpload.FileUploadPresenter;
import com.gb.meltetia.commonUI.test.BasicInfoContact;
import com.gb.meltetia.commonUI.test.BasicInfoPresenter;
import com.gb.meltetia.commonUI.userinfo.basic.UserStates;
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesContact;
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesPresenter;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.main.mine.resume.entity.UserBaseInfoBean;
import com.gb.meltetia.main.mine.resume.event.ResumeEditEvent;
import com.gb.meltetia.main.mine.verifyReal.VerifyRealFragment;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;
import com.meltetia.commonlibrary.util.UCropHelper;
import com.meltetia.commonlibrary.util.glide.GlideUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.CustomTimerPickerView;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog;
import com.meltetia.commonlibrary.view.dialog.chooseimgae.ChooseImageDialog;
import com.meltetia.commonlibrary.view.listPicker.ListPickerManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.threshold.rxbus2.RxBus;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 基本信息
 */
public class BasicInfoFragment extends BaseFragment implements UserStatesContact.View, View.OnClickListener,
        FileUploadContact.View, BasicInfoContact.View, VerifyRealFragment.OnVerifySuccessListener {

    private RoundedImageView rivAvatar;
    InfoInputView iiv_gender;
    InfoInputView iiv_city;
    private InfoInputView iiv_mobile;
    private InfoInputView iiv_status;
    private InfoInputView iiv_birthday;

    /**
     * Created lazily by getUserStates, so the initial load and the refresh after verification
     * share one instance.
     */
    private UserStatesPresenter mUserStatePresenter;
    /**
     * Null until the first states response arrives. While it is null, taps on the verified-status
     * row do nothing.
     */
    private UserStates mUserStates;
    private InfoInputView iiv_address;
    private RelativeLayout rl_avatar;
    private InfoInputView iivVerifiedStatus;
    private UserInfoV2 mUserInfo;
    private ChooseImageDialog mChooseImageDialog;
    private TipConfirmDialog mVerifyDialog;
    private FileUploadPresenter mFileUploadPresenter;
    /**
     * The avatar URL that save sends. It starts as the bean's head portrait and is replaced by
     * each successful upload.
     */
    private String mLogoUrl;
    private TextView tv_save;
    private UserBaseInfoBean mCurUserBaseInfoBean;
    private BasicInfoPresenter mBasicInfoPresenter;
    private CustomTimerPickerView mTimberPicker;
    private AddressSelectorDialog mAddressSelectorDialog;
    private ListPickerManager listPickerManager;
    /**
     * Province and city names that save sends. They come from the bean or the address dialog,
     * never from parsing the text shown in iiv_city.
     */
    String mProvinceName;
    String mCityName;


    @Override
    protected int getLayoutId() {
        return R.layout.basic_info_activity;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.keyboardEnable(true).init();
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);
        // Views must be bound before initData writes into them. mUserInfo must be read before
        // getUserStatesSuccess uses it for the real name.
        mCurUserBaseInfoBean = getArguments().getParcelable("entity");
        initView(rootView);
        mUserInfo = UserInfoManager.getUserInfo();
        mBasicInfoPresenter = new BasicInfoPresenter(this);
        getUserStates();
        initData(mCurUserBaseInfoBean);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initView(View rootView) {
        iivVerifiedStatus = rootView.findViewById(R.id.iiv_verified_status);
        rivAvatar = rootView.findViewById(R.id.riv_avatar);
        iiv_gender = rootView.findViewById(R.id.iiv_gender);
        iiv_birthday = rootView.findViewById(R.id.iiv_birthday);
        iiv_mobile = rootView.findViewById(R.id.iiv_mobile);
        iiv_city = rootView.findViewById(R.id.iiv_city);
        iiv_address = rootView.findViewById(R.id.iiv_address);
        iiv_status = rootView.findViewById(R.id.iiv_status);
        rl_avatar = rootView.findViewById(R.id.rl_avatar);
        tv_save = rootView.findViewById(com.meltetia.commonlibrary.R.id.tv_save);
        rl_avatar.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        iiv_gender.setOnForegroundForClickListener(() -> {
            // A new picker is built on every tap and replaces the field, so onDestroy releases
            // only the latest one.
            listPickerManager = new ListPickerManager(mContext);
            List<String> listData = new ArrayList<>();
            listData.add("男");
            listData.add("女");
            listPickerManager.showPickerView(listData);
            listPickerManager.setOnItemSelectedListener(new ListPickerManager.OnItemSelectedListener() {
                @Override
                public void onItemSelected(String item, int position) {
                    iiv_gender.setText(item);
                }
            });
        });

        // The district from the callback is ignored; only the province and city names are kept, in
        // the fields that save reads.
        iiv_city.setOnForegroundForClickListener(() -> mAddressSelectorDialog = new AddressSelectorDialog(getContext(),
                2, new AddressSelectorDialog.OnAddressChooseListener() {
            @Override
            public void onAddressChoose(Province province, City city, Districts districts) {
                mProvinceName = province.getProvinceName();
                mCityName = city.getName();
                iiv_city
                        .setText(new SpanUtils().append(mProvinceName).append("-").append(mCityName).create());
            }
        }).showDialog());

        iiv_birthday.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {
                mTimberPicker = new CustomTimerPickerView(mContext, "出生年月", 5, true,
                        new OnTimeSelectListener() {

                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The chosen date is formatted with the default locale. For
                                // example, any day in March 1990 becomes "1990年03月", so the day of
                                // the month is dropped.
                                iiv_birthday
                                        .setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy年MM月", Locale.getDefault())));
                            }
                        });
                mTimberPicker.show();
            }
        });

        iivVerifiedStatus.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {
                // A user who is not yet real-name verified first sees the confirm dialog. A
                // verified user goes straight to VerifyRealFragment, and both paths register this
                // fragment as the success listener.
                if (mUserStates != null) {
                    if (!mUserStates.isRealName()) {
                        showVerifyDialog();
                    } else {
                        MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), VerifyRealFragment.newInstance(BasicInfoFragment.this), R.id.fl_container);
                    }
                }
            }
        });

    }

    /**
     * A new dialog is built on each call and stored, so onDestroy can dismiss the latest one.
     */
    private void showVerifyDialog() {
        mVerifyDialog = new TipConfirmDialog(mContext);
        mVerifyDialog.setCancelText("暂不认证");
        mVerifyDialog.setConfirmText("立即认证");
        mVerifyDialog.setTitle("实名认证");
        mVerifyDialog.showCancelButton(true);
        mVerifyDialog.setDialogMessage("您尚未完成实名认证,\n请完成后再进行操作");
        mVerifyDialog.setOnConfirmListener(new TipConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), VerifyRealFragment.newInstance(BasicInfoFragment.this), R.id.fl_container);
            }
        }).build();
        mVerifyDialog.show();

    }

    @Override
    public void onVerifySuccess() {
        // Asks for the user states again so the verified-status row is redrawn with the new state.
        getUserStates();
    }

    private void initData(UserBaseInfoBean baseInfoBean) {
        // A null bean leaves every field empty and mLogoUrl null, so saving would then send nulls.
        if (baseInfoBean == null) {
            return;
        }
        GlideUtils.loadAvatar(mContext, baseInfoBean.getHeadPortrait(), rivAvatar);
        mLogoUrl = baseInfoBean.getHeadPortrait();
        iiv_gender.setText(baseInfoBean.getSex());
        iiv_birthday.setText(baseInfoBean.getBirthday());
        iiv_mobile.setText(baseInfoBean.getMobile());
        mProvinceName = baseInfoBean.getProvinceName();
        mCityName = baseInfoBean.getCityName();
        // If the province is empty, only the city is shown. Otherwise the two are joined, so "A"
        // and "B" become "A-B".
        String address = StringUtils.isEmpty(baseInfoBean.getProvinceName()) ? baseInfoBean.getCityName() : baseInfoBean.getProvinceName() + "-" + baseInfoBean.getCityName();
        iiv_city.setText(address);
        iiv_address.setText(baseInfoBean.getAddress());
        // Only displayed: neither the job status nor the mobile number is passed to saveInfo.
        iiv_status.setText(baseInfoBean.isWorking() ? "在职-考虑机会" : "已离职-随时到岗");
    }


    private void getUserStates() {
        if (mUserStatePresenter == null) {
            mUserStatePresenter = new UserStatesPresenter(this);
        }
        mUserStatePresenter.getUserStates();
    }

    @Override
    public void onClick(View v) {
        // The avatar flow continues in onActivityResult once the camera or gallery returns.
        if (v.getId() == R.id.rl_avatar) {
            //头像
            mChooseImageDialog = new ChooseImageDialog(mContext, this);
            mChooseImageDialog.show();
        } else if (v.getId() == com.meltetia.commonlibrary.R.id.tv_save) {
            //保存
            mBasicInfoPresenter.saveInfo(mLogoUrl, iiv_gender.getContent(), iiv_birthday.getContent(), mProvinceName,
                    mCityName, iiv_address.getContent());
        }
    }

    @Override
    public void getUserStatesSuccess(UserStates userStates) {
        mUserStates = userStates;
        // The row is made visible in both branches. A verified user sees the name from the
        // UserInfoV2 snapshot taken in init, which is not reloaded after verification.
        if (userStates.isRealName()) {
            iivVerifiedStatus.setVisibility(View.VISIBLE);
            iivVerifiedStatus.setText(mUserInfo.getRealName());
        } else {
            iivVerifiedStatus.setVisibility(View.VISIBLE);
            iivVerifiedStatus.setHint("未认证");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                // A cancelled or failed crop leaves the current avatar and mLogoUrl unchanged.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    // The upload presenter is created only when a cropped file first needs
                    // sending, and it is reused afterwards.
                    File file = UriUtils.uri2File(resultUri);
                    if (mFileUploadPresenter == null) {
                        mFileUploadPresenter = new FileUploadPresenter(this);
                    }
                    mFileUploadPresenter.upload(file, -1);
                }
                break;
            // image taken with the camera
            case 5001:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera result carries no Uri of its own, so the Uri stored on
                    // ChooseImageDialog when the capture started is used instead. The crop output
                    // then returns through the REQUEST_CROP case.
                    UCropHelper.handleCropResult(mContext, this, ChooseImageDialog.imageUriFromCamera, 1, 1);
                }
                break;
            // image picked from the gallery
            case 5002:
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = data.getData();
                    UCropHelper.handleCropResult(mContext, this, imageUri, 1, 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void uploadSuccess(String url, int uploadType) {
        // An empty URL keeps the previous avatar and mLogoUrl. The uploadType argument is not
        // read.
        if (!StringUtils.isEmpty(url)) {
            GlideUtils.loadAvatar(mContext, url, rivAvatar);
            mLogoUrl = url;
        }
    }

    @Override
    public void saveInfoSuccess() {
        showTip("保存成功");
        // The event is posted without a bean, so receivers get only the signal that the profile
        // changed.
        ResumeEditEvent event = new ResumeEditEvent();
        RxBus.getDefault().post(event);
        finish();
    }


    @Override
    public void onDestroy() {
        // Presenters are detached and open dialogs and pickers are closed so that late callbacks
        // and windows do not outlive the fragment.
        super.onDestroy();
        if (null != mUserStatePresenter) {
            mUserStatePresenter.detach();
        }
        if (null != mFileUploadPresenter) {
            mFileUploadPresenter.detach();
        }
        if (null != mChooseImageDialog) {
            mChooseImageDialog.dismiss();
        }
        if (null != mVerifyDialog) {
            mVerifyDialog.dismiss();
        }
        if (null != mAddressSelectorDialog) {
            mAddressSelectorDialog.dismiss();
        }
        if (listPickerManager != null) {
            listPickerManager.destroy();
        }
    }

    /**
     * Stores the bean under "entity", the key init reads with getParcelable.
     */
    public static BasicInfoFragment newInstance(UserBaseInfoBean baseInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", baseInfoBean);
        BasicInfoFragment fragment = new BasicInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
