/*
 * Reply of the home page module order.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * DataBean pairs userLeve with a pageLayout list whose entries each hold only a moduleNo String;
 * the list keeps the sequence it was filled in, and getPageLayout() returns it directly.
 */
public class HomePagerOrderBean {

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

        private String userLeve;
        private List<PageLayoutBean> pageLayout;

        public String getUserLeve() {
            return userLeve;
        }

        public List<PageLayoutBean> getPageLayout() {
            return pageLayout;
        }

        public static class PageLayoutBean {

            /**
             * Text, so matching it to a module is a string comparison.
             */
            private String moduleNo;

            public String getModuleNo() {
                return moduleNo;
            }
        }
    }
}
