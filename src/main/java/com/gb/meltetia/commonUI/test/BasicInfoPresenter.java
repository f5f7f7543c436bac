/*
 * Sends basic profile fields to the resume edit endpoint. Each saveInfo overload packs its
 * arguments into a RequestBody with ParamsManager, posts it through ResumeServices.saveInfo and
 * applies RxSchedulers.compose. On success it calls View.saveInfoSuccess if a view is set. Both
 * overloads hit the same endpoint and fire the same callback, so the view cannot tell which one
 * finished.
 */
package com.gb.meltetia.commonUI.test;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.ParamsManager;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;

import okhttp3.RequestBody;

public class BasicInfoPresenter extends BasePresenterImpl<BasicInfoContact.View> implements BasicInfoContact.Presenter {
    /**
     * constructor
     *
     * @param view presenter operated view
     */
    public BasicInfoPresenter(BasicInfoContact.View view) {
        super(view);
    }

    @Override
    public void saveInfo(String headPortrait, String sex, String birthday, String provinceName, String cityName, String address) {
        // The keys are the server's field names. "ProvinceName" and "CityName" come from separate
        // String arguments, so swapping them at the call site sends the wrong values without any
        // error.
        RequestBody body = new ParamsManager().addParams("HeadPortrait",headPortrait)
                .addParams("Sex",sex).addParams("Birthday",birthday).addParams("ProvinceName",provinceName)
                .addParams("CityName",cityName).addParams("Address",address)
                .convert2RequestBody();
        RetrofitManager.getInstance()
                .buildServices(ResumeServices.class)
                .saveInfo(body)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this,View) {
                    @Override
                    protected void onSuccess(Object entity) {
                        // Without this check, a response arriving while View is null would throw a
                        // NullPointerException.
                        if (View != null){
                            View.saveInfoSuccess();
                        }
                    }
                });
    }

    /**
     * This overload is not in BasicInfoContact.Presenter, so callers need a BasicInfoPresenter
     * reference. city comes before provinceName here, the reverse of the other overload. It also
     * sends "HighestEducation", "UserName" and a boolean "IsWorking", but no "Address".
     */
    public void saveInfo(String headPortrait,String sex,String birth,String city,String provinceName,
                         String edu,String name,boolean isOnBoard){
        RequestBody body = new ParamsManager().addParams("HeadPortrait",headPortrait)
                .addParams("Sex",sex).addParams("Birthday",birth).addParams("CityName",city)
                .addParams("ProvinceName",provinceName).addParams("HighestEducation",edu)
                .addParams("UserName",name).addParams("IsWorking",isOnBoard)
                .convert2RequestBody();
        RetrofitManager.getInstance()
                .buildServices(ResumeServices.class)
                .saveInfo(body)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this,View){

                    @Override
                    protected void onSuccess(Object entity) {
                        if (View != null){
                            View.saveInfoSuccess();
                        }
                    }
                });
    }

}
