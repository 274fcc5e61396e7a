/*
 * Retrofit service with one GET call that returns the current user's info wrapped in a Response.
 */
package com.galvevo.core.user;

import com.galvevo.core.bean.Response;
import com.galvevo.core.bean.UserInfoBean;

import retrofit2.http.GET;

import rx.Observable;

public interface UserApi {
    @GET("/v1/user/info")
    Observable<Response<UserInfoBean>> getUserInfo();
}
