/*
 * Holds an image-list response whose images sit under data.results, so both data and results may
 * be null before any image is read.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class HomePageRollImagesBean {

    public String code;
    public DataBean data;
    public String msg;

    public class DataBean {
        public List<ImageValueBean> results;
    }

    public static class ImageValueBean {

        public String id;
        public String imgShow;
        public String imgUrl;
        public String shareStatus;
    }

}
