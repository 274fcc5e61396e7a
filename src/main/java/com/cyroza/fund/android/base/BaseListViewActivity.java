/*
 * Base activity for a paged, pull-to-refresh list of T. initView inflates the layout and finds the
 * PagingListView and SwipeRefreshLayout, initData asks the subclass for the first page, and
 * initListener routes load-more, swipe refresh and item clicks back to loadData with the matching
 * BaseListViewModel code. Subclasses hand results to one of the loadDataFinish overloads. These
 * build or update the single shared CommonAdapter and call the list's loadFinish with true or
 * false depending on whether another page is expected. Rows are filled by onSetItemData.
 */
package com.cyroza.fund.android.base;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.view.padinglistview.PagingListView;

import java.util.List;

public abstract class BaseListViewActivity<T> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    protected PagingListView listView;
    /**
     * Built once by getAdapter and reused for every later load; it stays null until the first
     * getAdapter call.
     */
    public CommonAdapter<T> adapter;
    protected View header;
    protected SwipeRefreshLayout swipeRefresh;

    public BaseListViewActivity(){
        
    }
    protected boolean isFlagAlways() {
		return flag_always;
	}

	protected void setFlagAlways(boolean flag_always) {
		this.flag_always = flag_always;
	}

	/**
	 * When true, the two-argument loadDataFinish calls loadFinish(true) even after a short or null
	 * page; the other overloads ignore it.
	 */
	private boolean flag_always;

    /**
     * 初始化视图控件
     */
    @Override
    protected void initView(){
        // The layout must contain views with ids listView and swipe_to_refresh; creatLayoutId
        // falls back to a default layout when the subclass returns 0 or less.
        addContentView(creatLayoutId());
        listView = (PagingListView) findViewById(R.id.listView);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_to_refresh);
        // The header is optional; when added it shifts every list position by one, which the click
        // listeners undo through getHeaderViewsCount.
        if (creatHeaderView()!=null){
            header = creatHeaderView();
            listView.addHeaderView(header);
        }
        // Both views are required; construction of the screen fails with a RuntimeException if
        // either id is absent from the layout.
        if(listView==null||swipeRefresh==null){
            throw new RuntimeException("\u5fc5\u987b\u63d0\u4f9bid\u4e3aswipe_to_refresh\u7684SwipeRefreshLayout\u548cid\u4e3alistView\u7684PagingListView\u63a7\u4ef6");
        }
        // initMyView runs after the views are found, so subclasses can already use listView and
        // swipeRefresh there.
        initMyView();
        swipeRefresh.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        listView.loadFinish(true);
    }

    protected View creatHeaderView(){
        return null;
    }

    @Override
    protected void initData() {
        // The result of this first load must come back through loadDataFinish with LOAD_FIRST,
        // which is what attaches the adapter to the list.
        loadData(BaseListViewModel.LOAD_FIRST);
    }

    @Override
    protected void initListener() {
        //-----------------------------PagingListView------------------------------------------
        listView.setLoadMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadData(BaseListViewModel.LOAD_MORE);
            }
        });
        //-------------------------------ListView--------------------------------------------------
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count header rows. With one header, tapping the first data row
                // gives 1, which becomes index 0 here; header taps and positions past the last
                // item fall outside 0..size-1 and are ignored.
                position = position - listView.getHeaderViewsCount();
                if(position>=0&&position<adapter.getListData().size()){
                    onListItemClick(parent,view,position,id, adapter.getItem(position));
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                position = position - listView.getHeaderViewsCount();
                if(position>=0&&position<adapter.getListData().size()) {
                    onListItemLongClick(parent,view,position, id, adapter.getItem(position));
                }
                // Always consumes the long press, even on header rows, so no normal click is
                // delivered after it.
                return true;
            }
        });
        //---------------------------------SwipeRefreshLayout----------------------------------------
        swipeRefresh.setOnRefreshListener(this);
    }

    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id, T data){}
    protected void onListItemLongClick(AdapterView<?> parent, View view, int position, long id, T data){}
    protected abstract int onCreatLayoutId();
    protected abstract void initMyView();
    protected abstract int onCreatItemLayoutId();
    protected abstract void loadData(int loadType);

    protected int creatLayoutId() {
        // Example: a subclass returning 0 gets fund_base_listview. onCreatLayoutId is called
        // twice, so it must return the same value both times.
        return onCreatLayoutId()>0?onCreatLayoutId(): R.layout.fund_base_listview;
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden before the reload starts rather than when the data arrives.
        onEndRefresh();
        loadData(BaseListViewModel.LOAD_REFRESH);
    }

    protected void onEndRefresh() {
        if (null != swipeRefresh) {
            swipeRefresh.setRefreshing(false);
        }
    }

    protected abstract void onSetItemData(ViewHolder holder, T data);

    /**
     * listData is only used when the adapter is first created; later calls return the existing
     * adapter and ignore the argument, so new data must be passed again through setNewData or
     * addMoreData.
     */
    public CommonAdapter<T> getAdapter(List<T> listData) {
        if (adapter == null) {
            adapter = new CommonAdapter<T>(this, listData, onCreatItemLayoutId()) {
                @Override
                public void convert(ViewHolder holder, T data, int position) {
                    onSetItemData(holder, data);
                }
            };
        }
        return adapter;
    }

    public void loadDataFinishNoData() {
        listView.loadFinishNoData();
    }

    /**
     * 根据 loadType 、 是否有更多进行设置
     * @param listData
     * @param loadType
     */
    public void loadDataFinish(@Nullable List<T> listData, int loadType) {
        // A null list leaves the adapter untouched but still updates the load-more state below. A
        // refresh reuses the attached adapter when there is one and attaches it otherwise, so a
        // refresh that arrives before any first load still shows its data.
        if (listData!=null){
            switch (loadType) {
                case BaseListViewModel.LOAD_FIRST:
                    listView.setAdapter(getAdapter(listData));
                    break;
                case BaseListViewModel.LOAD_REFRESH:
                    if(listView.getAdapter()!=null){
                        getAdapter(listData).setNewData(listData);
                    }else {
                        listView.setAdapter(getAdapter(listData));
                    }
                    break;
                case BaseListViewModel.LOAD_MORE:
                    getAdapter(listData).addMoreData(listData);
                    break;
                default:
                    break;
            }
        }

        // Example with defaultDataSize 10: a page of 10 calls loadFinish(true); a page of 7 or a
        // null list calls loadFinish(false) unless flag_always is set.
        if (listData != null && listData.size() >=defaultDataSize){
            listView.loadFinish(true);
        }else {
        	if(flag_always){//如果该分页无论达不达到默认分页数都显示加载更多
        		listView.loadFinish(true);
        	}else{
        		listView.loadFinish(false);
        	}
        }
    }

    /**
     * 根据 loadType 、 是否有更多、提示信息 进行设置
     * @param listData
     * @param loadType
     * @param msg
     */
    public void loadDataFinish(@Nullable List<T> listData, int loadType,String msg) {
        if (listData!=null){
            switch (loadType) {
                case BaseListViewModel.LOAD_FIRST:
                    listView.setAdapter(getAdapter(listData));
                    break;
                case BaseListViewModel.LOAD_REFRESH:
                    if(listView.getAdapter()!=null){
                        getAdapter(listData).setNewData(listData);
                    }else {
                        listView.setAdapter(getAdapter(listData));
                    }
                    break;
                case BaseListViewModel.LOAD_MORE:
                    getAdapter(listData).addMoreData(listData);
                    break;
                default:
                    break;
            }
        }

        // Only a full first page passes msg to loadFinish; a full refresh or next page uses the
        // plain call, and a short or null page always gets loadFinish(false), regardless of
        // flag_always.
        if (listData != null && listData.size() >= defaultDataSize  && loadType ==BaseListViewModel.LOAD_FIRST){
            listView.loadFinish(true,msg);
        }else if ( listData != null && listData.size() >= defaultDataSize  && loadType !=BaseListViewModel.LOAD_FIRST){
            listView.loadFinish(true);
        }else {
            listView.loadFinish(false);
        }
    }

    /**
     * 根据loadType 、是否有更多进行设置
     * @param listDatas
     * @param loadType
     * @param hasNext
     */
    public void loadDataFinish(@Nullable List<T> listDatas, int loadType,boolean hasNext){
        // Here the caller decides through hasNext instead of page size; loadFinish is set before
        // the data is applied, even when listDatas is null.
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
                    if(listView.getAdapter()!=null){
                        getAdapter(listDatas).setNewData(listDatas);
                    }else {
                        listView.setAdapter(getAdapter(listDatas));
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
     * Page size threshold for the size-based loadDataFinish overloads; a page with at least this
     * many items counts as full.
     */
    private int defaultDataSize = 10;

    public int getDefaultDataSize() {
        return defaultDataSize;
    }

    public void setDefaultDataSize(int defaultDataSize) {
        this.defaultDataSize = defaultDataSize;
    }
}
