/*
 * Mirrors the login response: a code and msg, plus a DataBean with the user's ids, channel,
 * account status, lock details and the flags that decide whether SMS or trade-password checks
 * follow. Every DataBean value is a String, including counts and flags, so callers parse or
 * compare text themselves. The private fields are reached only through the getters and setters,
 * and the outer class only holds, returns and replaces the DataBean.
 */
package com.cyroza.fund.android.bean;

public class UserLoginBean {


    /**
     * code : 200
     * msg :
     * data : {"userId":"2001","residueDegree":"3","customerId":"2002","userStaus":"1","channel":"xxxx","mobile":"","unlockDateTime":"","attempts":""}
     */

    private String code;
    private String msg;
    /**
     * Null until setData is called or the field is filled in, so callers check it before reading
     * DataBean values.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a non-static inner class, so Java can only create it through an instance of
     * UserLoginBean.
     */
    public class DataBean {
        /**
         * userId : 2001
         * residueDegree : 3
         * customerId : 2002
         * userStaus : 1
         * channel : xxxx
         * mobile :
         * unlockDateTime :
         * attempts :
         */


        /**
         * openId : sssss
         */
        //是否需要进行短信验证 0:无，不需要，1:有，需要
        private String smsFlag;
        //是否需要比较交易密码 0:无需，不需要1:需要,是否需要比较,
        private String verifyPasswdFlag;
        private String userId;//用户中心id
        /**
         * Held as text, so Integer.parseInt("3") yields 3 remaining tries, while an empty value,
         * as attempts has in the sample, would throw NumberFormatException and must be checked
         * first.
         */
        private String residueDegree;//剩余尝试次数
        private String customerId;//partnerId
        /**
         * Only the values 1, 2 and 3 are named, and as strings, so a switch or equals check should
         * fall through to a default for anything else, including null.
         */
        private String userStaus;//账户状态：1:正常;2:锁定;3:禁用
        private String channel;//用户所属渠道
        private String mobile;//手机号
        private String unlockDateTime;//解锁时间，yyyyMMddHHmmss
        private String attempts;//当前已尝试次数
        private String openId;//用户在微信公众号中的唯一标识
        private String jjLockTime;
        //用户中心渠道ID
        private String userCenterChannel;
        //用户中心渠道名称
        private String userCenterChannelName;


        /**
         * Kept apart from userId, and no code here ties the two together.
         */
        private String userCenterId;

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getJjLockTime() {
            return jjLockTime;
        }

        public void setJjLockTime(String jjLockTime) {
            this.jjLockTime = jjLockTime;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserStaus() {
            return userStaus;
        }

        public void setUserStaus(String userStaus) {
            this.userStaus = userStaus;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getUnlockDateTime() {
            return unlockDateTime;
        }

        public void setUnlockDateTime(String unlockDateTime) {
            this.unlockDateTime = unlockDateTime;
        }

        public String getAttempts() {
            return attempts;
        }

        public void setAttempts(String attempts) {
            this.attempts = attempts;
        }

        public String getResidueDegree() {
            return residueDegree;
        }

        public void setResidueDegree(String residueDegree) {
            this.residueDegree = residueDegree;
        }

        public String getUserCenterChannel() {
            return userCenterChannel;
        }

        public void setUserCenterChannel(String userCenterChannel) {
            this.userCenterChannel = userCenterChannel;
        }

        public String getUserCenterChannelName() {
            return userCenterChannelName;
        }

        public void setUserCenterChannelName(String userCenterChannelName) {
            this.userCenterChannelName = userCenterChannelName;
        }

        public String getSmsFlag() {
            return smsFlag;
        }

        public void setSmsFlag(String smsFlag) {
            this.smsFlag = smsFlag;
        }

        public String getVerifyPasswdFlag() {
            return verifyPasswdFlag;
        }

        public void setVerifyPasswdFlag(String verifyPasswdFlag) {
            this.verifyPasswdFlag = verifyPasswdFlag;
        }

        public String getUserCenterId() {
            return userCenterId;
        }

        public void setUserCenterId(String userCenterId) {
            this.userCenterId = userCenterId;
        }
    }
}
