/*
 * Response holder for a combination's asset split: returnList1 is a flat list of asset and percent
 * pairs, while returnList2 groups such pairs under a name, with every percent kept as text.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class CombineAssetDeployBean {
    public String code;
    public String msg;
    public DataBean data;

    public class DataBean {
        public List<ReturnList1Bean> returnList1;
        public List<ReturnList2Bean> returnList2;
    }

    public class ReturnList1Bean {
        public String asset;
        public String percent;
    }

    public class ReturnList2Bean {
        public String name;
        public List<ResultBean> result;

        public class ResultBean {
            public String percent;
            public String asset;
        }
    }
}
