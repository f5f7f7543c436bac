/*
 * Declares a multipart POST to the image upload path that sends one MultipartBody.Part and emits a
 * BaseResponse wrapping a String.
 */
package com.gb.meltetia.commonUI.commonpresenter.fileUpload;

import com.gb.meltetia.framework.BaseResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadServices {

    @Multipart
    @POST("api/v_2_7/File/UploadImage")
    Observable<BaseResponse<String>> uploadFile(@Part MultipartBody.Part file);

}
