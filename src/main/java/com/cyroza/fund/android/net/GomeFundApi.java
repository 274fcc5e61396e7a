package com.cyroza.fund.android.net;

import com.galvevo.core.bean.Response;

import retrofit2.http.POST;

import rx.Observable;

/**
 *说明：基金请求接口
 */

public interface GomeFundApi {

    /**
     * 获取恒生用户详细信息
     */
    @POST("/v2/user/getHundsunUserInfoDetail")
    Observable<Response<Object>> getHundsunUserInfoDetail();

}
