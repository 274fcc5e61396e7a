/*
 * A list payload in the {"list": [...]} shape that JsonTransformerInterceptor builds.
 */
package com.galvevo.core.bean;

import java.util.List;

public class DataList<T> implements IDataList<T> {
    private List<T> list;
    private int totalSize;

    @Override
    public List<T> getList() {
        return list;
    }

    @Override
    public int getTotalSize() {
        return totalSize;
    }
}
