/*
 * Reply of the app version check.
 */
package com.cyroza.fund.android.bean;

/**
 * Code and msg sit at the top level, with the update details under data; getData() must be
 * null-checked first.
 */
public class UpdateBean {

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

        /**
         * A String, not a boolean, so callers must compare it as text, and it may be null when the
         * reply omits it.
         */
        private String isUpdate;
        private String versionName;
        private String versionContent;
        /**
         * The download address is kept as received; the class does not check it.
         */
        private String url;

        public String getIsUpdate() {
            return isUpdate;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getVersionContent() {
            return versionContent;
        }

        public String getUrl() {
            return url;
        }
    }
}
