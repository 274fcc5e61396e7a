/*
 * Carries an image captcha with its token as two strings; the image can be decoded for display by
 * BytesUtil.bytesToBimap.
 */
package com.galvevo.passport.bean;

public class CaptchaBean {

    private String token;

    /**
     * 图形验证码图片（Base64）
     */
    private String captcha;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
