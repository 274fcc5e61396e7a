/*
 * Paged, pull-to-refresh list that is not itself an activity or fragment. The constructor inflates
 * the layout, finds the PagingListView and SwipeRefreshLayout, requests the first page and wires
 * listeners; the caller then places getView's result in its own hierarchy. Subclass results come
 * back through loadDataFinish, which fills one shared CommonAdapter. It sets the list's loadFinish
 * state either from page size or from an explicit hasNext flag.
 */
package com.cyroza.fund.android.base;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.view.padinglistview.PagingListView;

import java.util.List;

public abstract class  BaseListViewPage<T> implements SwipeRefreshLayout.OnRefreshListener {
    protected PagingListView listView;
    private CommonAdapter<T> adapter;
    protected SwipeRefreshLayout swipeRefresh;
    protected Context context;
    protected View mView;

    /**
     * The abstract hooks onCreatLayoutId, initMyView and loadData run from this constructor,
     * before any subclass field initializer or constructor body; listeners are attached only after
     * the first loadData call returns.
     */
    public BaseListViewPage(Context context) {
        this.context = context;
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化控件监听事件
     */
    private void initListener() {
        //-----------------------------PagingListView------------------------------------------
        listView.setLoadMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
        	loadData(BaseListViewModel.LOAD_MORE);
            }
        });
        //------------------------------ListView 滑动监听-----------------------------------------
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
        	
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        //-------------------------------ListView--------------------------------------------------
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	// No header is added, so positions map straight to adapter indices; positions at or
        	// past the item count are ignored.
        	if(position<adapter.getListData().size()){
        	    onListItemClick(parent,view,position,id, adapter.getItem(position));
        	}
            }
        });

        //---------------------------------SwipeRefreshLayout----------------------------------------
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * 根据 loadType 、 是否有更多进行设置
     * @param listData
     * @param loadType
     */
    public void loadDataFinish(@Nullable List<T> listData, int loadType) {
        // First and refresh loads set loadFinish(true), then switch it to false when the list
        // holds fewer than defaultDataSize items; a null list leaves it true. Example with size
        // 10: 10 items keep true, 4 items end false.
        switch (loadType) {
            case BaseListViewModel.LOAD_FIRST:
                listView.loadFinish(true);
                if(listData!=null){
                    listView.setAdapter(getAdapter(listData));
                    if(listData.size()<defaultDataSize){
                        listView.loadFinish(false);
                    }
                }

                break;
            case BaseListViewModel.LOAD_REFRESH:
                listView.loadFinish(true);
                if(listData!=null){
                    if(adapter==null){
                        listView.setAdapter(getAdapter(listData));
                    }else{
                        getAdapter(listData).setNewData(listData);
                    }
                    if(listData.size()<defaultDataSize){
                        listView.loadFinish(false);
                    }
                }

                break;
            case BaseListViewModel.LOAD_MORE:
                if(listData!=null){
                    getAdapter(listData).addMoreData(listData);
                }
                if(listData!=null&&listData.size()>=defaultDataSize){
                    listView.loadFinish(true);
                }else {
                    listView.loadFinish(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据loadType 、是否有更多进行设置
     * @param listDatas
     * @param loadType
     * @param hasNext
     */
    public void loadDataFinish(@Nullable List<T> listDatas, int loadType,boolean hasNext){
        // The caller decides through hasNext instead of page size; loadFinish is set before the
        // data is applied, even when listDatas is null.
        switch (loadType){
            case BaseListViewModel.LOAD_FIRST:
                if(hasNext){
                    listView.loadFinish(true);
                }else {
                    listView.loadFinish(false);
                }
                if(listDatas!=null){
                    listView.setAdapter(getAdapter(listDatas));
                }
                break;
            case BaseListViewModel.LOAD_REFRESH:
                if(hasNext){
                    listView.loadFinish(true);
                }else {
                    listView.loadFinish(false);
                }
                if(listDatas!=null){
                    if(adapter==null){
                        listView.setAdapter(getAdapter(listDatas));
                    }else{
                        getAdapter(listDatas).setNewData(listDatas);
                    }
                }
                break;
            case BaseListViewModel.LOAD_MORE:
                if(hasNext){
                    listView.loadFinish(true);
                }else {
                    listView.loadFinish(false);
                }
                if(listDatas!=null){
                    getAdapter(listDatas).addMoreData(listDatas);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置数据
     */
    private void initData() {
	loadData(BaseListViewModel.LOAD_FIRST);
    }
    private void initView() {
        // Inflated without a parent, so the root has no layout params until the caller adds it to
        // a container.
        mView = View.inflate(context, creatLayoutId(),null);
        listView = (PagingListView) mView.findViewById(R.id.listView);
        swipeRefresh = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_to_refresh);
        // Both views are required; a RuntimeException is thrown if either id is absent from the
        // inflated layout.
        if(listView==null||swipeRefresh==null){
            throw new RuntimeException("\u5fc5\u987b\u63d0\u4f9bid\u4e3aswipe_to_refresh\u7684SwipeRefreshLayout\u548cid\u4e3alistView\u7684PagingListView\u63a7\u4ef6");
        }
        initMyView();
        swipeRefresh.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        listView.loadFinish(true);
    }

    private int creatLayoutId() {
        // A value of 0 or less selects fund_base_listview; onCreatLayoutId is called twice and
        // must return the same value both times.
        return onCreatLayoutId()>0?onCreatLayoutId(): R.layout.fund_base_listview;
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden before the reload starts, not when data arrives.
        onEndRefresh();
        loadData(BaseListViewModel.LOAD_REFRESH);
    }

    /**
     * 加载数据
     */
    protected abstract void loadData(int loadType);

    protected abstract int onCreatLayoutId();

    protected abstract void initMyView();

    protected abstract int onCreatItemLayoutId();

    /**
     * The root inflated in the constructor, never null once construction has finished.
     */
    public View getView() {
        return mView;
    }


    protected void onEndRefresh() {
        if (null != swipeRefresh)
            swipeRefresh.setRefreshing(false);
    }

    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id, T data){}
    /**
     * 设置Adapter数据
     *
     * @param holder
     * @param data
     */
    protected abstract void onSetItemData(ViewHolder holder, T data);

    /**
     * listData is only used when the adapter is first created; later calls return the existing
     * adapter and ignore the argument.
     */
    public CommonAdapter<T> getAdapter(final List<T> listData) {
        if (adapter == null) {
            adapter = new CommonAdapter<T>(context, listData, onCreatItemLayoutId()) {
                @Override
                public void convert(ViewHolder holder, T data, int position) {
                    onSetItemData(holder, data);
                }
            };
        }
        return adapter;
    }

    /**
     * Page size threshold for the two-argument loadDataFinish.
     */
    private int defaultDataSize = 10;

    public int getDefaultDataSize() {
        return defaultDataSize;
    }

    public void setDefaultDataSize(int defaultDataSize) {
        this.defaultDataSize = defaultDataSize;
    }
}
