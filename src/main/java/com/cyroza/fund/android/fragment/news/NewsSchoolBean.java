/*
 * Reply of gateway function N003 for the fund school: code, message and in returnList.param the
 * rows, each with its page address, title and publish date.
 */
package com.cyroza.fund.android.fragment.news;

import java.util.List;

public class NewsSchoolBean {

    private String code;
    private String message;
    private ReturnListBean returnList;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ReturnListBean getReturnList() {
        return returnList;
    }

    public static class ReturnListBean {
        private List<ParamBean> param;

        public List<ParamBean> getParam() {
            return param;
        }

        public static class ParamBean {
            private String URL;
            private String TITLE;
            private String PUBLISHDATE;

            public String getURL() {
                return URL;
            }

            public String getTITLE() {
                return TITLE;
            }

            public String getPUBLISHDATE() {
                return PUBLISHDATE;
            }
        }
    }
}
