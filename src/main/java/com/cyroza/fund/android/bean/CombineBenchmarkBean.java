/*
 * Response holder listing benchmark names, each with its percent kept as a string for callers to
 * parse.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class CombineBenchmarkBean {
    public String code;
    public String msg;
    public DataBean data;

    public class DataBean {
        public List<Benchmark> benchmarkList;
    }

    public class Benchmark {
        public String benchmarkName;
        public String percent;
    }
}
