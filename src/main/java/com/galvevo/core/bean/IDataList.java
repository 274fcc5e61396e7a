/*
 * One page of a paged list: its items and the total count the server reports.
 */
package com.galvevo.core.bean;

import java.util.List;

public interface IDataList<E> {
    List<E> getList();

    int getTotalSize();
}
