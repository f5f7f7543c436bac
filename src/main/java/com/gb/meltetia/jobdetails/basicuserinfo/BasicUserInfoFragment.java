/*
 * Collects a user's sex from a radio group and a province–city–district choice from an address
 * dialog, then submits them through the presenter. The radio listener and the dialog callback
 * write into the mCur fields, and click2Confirm reads them. On success, the fragment pops the
 * support back stack and then notifies the completion listener. tvTip shows a validation message,
 * and mCurTip remembers which message it is so later events clear only that one.
 */
package com.gb.meltetia.jobdetails.basicuserinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.addressSelector.AddressSelectorDialog;
import com.gb.meltetia.commonUI.addressSelector.City;
import com.gb.meltetia.commonUI.addressSelector.Districts;
import com.gb.meltetia.commonUI.addressSelector.Province;
import com.gb.meltetia.framework.BaseFragment;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.TitleBar;

import java.util.Objects;

public class BasicUserInfoFragment extends BaseFragment<BasicUserInfoContact.Presenter>
implements BasicUserInfoContact.View , TextWatcher {

	@BindView(com.meltetia.commonlibrary.R.id.titleBar)
	TitleBar titleBar;

	@BindView(R.id.iiv_area)
	InfoInputView iiv_area;
	@BindView(com.meltetia.commonlibrary.R.id.tv_tip)
	TextView tvTip;

	@BindView(R.id.rg_sex)
	RadioGroup rgSex;
	@BindView(R.id.tv_confirm)
	TextView tvConfirm;
	
	private AddressSelectorDialog mAddressSelectorDialog;

	private String mCurProvinceName = "";
	private String mCurCityName = "";
	private String mDistrictName = "";
	/**
	 * The last tip written by click2Confirm. The dialog callback and afterTextChanged compare
	 * against it so that each clears only its own message.
	 */
	private String mCurTip = "";

	/**
	 * Starts with the value used for rb_male, so a submit without touching the radio group sends
	 * that value. A checked id other than the two radio buttons leaves it unchanged.
	 */
	private String mCurSex = "男";
	
	private final String TIP_AREA = "请选择所在地区";
	private final String TIP_NAME = "姓名不能为空";

	private OnCompleteBasicUserInfoListener mOnCompleteBasicUserInfoListener;

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar.titleBar(titleBar);
	}

	@Override
	protected BasicUserInfoContact.Presenter createPresenter() {
		return new BasicUserInfoPresenter(this);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_basic_user_info;
	}
	
	@Override
	public void init(View view, Bundle savedInstanceState) {
		super.init(view, savedInstanceState);
		initView();
	}
	
	private void initView() {
		// Throws if the fragment has no arguments, which newInstance always sets. If buttonText is
		// missing or null, getString falls back to the default label.
		tvConfirm.setText(Objects.requireNonNull(getArguments()).getString("buttonText", "完成"));
		rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
					case R.id.rb_male:
						mCurSex = "男";
						break;
					case R.id.rb_female:
						mCurSex = "女";
						break;
				}
			}
		});
		
		iiv_area.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
			@Override
			public void onForegroundForClick() {
				// Creates a fresh dialog on each tap and replaces the reference, so onDestroy
				// dismisses only the latest one.
				mAddressSelectorDialog = new AddressSelectorDialog(mContext, 3, new AddressSelectorDialog.OnAddressChooseListener() {
					@Override
					public void onAddressChoose(Province province,City city,Districts districts) {
						mCurProvinceName = province.getProvinceName();
						mCurCityName = city.getName();
						mDistrictName = districts.getName();
						iiv_area.setText(new SpanUtils().append(mCurProvinceName).append("-").append(mCurCityName).append("-").append(mDistrictName).create());
						
						// Clears the tip only when it is the area prompt, so any other message
						// stays.
						if(mCurTip.equals(TIP_AREA)) tvTip.setText("");
					}
				});
				mAddressSelectorDialog.show();
			}
		});
	}

	@OnClick(R.id.tv_confirm)
	public void click2Confirm(View view){
		// The concatenation is empty only when all three names are empty, for example before any
		// address has been chosen.
		if(TextUtils.isEmpty(mCurProvinceName+mCurCityName+mDistrictName)){
			mCurTip = TIP_AREA;
			tvTip.setText(TIP_AREA);
		}else{
			Presenter.improveBasicInformation(mCurSex,mCurProvinceName,
					mCurCityName,mDistrictName);
		}
	}

	@Override
	public void improveBasicInformationSuccess() {
		// The listener is notified after the pop has been requested, not before.
		FragmentUtils.pop(getSupportFragmentManager());
		if(mOnCompleteBasicUserInfoListener != null){
			mOnCompleteBasicUserInfoListener.onCompleteBasicUserInfoSuccess();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mAddressSelectorDialog != null){
			mAddressSelectorDialog.dismiss();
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
		// Reacts only while the name tip is the current one: it clears the tip once the text is
		// non-empty and restores it when the text is emptied again.
		if(mCurTip.equals(TIP_NAME)){
			if(!TextUtils.isEmpty(s.toString())) tvTip.setText("");
			else tvTip.setText(TIP_NAME);
		}
	}

	public void setOnCompleteBasicUserInfoListener(OnCompleteBasicUserInfoListener onCompleteBasicUserInfoListener) {
		mOnCompleteBasicUserInfoListener = onCompleteBasicUserInfoListener;
	}

	public interface OnCompleteBasicUserInfoListener{
		void onCompleteBasicUserInfoSuccess();
	}

	/**
	 * Passes buttonText through the arguments for initView and sets the listener directly on the
	 * instance. The listener is not in the Bundle, so a fragment restored by the system has none.
	 */
	public static BasicUserInfoFragment newInstance(String buttonText,OnCompleteBasicUserInfoListener listener) {
		
		Bundle args = new Bundle();
		args.putString("buttonText",buttonText);
		BasicUserInfoFragment fragment = new BasicUserInfoFragment();
		fragment.setOnCompleteBasicUserInfoListener(listener);
		fragment.setArguments(args);
		return fragment;
	}
}
