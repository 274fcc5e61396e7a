/*
 * Models a response that wraps a ResultsBean holding a status code, a message and a list of
 * ItemsBean fund rows. Only ItemsBean implements Serializable, so a single row can be passed on
 * through Java serialization while the outer objects cannot. Every value, including numbers and
 * flags, is a String as received. Nothing here parses, validates or derives anything, and a
 * missing key leaves its field null. Callers check results, then items, before reading any row.
 */
package com.cyroza.fund.android.bean;

import java.io.Serializable;
import java.util.List;

public class FundCanBeBuy {

    /**
     * results : {"code":"0","message":"成功","items":[{"collectprodct":"false","fundcode":"150041","fundname":"中证500B","fundstate":"0","fundtype":"指数型","hf_incomeratio":"","income":"6.5836","incomeratio":"","iscontract":"1","ismoneyfund":"0","navdate":"20170301","pernetvalue":"1.0526","risklevel":"5","sharetype":"B"},{"collectprodct":"false","fundcode":"150047","fundname":"科技B","fundstate":"0","fundtype":"增强指数型","hf_incomeratio":"","income":"6.3228","incomeratio":"","iscontract":"1","ismoneyfund":"0","navdate":"20170301","pernetvalue":"1.1152","risklevel":"5","sharetype":"B"},{"collectprodct":"false","fundcode":"501004","fundname":"建信医药健康A","fundstate":"0","fundtype":"混合型","hf_incomeratio":"","income":"7.875","incomeratio":"","iscontract":"0","ismoneyfund":"0","navdate":"20170301","pernetvalue":"1.291","risklevel":"5","sharetype":"A"},{"collectprodct":"false","fundcode":"519145","fundname":"中银领先A","fundstate":"0","fundtype":"混合型","hf_incomeratio":"","income":"10.0106","incomeratio":"","iscontract":"0","ismoneyfund":"0","navdate":"20170301","pernetvalue":"1.2041","risklevel":"4","sharetype":"A"},{"collectprodct":"false","fundcode":"519144","fundname":"中银稳健增利A","fundstate":"0","fundtype":"混合型","hf_incomeratio":"","income":"1.843","incomeratio":"","iscontract":"0","ismoneyfund":"0","navdate":"20170301","pernetvalue":"1.477","risklevel":"4","sharetype":"A"},{"collectprodct":"false","fundcode":"900005","fundname":"大摩红利B","fundstate":"0","fundtype":"混合型","hf_incomeratio":"","income":"7.9869","incomeratio":"","iscontract":"1","ismoneyfund":"0","navdate":"20170301","pernetvalue":"1.888","risklevel":"4","sharetype":"B"},{"collectprodct":"false","fundcode":"006700","fundname":"华安黄金ETF联接","fundstate":"6","fundtype":"ETF联接","hf_incomeratio":"","income":"","incomeratio":"","iscontract":"0","ismoneyfund":"0","navdate":"20170301","pernetvalue":"6.12=> 6.5 => 8.972","risklevel":"0","sharetype":"not"}]}
     */

    private ResultsBean results;

    /**
     * Null until set. If a response lacks results, every nested read through it fails on null.
     */
    public ResultsBean getResults() {
        return results;
    }

    /**
     * Stores the reference directly, without copying it.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Wraps code, message and items. The code is text, so success checks compare Strings rather
     * than ints.
     */
    public static class ResultsBean {
        /**
         * code : 0
         * message : 成功
         * items : [{"collectprodct":"false","fundcode":"150041","fundname":"中证500B","fundstate":"0","fundtype":"指数型","hf_incomeratio":"","income":"6.5836","incomeratio":"","iscontract":"1","ismoneyfund":"0","navdate":"20170301","pernetvalue":"1.0526","risklevel":"5","sharetype":"B"},{"collectprodct":"false","fundcode":"150047","fundname":"科技B","fundstate":"0","fundtype":"增强指数型","hf_incomeratio":"","income":"6.3228","incomeratio":"","iscontract":"1","ismoneyfund":"0","navdate":"20170301","pernetvalue":"1.1152","risklevel":"5","sharetype":"B"},{"collectprodct":"false","fundcode":"501004","fundname":"建信医药健康A","fundstate":"0","fundtype":"混合型","hf_incomeratio":"","income":"7.875","incomeratio":"","iscontract":"0","ismoneyfund":"0","navdate":"20170301","pernetvalue":"1.291","risklevel":"5","sharetype":"A"},{"collectprodct":"false","fundcode":"519145","fundname":"中银领先A","fundstate":"0","fundtype":"混合型","hf_incomeratio":"","income":"10.0106","incomeratio":"","iscontract":"0","ismoneyfund":"0","navdate":"20170301","pernetvalue":"1.2041","risklevel":"4","sharetype":"A"},{"collectprodct":"false","fundcode":"519144","fundname":"中银稳健增利A","fundstate":"0","fundtype":"混合型","hf_incomeratio":"","income":"1.843","incomeratio":"","iscontract":"0","ismoneyfund":"0","navdate":"20170301","pernetvalue":"1.477","risklevel":"4","sharetype":"A"},{"collectprodct":"false","fundcode":"900005","fundname":"大摩红利B","fundstate":"0","fundtype":"混合型","hf_incomeratio":"","income":"7.9869","incomeratio":"","iscontract":"1","ismoneyfund":"0","navdate":"20170301","pernetvalue":"1.888","risklevel":"4","sharetype":"B"},{"collectprodct":"false","fundcode":"006700","fundname":"华安黄金ETF联接","fundstate":"6","fundtype":"ETF联接","hf_incomeratio":"","income":"","incomeratio":"","iscontract":"0","ismoneyfund":"0","navdate":"20170301","pernetvalue":"6.12 => 6.5 => 8.972","risklevel":"0","sharetype":"not"}]
         */

