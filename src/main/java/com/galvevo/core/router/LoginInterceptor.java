/*
 * Blocks a route when no token is stored and opens the login route instead, carrying over the
 * original flag if it is marked transitive. When a token exists, it lets routing continue.
 */
package com.galvevo.core.router;

import android.text.TextUtils;

import com.galvevo.core.net.TokenProvider;

/**
 * @desc 登录拦截器，拦截判断是否登录，如未登录则执行登录动作并阻断当前路由流程，否则继续执行路由
 */
public class LoginInterceptor implements Interceptor {
    @Override
    public boolean intercept(Router.Param param) {
        if (TextUtils.isEmpty(TokenProvider.getInstance().getToken())) {//未登录，的动作
            Router builder = Router.getInstance(param.context).url("/passport/login");
            if (param.isFlagTransitive) { // 是否传递路由参数
                builder.flag(param.flag);
                builder.isFlagTransitive(true);
            }
            builder.open();
            return true;
        }
        return false;
    }
}
