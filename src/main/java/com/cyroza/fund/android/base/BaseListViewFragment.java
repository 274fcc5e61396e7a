/*
 * Fragment base for a paged, pull-to-refresh list of T. The ButterKnife binding fills listView and
 * swipe_to_refresh, initMySwipeRefreshView checks and styles them, initData requests the first
 * page, and initEvent routes load-more, swipe refresh and item clicks to loadData and the click
 * hooks. Results come back through loadDataFinish, which shares one CommonAdapter built with
 * getActivity() and sets the list's loadFinish state from page size. Unlike the activity base it
 * has no header view, no layout hook and only the size-based loadDataFinish.
 */
package com.cyroza.fund.android.base;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.view.padinglistview.PagingListView;

import java.util.List;

public abstract class BaseListViewFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
   
    /**
     * Set by BaseListViewFragment_ViewBinding and set to null again on unbind.
     */
    @BindView(R.id.listView)
    protected PagingListView listView;
    protected CommonAdapter<T> adapter;
    @BindView(R.id.swipe_to_refresh)
    public SwipeRefreshLayout swipe_to_refresh;
    
    protected boolean isFlagAlways() {
		return flag_always;
	}

	protected void setFlagAlways(boolean flag_always) {
		this.flag_always = flag_always;
	}

	/**
	 * When true, loadDataFinish calls loadFinish(true) even for a null list or a page shorter than
	 * defaultDataSize.
	 */
	private boolean flag_always;

    /**
     * 初始化视图控件
     */
    @Override
    protected void initMySwipeRefreshView() {
        // Both views must be bound by now; a RuntimeException is thrown if either is missing.
        if(listView==null||swipe_to_refresh==null){
            throw new RuntimeException("\u5fc5\u987b\u63d0\u4f9bid\u4e3aswipe_to_refresh\u7684SwipeRefreshLayout\u548cid\u4e3alistView\u7684PagingListView\u63a7\u4ef6");
        }
        swipe_to_refresh.setColorSchemeColors(Color.GRAY, Color.GRAY, Color.GRAY);
        listView.loadFinish(true);
    }

    @Override
    protected void initData() {
        loadData(BaseListViewModel.LOAD_FIRST);
    }

    @Override
    protected void initEvent() {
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
                // No header is added, so positions are used directly as adapter indices; positions
                // at or past the item count are ignored.
                if(position<adapter.getListData().size()){
                    onListItemClick(parent,view,position,id, adapter.getItem(position));
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if(position<adapter.getListData().size()) {
                    onListItemLongClick(parent,view,position, id, adapter.getItem(position));
                }
                // Always consumes the long press, so no normal click is delivered after it.
                return true;
            }
        });
        //---------------------------------SwipeRefreshLayout----------------------------------------
        swipe_to_refresh.setOnRefreshListener(this);
    }

    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id, T data){}
    protected void onListItemLongClick(AdapterView<?> parent, View view, int position, long id, T data){}
    protected abstract int onCreatItemLayoutId();
    protected abstract void loadData(int loadType);

    @Override
    public void onRefresh() {
        // The spinner is hidden before the reload starts, not when data arrives.
        onEndRefresh();
        loadData(BaseListViewModel.LOAD_REFRESH);
    }

    protected void onEndRefresh() {
        if (null != swipe_to_refresh) {
            swipe_to_refresh.setRefreshing(false);
        }
    }

    protected abstract void onSetItemData(ViewHolder holder, T data);

    /**
     * Built with getActivity() as context, so the fragment must be attached at that point;
     * listData is only used on first creation and ignored afterwards.
     */
    public CommonAdapter<T> getAdapter(List<T> listData) {
        if (adapter == null) {
            adapter = new CommonAdapter<T>(getActivity(), listData, onCreatItemLayoutId()) {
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
    	// A null list leaves the adapter untouched; a refresh attaches the adapter if none is set
    	// yet, otherwise replaces its data.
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

        // Example with defaultDataSize 10: 10 items call loadFinish(true); 3 items or a null list
        // call loadFinish(false) unless flag_always is set.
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
     * Page size threshold; a page with at least this many items counts as full.
     */
    private int defaultDataSize = 10;

    public int getDefaultDataSize() {
        return defaultDataSize;
    }

    public void setDefaultDataSize(int defaultDataSize) {
        this.defaultDataSize = defaultDataSize;
    }
}
