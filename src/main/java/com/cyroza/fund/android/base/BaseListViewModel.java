/*
 * Load type codes passed to loadData and loadDataFinish.
 */
package com.cyroza.fund.android.base;

public interface BaseListViewModel extends BaseModel {
    int LOAD_FIRST = 0;
    int LOAD_REFRESH = 1;
    int LOAD_MORE = 2;
}
