/*
 * Pages through a remote list. next() requests page mPage of mPageSize items from the subclass's
 * getResource, subscribes on the IO scheduler and delivers results on the main thread. Responses
 * pass through ApiErrorOperators3 with the success code, and the counters are updated as each page
 * arrives. Callers check hasMore() before asking for another page, and reset() starts again from
 * page 1.
 */
package com.galvevo.core.interfaces;

import android.content.Context;

import com.galvevo.core.bean.IDataList;
import com.galvevo.core.bean.Response;
import com.galvevo.core.rx.ApiErrorOperators3;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分页请求数据，对数据集合<E>进行处理
 */
public abstract class PagedResource<E> {
    /**
     * Within this class the flag is only cleared, inside next(); callers set it through
     * isLoading(boolean).
     */
    protected boolean mIsLoading;
    private String mSuccessCode = "200";
    protected int mPage = 1;
    protected int mPageSize = 10;
    protected int mTotalSize = 0;
    protected boolean mHasMore = true;
    private Context mContext;

    public PagedResource(Context context) {
        mContext = context;
    }

    public PagedResource(Context context, String successCode) {
        mContext = context;
        mSuccessCode = successCode;
    }

    public void reset() {
        mPage = 1;
        mHasMore = true;
        mTotalSize = 0;
    }

    public Observable<IDataList<E>> next() {
        Observable<IDataList<E>> observable = getResource(mPage, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .lift(new ApiErrorOperators3<IDataList<E>>(mContext, mSuccessCode))
                .doOnSubscribe(() -> mIsLoading = true)
                .doOnCompleted(() -> {
                    mIsLoading = false;
                })
                .map(iDataList -> {
                    // The null check short-circuits, so getList() is never called on a null page.
                    mTotalSize = mTotalSize + (iDataList == null ? 0 : iDataList.getList().size());
                    // Paging stops on a null page, a short page, or when the running total reaches
                    // the server total. Example with page size 10: a total of 25 gives pages of
                    // 10, 10 and 5, and the 5 < 10 stops paging. A total of 20 stops after the
                    // second page because 20 == 20, with no extra empty request.
                    if (iDataList == null
                            || iDataList.getList().size() < mPageSize
                            || mTotalSize == iDataList.getTotalSize())
                        mHasMore = false;
                    return iDataList;
                });
        // The page number advances when next() is called, before any subscription, so an
        // observable that is never subscribed still uses up a page.
        mPage += 1;
        return observable;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void isLoading(boolean isLoading) {
        mIsLoading = isLoading;
    }

    public abstract Observable<Response<IDataList<E>>> getResource(final int page, final int pageSize);
}
