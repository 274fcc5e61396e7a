/*
 * Declares the Retrofit service for the passport module: each method maps to one HTTP endpoint and
 * returns an RxJava Observable that emits the server's Response wrapper once subscribed.
 * Parameters are sent as query values in the URL, except checkMobile, which sends a form-encoded
 * body. Fixed pairs such as plat=2&encrypt=1 are written into some paths and merged with the
 * annotated parameters. GomeClient builds the implementation, and every path resolves against its
 * base URL. Several change-mobile methods post to the same /v1/userMobileUpdate path and differ
 * only in the fields they send and the step and modifyType values the caller supplies.
 */
package com.galvevo.passport.net;

import com.galvevo.core.bean.DataList;
import com.galvevo.core.bean.Response;
import com.galvevo.passport.bean.BankCardBean;
import com.galvevo.passport.bean.CaptchaBean;
import com.galvevo.passport.bean.CheckMobileBean;
import com.galvevo.passport.bean.LoginBean;
import com.galvevo.passport.bean.ModifyMobileCheckBean;
import com.galvevo.passport.bean.SmsResultBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 登录模块的API
 */
public interface GomeApi {
    //获取图形验证码
    @GET("/api/v1/imageCaptcha")
    Observable<Response<CaptchaBean>> getImageCaptcha();

    //验证图形验证码正确性
    @POST("/api/v1/checkImageCaptcha")
    Observable<Response<Object>> checkImageCaptcha(
            @Query("token") String token,
            @Query("captcha") String captcha
    );

    //获取验证码

    @GET("/api/v1/sendRegisterSmsCaptcha")
    Observable<Response<SmsResultBean>> sendSmsRegister(
            @Query("mobile") String mobile,
            @Query("captcha_token") String captcha_token,
            @Query("imageCaptcha") String code
    );

    //验证码登录，获取验证码

    @GET("/api/v1/sendSmsCaptcha")
    Observable<Response<SmsResultBean>> sendSmsPassport(@Query("mobile") String mobile);


    //修改密码环节，获取验证码

    @GET("/api/v1/resetPassword/getVerifyCode")
    Observable<Response<SmsResultBean>> sendSmsForgetPassword(
            @Query("mobile") String mobile,
            @Query("token") String token,
            @Query("captcha") String captcha
    );

    //检查手机号

    @FormUrlEncoded
    @POST("/api/v1/checkMobile")
    Observable<Response<CheckMobileBean>> checkMobile(
            @Field("mobile") String mobile,
            @Field("openId") String openId);

    //退出功能

    @GET("/api/v1/logout")
    Observable<Response<Object>> logout(@Query("accessToken") String token);

    //oauth登录

    @POST("/api/v1/oauthUserInfoApi")
    Observable<Response<LoginBean>> loginUnite(
            @Query("oauthType") String oauthType,
            @Query("code") String code);

    //账号密码登录
    @POST("/api/v1/login?plat=2&encrypt=1")
    Observable<Response<LoginBean>> login(
            @Query("username") String mobile,
            @Query("password") String password,
            @Query("isAuthorized") String isAuthorized,
            @Query("thirdPartyChannel") String thirdPartyChannel);


    //注册
    @POST("/api/v1/register/submit?plat=2&encrypt=1")
    Observable<Response<LoginBean>> register(
            @Query("mobile") String mobile,
            @Query("password") String password,
            @Query("mobileCaptcha") String mobileCaptcha,
            @Query("mobileCaptchaToken") String mobileCaptchaToken,
            @Query("inviteMobile") String inviteMobile
    );


    //密码重置，验证手机号支持，验证码存在性

    @POST("/api/v1/resetPassword/checkSmsCaptcha")
    Observable<Response<Object>> checkSmsForgetPassword(
            @Query("mobile") String mobile,
            @Query("smsMessageToken") String smsMessageToken,
            @Query("verifyCode") String verifyCode
    );


    //密码重置，修改密码
    @POST("/api/v1/resetPassword/setNewPassword?plat=2&encrypt=1")
    Observable<Response<Object>> resetPassword(
            @Query("mobile") String mobile,
            @Query("newPassword") String newPassword,
            @Query("requestToken") String requestToken,
            @Query("verifyCode") String verifyCode
    );


    //修改密码，校验原密码
    @POST("/api/v1/changePassword/checkOldPwd?plat=2&encrypt=1")
    Observable<Response<Object>> checkOldPassword(@Query("mobile") String mobile, @Query("oldPassword") String oldPassword);

    //修改密码
    @POST("/api/v1/changePassword/modifyLoginPwd?plat=2&encrypt=1")
    Observable<Response<Object>> modifyPassword(@Query("mobile") String mobile, @Query("oldPassword") String oldPassword, @Query("newPassword") String newPassword);


    //带验证码登录
    @POST("/api/v1/login?plat=2&encrypt=1")
    Observable<Response<LoginBean>> loginV2(@Query("username") String mobile,
                                                 @Query("password") String password,
                                                 @Query("isAuthorized") String isAuthorized,
                                                 @Query("thirdPartyChannel") String thirdPartyChannel,
                                                 @Query("token") String token,
                                                 @Query("captcha") String captcha);



