/*
 * Holds a to-do reply whose totalrecord is a String kept apart from returnlist, so nothing checks
 * it against the list size.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class ToDoThingsListBean {


    public String code;
    public String msg;
    public DataBean data;

    public class DataBean {
        public String totalrecord;
        public List<ToDoThings> returnlist;
    }

    public class ToDoThings {
        public String requestno;
        public String warningtype;
        public String serialno;
        public String content;
        public String businflag;
    }


}
