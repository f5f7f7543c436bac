/*
 * Retrofit service with one POST endpoint, taking no parameters, that returns the about-us data as
 * an RxJava Observable of BaseResponse<AboutUsData>.
 */
package com.gb.meltetia.main.mine.setting;

import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.main.mine.setting.aboutUs.AboutUsData;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface SettingServices {

    @POST("api/v_2_7/Sys/About")
    Observable<BaseResponse<AboutUsData>> getAboutUs();

}
