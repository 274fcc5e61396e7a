/*
 * Process-wide holder of the user bean and the user info bean. Each bean is kept in memory, saved
 * as JSON in secure preferences, and published to observers when saved. The getters reload from
 * preferences when the in-memory copy is null. The observable getters emit that current value
 * first, then later saves. refreshUserInfo fetches fresh info from UserApi and stores it through
 * saveUserInfo.
 */
package com.galvevo.core.user;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.galvevo.core.bean.UserBean;
import com.galvevo.core.bean.UserInfoBean;
import com.galvevo.core.net.TokenProvider;
import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.utils.PreferenceUtil;
import com.google.gson.Gson;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class UserProvider {
    private UserBean mUserBean;
    private UserInfoBean mUserInfoBean;

    /**
     * Hot subjects: apart from the startWith value, a subscriber sees only the saves made after it
     * subscribed.
     */
    private PublishSubject<UserBean> mUserBeanPublishSubject = PublishSubject.create();
    private PublishSubject<UserInfoBean> mUserInfoBeanPublishSubject = PublishSubject.create();


    private static UserProvider sUserProvider;

    private UserProvider() {
    }

    public static UserProvider getInstance() {
        if (sUserProvider == null) {
            sUserProvider = new UserProvider();
        }

        return sUserProvider;
    }

    public void saveUser(UserBean userBean) {
        mUserBean = userBean;
        // Observers are notified before the preference write. commit() then writes synchronously.
        mUserBeanPublishSubject.onNext(mUserBean);

        String sUseBean = new Gson().toJson(mUserBean);
        PreferenceUtil.getSecurePreference().edit()
                .putString("passport_user_bean", sUseBean).commit();
    }

    public void saveUserInfo(UserInfoBean userInfoBean) {
        mUserInfoBean = userInfoBean;
        mUserInfoBeanPublishSubject.onNext(mUserInfoBean);

        String sUserInfoBean = new Gson().toJson(mUserInfoBean);
        PreferenceUtil.getSecurePreference().edit()
                .putString("passport_user_info_bean", sUserInfoBean).commit();
    }

    public UserBean getUser() {
        // Only a null field triggers a reload, so a bean that is already in memory is never
        // re-read.
        if (mUserBean == null) {
            String sUserBean = PreferenceUtil.getSecurePreference()
                    .getString("passport_user_bean", "");
            mUserBean = new Gson().fromJson(sUserBean, UserBean.class);
        }
        return mUserBean;
    }

    public UserInfoBean getUserInfo() {
        if (mUserInfoBean == null) {
            String sUserInfoBean = PreferenceUtil.getSecurePreference()
                    .getString("passport_user_info_bean", "");
            mUserInfoBean = new Gson().fromJson(sUserInfoBean, UserInfoBean.class);
        }
        return mUserInfoBean;
    }

    public Observable<UserBean> getObservableUser() {
        // The startWith value comes from getUser() at the moment this method runs, not at
        // subscription. The filter drops a null current user.
        return mUserBeanPublishSubject.asObservable().startWith(getUser())
                .filter(bean -> bean != null);
    }

    public Observable<UserInfoBean> getObservableUserInfo() {
        return mUserInfoBeanPublishSubject.asObservable().startWith(getUserInfo())
                .filter(bean -> bean != null);
    }

    /**
     * Clearing emits nothing on the subjects, so existing observers keep their last value.
     */
    public void cleanUser() {
        //重置用户登陆数据为空
        PreferenceUtil.getSecurePreference().edit()
                .putString("passport_user_bean", "").commit();
        PreferenceUtil.getSecurePreference().edit()
                .putString("passport_user_info_bean", "").commit();
        mUserBean = null;
        mUserInfoBean = null;
    }

    public void refreshUserInfo(@Nullable Context context) {
        // Without a stored token no request is made.
        if (TextUtils.isEmpty(TokenProvider.getInstance().getToken())) {
            return;
        }
        // Runs on the io scheduler and delivers on the main thread. Each error is zipped with
        // 1..3, so there are at most three retries. Once the range is used up, the stream
        // completes without error, so four failures in a row yield nothing. The operator is lifted
        // after retryWhen, so non-success responses arrive as onNext and are not retried.
        UserClient
                .getInstance()
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(observable -> observable.zipWith(Observable.range(1, 3),
                        (e, integer) -> integer))
                .lift(new ApiErrorOperators<>(context))
                .subscribe(getInstance()::saveUserInfo,
                        Throwable::printStackTrace);
    }
}