    //验证码
    @POST("/api/v1/verifySmsCaptcha?plat=2&encrypt=1")
    Observable<Response<Object>> checkSmsPassport(
            @Query("mobile") String mobile,
            @Query("captcha") String smsCaptcha,
            @Query("token") String smsCaptchaToken,
            @Query("groupPassword") String groupPassword
    );

    //验证码,注册

    @POST("/api/v1/checkSmsCaptcha")
    Observable<Response<Object>> checkSmsRegister(
            @Query("mobile") String mobile,
            @Query("smsCaptcha") String smsCaptcha,
            @Query("smsCaptchaToken") String smsCaptchaToken
    );

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit appends it to the base
     * URL's path instead of replacing that path. The result is the raw Response with no type
     * argument, so callers get no typed payload from it.
     */
    @GET("api/v2/users/smsCaptcha")
    Observable<Response> sendSmsWithCaptcha(@Query("mobile") String mobile, @Query("captcha_token") String token, @Query("captcha_answer") String imgCode);


    /**
     * Takes no parameters. ChangePhoneNumViewModel stores the returned bean in
     * GlobalParam.sCheckBean and pushes its step plus one onto GlobalParam.sSteps.
     */
    @POST("/v1/modifyMobileCheck")
    Observable<Response<ModifyMobileCheckBean>> modifyMobileCheck();

    /**
     * This is the only userMobileUpdate variant that fixes plat=2&encrypt=1 in its path, the same
     * pair used by the login, register and password endpoints that send a password. The caller
     * chooses step and modifyType, and Retrofit leaves out any query parameter passed as null.
     */
    @POST("/v1/userMobileUpdate?plat=2&encrypt=1")
    Observable<Response<ModifyMobileCheckBean>> verifyPswOfModifyMobile(@Query("userId") String userId, @Query("uuid") String uuid
            , @Query("accessToken") String accessToken, @Query("password") String password, @Query("userCenterId") String centerId, @Query("step") String step, @Query("modifyType") String modifyType);

    /**
     * Uses the same path as the password variant but without the fixed plat and encrypt pair. It
     * sends idNo, cardNo and realName along with the shared userId, uuid and accessToken.
     */
    @POST("/v1/userMobileUpdate")
    Observable<Response<ModifyMobileCheckBean>> verifyIDOfModifyMobile(@Query("userId") String userId, @Query("uuid") String uuid
            , @Query("accessToken") String accessToken, @Query("idNo") String idNo, @Query("cardNo") String cardNo
            , @Query("realName") String realName, @Query("step") String step, @Query("modifyType") String modifyType);

    /**
     * Sends verifyCode with a requestToken. Because the path is identical to its neighbours, only
     * the step and modifyType the caller passes set this call apart.
     */
    @POST("/v1/userMobileUpdate")
    Observable<Response<ModifyMobileCheckBean>> checkSmsOfModifyMobile(@Query("userId") String userId, @Query("uuid") String uuid
            , @Query("accessToken") String accessToken, @Query("verifyCode") String verifyCode, @Query("requestToken") String requestToken, @Query("step") String step, @Query("modifyType") String modifyType);

    /**
     * Sends no mobile number or code, only the shared userId, uuid, accessToken, step and
     * modifyType.
     */
    @POST("/v1/userMobileUpdate")
    Observable<Response<ModifyMobileCheckBean>> sendSmsOfModifyMobile(@Query("userId") String userId, @Query("uuid") String uuid
            , @Query("accessToken") String accessToken, @Query("step") String step, @Query("modifyType") String modifyType);

    /**
     * Pairs newMobile with an image-captcha token and answer, the same token-plus-answer shape
     * that checkImageCaptcha takes.
     */
    @POST("/v1/userMobileUpdate")
    Observable<Response<ModifyMobileCheckBean>> sendSmsWithCaptureOfModifyMobile(@Query("userId") String userId, @Query("uuid") String uuid
            , @Query("accessToken") String accessToken, @Query("newMobile") String newMobile, @Query("captchaToken") String captchaToken, @Query("captcha") String captcha, @Query("step") String step, @Query("modifyType") String modifyType);

    /**
     * The only variant whose path fixes lastStep=Y. It needs newMobile, verifyCode, userCenterId
     * and requestToken all on hand at once.
     */
    @POST("/v1/userMobileUpdate?lastStep=Y")
    Observable<Response<ModifyMobileCheckBean>> checkSmsWithCaptureOfModifyMobile(@Query("userId") String userId, @Query("uuid") String uuid
            , @Query("accessToken") String accessToken, @Query("newMobile") String newMobile, @Query("verifyCode") String verifyCode, @Query("userCenterId") String centerId
            , @Query("requestToken") String requestToken, @Query("step") String step, @Query("modifyType") String modifyType);

    //银行卡列表

    @GET("/v1/getCustomerCards")
    Observable<Response<DataList<BankCardBean>>> getBankCards();

    //门店忘记密码

    @POST("/api/v1/shopStoresForgetPwd")
    Observable<Response<Object>> resetPasswordForSaUser(@Query("shopStoreNo")String storeNo,@Query("reservedMobile")String reservedMobile);
}