        private String code;
        private String message;
        /**
         * Held by reference; the list may be null or empty.
         */
        private List<ItemsBean> items;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One fund row, Serializable so that it can be handed on alone. All its fields are
         * Strings, which are serializable, so no field blocks writing a row. Adding a field of a
         * non-serializable type would make serialization throw.
         */
        public static class ItemsBean implements Serializable{
            /**
             * collectprodct : false
             * fundcode : 150041
             * fundname : 中证500B
             * fundstate : 0
             * fundtype : 指数型
             * hf_incomeratio :
             * income : 6.5836
             * incomeratio :
             * iscontract : 1
             * ismoneyfund : 0
             * navdate : 20170301
             * pernetvalue : 1.0526
             * risklevel : 5
             * sharetype : B
             */

            private String collectprodct;//是否加入到收藏夹
            /**
             * Codes keep their leading zeros as text (one sample code starts with 00). Converting
             * to an int would drop those zeros.
             */
            private String fundcode;
            private String fundname;
            private String fundstate;//基金状态 0:运作期、1:募集期、2:建仓期、3:连续停牌、4:单位赎回、5:单位申购、6:暂停认申购
            /**
             * Free text as sent; nothing here maps it to a category.
             */
            private String fundtype;
            private String hf_incomeratio;//是否将基金名称改为货基7日年化
            /**
             * Numeric text in most sample rows but empty in the last one, so parsing needs an
             * emptiness check first.
             */
            private String income;
            /**
             * Empty in every sample row, as is hf_incomeratio.
             */
            private String incomeratio;
            private String iscontract;//是否合约基金 0:否、1:是
            private String ismoneyfund;//0:非货币 1:货币
            /**
             * 净值日期
             */
            private String navdate;
            /**
             * 单位净值
             */
            private String pernetvalue;
            /**
             * Digit text. Comparing it as a String orders by character, so parse it before any
             * greater-than check.
             */
            private String risklevel;
            /**
             * Not limited to the letters A and B: the sample's last row carries the word not. Any
             * branching on A or B needs a default case.
             */
            private String sharetype;

            /**
             * Returns the text false or true rather than a boolean, so test it with
             * "true".equals(...).
             */
            public String getCollectprodct() {
                return collectprodct;
            }

            public void setCollectprodct(String collectprodct) {
                this.collectprodct = collectprodct;
            }

            public String getFundcode() {
                return fundcode;
            }

            public void setFundcode(String fundcode) {
                this.fundcode = fundcode;
            }

            public String getFundname() {
                return fundname;
            }

            public void setFundname(String fundname) {
                this.fundname = fundname;
            }

            /**
             * Compared as text. The sample's last row carries a non-zero state, while the other
             * rows carry 0.
             */
            public String getFundstate() {
                return fundstate;
            }

            public void setFundstate(String fundstate) {
                this.fundstate = fundstate;
            }

            public String getFundtype() {
                return fundtype;
            }

            public void setFundtype(String fundtype) {
                this.fundtype = fundtype;
            }

            public String getHf_incomeratio() {
                return hf_incomeratio;
            }

            public void setHf_incomeratio(String hf_incomeratio) {
                this.hf_incomeratio = hf_incomeratio;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getIncomeratio() {
                return incomeratio;
            }

            public void setIncomeratio(String incomeratio) {
                this.incomeratio = incomeratio;
            }

            public String getIscontract() {
                return iscontract;
            }

            public void setIscontract(String iscontract) {
                this.iscontract = iscontract;
            }

            /**
             * Returns a code String, not a boolean; every sample row carries 0.
             */
            public String getIsmoneyfund() {
                return ismoneyfund;
            }

            public void setIsmoneyfund(String ismoneyfund) {
                this.ismoneyfund = ismoneyfund;
            }

            /**
             * Returns the date text without parsing it.
             */
            public String getNavdate() {
                return navdate;
            }

            public void setNavdate(String navdate) {
                this.navdate = navdate;
            }

            /**
             * Not always a number: the sample's last row holds several values joined by arrows.
             * Double.parseDouble on it throws NumberFormatException, so callers must pre-check the
             * value or catch the exception.
             */
            public String getPernetvalue() {
                return pernetvalue;
            }

            public void setPernetvalue(String pernetvalue) {
                this.pernetvalue = pernetvalue;
            }

            public String getRisklevel() {
                return risklevel;
            }

            public void setRisklevel(String risklevel) {
                this.risklevel = risklevel;
            }

            public String getSharetype() {
                return sharetype;
            }

            public void setSharetype(String sharetype) {
                this.sharetype = sharetype;
            }
        }
    }
}
