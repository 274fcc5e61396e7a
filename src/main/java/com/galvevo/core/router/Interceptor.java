package com.galvevo.core.router;

/**
 * @desc 路由拦截器，为了拦截路由切入点
 */
public interface Interceptor {

    /**
     * 执行拦截操作，拦截后返回true阻断路由执行
     *
     * @param param 路由参数
     * @return 是否阻断
     */
    boolean intercept(Router.Param param);

}
