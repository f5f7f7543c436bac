/*
 * Sends the user's sex and province, city and area names as one request body to the basic-info
 * endpoint of UserServices. On success it tells the view, if the view still exists. No failure
 * handler is overridden here.
 */
package com.gb.meltetia.jobdetails.basicuserinfo;

import com.gb.meltetia.commonUI.UserServices;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.ParamsManager;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;

import okhttp3.RequestBody;

public class BasicUserInfoPresenter extends BasePresenterImpl<BasicUserInfoContact.View>
implements BasicUserInfoContact.Presenter{

	public BasicUserInfoPresenter(BasicUserInfoContact.View view) {
		super(view);
	}

	@Override
	public void improveBasicInformation(final String Sex, final String ProvinceName, final String CityName, final String AreasName) {

		// The four names are the keys the request body carries, and each value is passed exactly
		// as received.
		RequestBody requestBody = new ParamsManager()
				.addParams("Sex",Sex)
				.addParams("ProvinceName",ProvinceName)
				.addParams("CityName",CityName)
				.addParams("AreasName",AreasName)
				.convert2RequestBody();

		RetrofitManager.getInstance().buildServices(UserServices.class)
				.completeBasicUserInfo(requestBody)
				.compose(RxSchedulers.compose())
				.subscribe(new BaseObserver<Object>(this,View) {
					@Override
					protected void onSuccess(Object o) {
						if(View != null){
							View.improveBasicInformationSuccess();
						}
					}
				});
	}
}
