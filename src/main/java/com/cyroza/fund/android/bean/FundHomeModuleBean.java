/*
 * Reply of the fund home page modules: themed fund lists.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Three levels of nesting: data holds discountname and the modules, and each module holds its fund
 * details. A null at any level ends the walk, so check each getter's result before the next call.
 */
public class FundHomeModuleBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String discountname;
        private List<ThematicDatasBean> thematicDatas;

        public String getDiscountname() {
            return discountname;
        }

        public List<ThematicDatasBean> getThematicDatas() {
            return thematicDatas;
        }

        public static class ThematicDatasBean {

            private String moduleName;
            /**
             * moduleLocation is a string as sent. The class neither parses it nor orders modules
             * by it, so thematicDatas stays in reply order.
             */
            private String moduleLocation;
            private String ttitle;
            private List<RhematicFundDetailsBean> rhematicFundDetails;

            public String getModuleName() {
                return moduleName;
            }

            public String getModuleLocation() {
                return moduleLocation;
            }

            public String getTtitle() {
                return ttitle;
            }

            public List<RhematicFundDetailsBean> getRhematicFundDetails() {
                return rhematicFundDetails;
            }

            public static class RhematicFundDetailsBean {

                private String fundCode;
                private String fundName;
                private String displayName;
                private String labelOne;
                private String labelTwo;
                private String labelThree;
                private String profit;
                private String profitType;
                /**
                 * profit, profitType, discount and exponent are all strings, kept unparsed.
                 * profitType sits next to profit, but nothing in the bean ties one to the other.
                 */
                private String discount;
                private String exponent;

                public String getFundCode() {
                    return fundCode;
                }

                public String getFundName() {
                    return fundName;
                }

                public String getDisplayName() {
                    return displayName;
                }

                public String getLabelOne() {
                    return labelOne;
                }

                public String getLabelTwo() {
                    return labelTwo;
                }

                public String getLabelThree() {
                    return labelThree;
                }

                public String getProfit() {
                    return profit;
                }

                public String getProfitType() {
                    return profitType;
                }

                public String getDiscount() {
                    return discount;
                }

                public String getExponent() {
                    return exponent;
                }

                /**
                 * toString returns fundName alone, so any code that turns a row into text, such as
                 * String.valueOf or a list that draws items by toString, shows the fund name. When
                 * fundName is null, toString returns null and string concatenation prints "null".
                 */
                @Override
                public String toString() {
                    return fundName;
                }
            }
        }
    }
}
