/*
 * Declares the QR-image request: a GET with userId and userImgUrl as query parameters, returning
 * the unparsed response body instead of a BaseResponse.
 */
package com.gb.meltetia.modules.sharePoster;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ShareServices {

    @GET("api/v_2_7/WeiXin/InviteFriendsWxQRCode2")
    Observable<ResponseBody> generate(@Query("userId") String userId,@Query("userImgUrl") String userImgUrl);
}
