/*
 * Declares a Retrofit GET request for a SecretRandom wrapped in BaseResponse, sending a baseHost
 * header of "secret".
 */
package com.gb.meltetia.modules.security

import com.gb.meltetia.framework.BaseResponse
import com.gb.meltetia.modules.common.security.SecretRandom

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers

interface SecretServices {

    @Headers("baseHost:secret")
    @GET("/api/v1/security/sign/random")
    fun getRandom(): Observable<BaseResponse<SecretRandom>>

}
