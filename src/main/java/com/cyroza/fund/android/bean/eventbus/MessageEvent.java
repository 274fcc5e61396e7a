/*
 * Groups the event classes posted to move status changes between screens. Each is a static nested
 * class holding a public boolean set by its constructor, and subscribers read those fields
 * directly.
 */
package com.cyroza.fund.android.bean.eventbus;

/**
 * Eventbus事件集合
 */

public class MessageEvent {

    public static class MarketPointStatusChange {
        //行情指数切换
        public MarketPointStatusChange(boolean isStatusChange){
            this.isStatusChange = isStatusChange;
        }
        public boolean isStatusChange;
    }

    public static class AssetStatusChange {
        //账户状态 是否登出
        public AssetStatusChange(boolean isStatusChange){
            this.isStatusChange = isStatusChange;
        }
        public boolean isStatusChange;
        /**
         * Not set by the constructor, so it stays false unless a sender assigns it after creating
         * the event.
         */
        public boolean isLogout;
    }
    public static class LoginStatusChange {
        //账户状态 是否登出
        public boolean isLoginChange;
        public LoginStatusChange(boolean isLoginChange){
            this.isLoginChange = isLoginChange;
        }
    }
    public static class FundHomeMessage {
        public FundHomeMessage(boolean isStatusChange, boolean isLoginStatusChange){
            this.isStatusChange = isStatusChange;
            this.isLoginStatusChange = isLoginStatusChange;
        }
        public boolean isLoginStatusChange;
        public boolean isStatusChange;
        /**
         * Starts at -1 and keeps that value unless a sender assigns another after construction, so
         * subscribers can tell it was never set.
         */
        public int  marketDegree = -1;
    }

    public static class OpenAccountSuccess{
        public OpenAccountSuccess(boolean isSuccess){
            this.isSuccess = isSuccess;
        }
        public boolean isSuccess ;
    }

    public static class SmartCloseCreat{
        public SmartCloseCreat(boolean isClose){
            this.isClose = isClose;
        }
        public boolean isClose ;
    }

    public static class SmartStatusChange{
        public SmartStatusChange(boolean isStatusChange){
            this.isStatusChange = isStatusChange;
        }
        public boolean isStatusChange;
    }

    public static class OptionFundStatusChange{
        public OptionFundStatusChange(boolean isChange){
            this.isChange = isChange;
        }
        public boolean isChange;
    }

    /**
     * Lowercase name used as it stands, since subscribers refer to the class by this exact name.
     */
    public static class getZNDTFundRiskLevel{
        public getZNDTFundRiskLevel(boolean isHighLevel){
            this.isHighLevel = isHighLevel;
        }
        public boolean isHighLevel;
    }

    public static class GoldStatusChange{
        //刷新黄金卡片
        public GoldStatusChange(boolean isStatusChange){
            this.isStatusChange = isStatusChange;
        }
        public boolean isStatusChange;
    }
}
