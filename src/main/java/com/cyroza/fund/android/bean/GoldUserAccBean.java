/*
 * Holds a gold-holding response: a message and a code, plus a data object with held grams, totals,
 * income and pending buy and sell figures. All values are strings, so display code can show them
 * directly, while any sum or comparison needs parsing first. getData() returns null until setData
 * is called, so callers should check it before reading figures.
 */
package com.cyroza.fund.android.bean;

/* 用户拥有的黄金信息 */
public class GoldUserAccBean {

    private String message;
    private String code;

    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer instance; each pending figure comes as an
     * amount field and a share field, set independently with nothing keeping them consistent.
     */
    public static class DataBean {

        private String holdShare;//持仓克数
        private String totalAmount;//持仓金额 黄金总额
        private String yesIncome;//收益
        private String toBeBuy;//待买金额
        private String sumToBeBuy;//待买份额
        private String toBeRedem;//待卖金额
        private String sumToBeRedem;//待卖份额

        public String getHoldShare() {
            return holdShare;
        }

        public void setHoldShare(String holdShare) {
            this.holdShare = holdShare;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getYesIncome() {
            return yesIncome;
        }

        public void setYesIncome(String yesIncome) {
            this.yesIncome = yesIncome;
        }

        public String getToBeBuy() {
            return toBeBuy;
        }

        public void setToBeBuy(String toBeBuy) {
            this.toBeBuy = toBeBuy;
        }

        public String getSumToBeBuy() {
            return sumToBeBuy;
        }

        public void setSumToBeBuy(String sumToBeBuy) {
            this.sumToBeBuy = sumToBeBuy;
        }

        public String getToBeRedem() {
            return toBeRedem;
        }

        public void setToBeRedem(String toBeRedem) {
            this.toBeRedem = toBeRedem;
        }

        public String getSumToBeRedem() {
            return sumToBeRedem;
        }

        public void setSumToBeRedem(String sumToBeRedem) {
            this.sumToBeRedem = sumToBeRedem;
        }
    }
}
