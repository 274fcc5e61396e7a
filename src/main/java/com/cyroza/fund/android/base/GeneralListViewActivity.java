/*
 * Base screen for a paged list. initView inflates the subclass layout or the default one, finds
 * the PagingListView with id listView, adds an optional header, and hands over to initMyView. Data
 * always flows through the subclass's loadData(index), which fetches the data and reports back
 * through loadDataFinish with the same index: 0 for the first load, 1 for a refresh, 2 for loading
 * more. loadDataFinish builds or reuses a single CommonAdapter and uses the page size to tell the
 * list whether more pages can follow. Item clicks are turned from list positions into data
 * positions before they reach onListItemClick.
 */
package com.cyroza.fund.android.base;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.view.padinglistview.PagingListView;

import java.util.List;

/**
 * Function:通用的带分页功能的ListView（list必须在id listView下） <br/>
 */
public abstract class GeneralListViewActivity<T> extends BaseActivity {

    /**
     * Set only when creatHeaderView returns a view; otherwise it stays null.
     */
    protected View header;
    /**
     * Created lazily by getAdapter and then shared by all three load modes; it stays null until
     * the first non-null list arrives.
     */
    private CommonAdapter<T> adapter;

    protected PagingListView listView;//列表控件

    /**
     * Page size: a batch shorter than this is taken as the last page, so with 10 a first load of 7
     * items turns loading more off.
     */
    private int defaultDataSize = 10;//每页默认的数据条数


    @Override
    protected void initView() {
        addContentView(creatLayoutId());
        listView = (PagingListView) findViewById(R.id.listView);
        if (listView == null) {
            throw new RuntimeException("必须提供id为listView的PagingListView控件");
        }
        if (creatHeaderView() != null) {
            header = creatHeaderView();
            listView.addHeaderView(header);
        }
        initMyView();
        // The list starts in the state where it may load more; loadDataFinish turns that off when
        // a batch comes back short.
        listView.loadFinish(true);
    }

    @Override
    protected void initData() {
        // The first request uses index 0, so the subclass must answer with loadDataFinish(list, 0)
        // for the adapter to be attached.
        loadData(BaseListViewModel.LOAD_FIRST);
    }

    @Override
    protected void initListener() {

        listView.setLoadMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Reaching the end asks the subclass for the next page with index 2; the subclass
                // keeps track of which page that is.
                loadData(BaseListViewModel.LOAD_MORE);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //去掉Header后的数据下标
                int dataPosition = position - listView.getHeaderViewsCount();
                // The check also drops positions past the end of the data.
                if (dataPosition >= 0 && dataPosition < adapter.getListData().size()) {
                    onListItemClick(parent, view, dataPosition, id, adapter.getItem(dataPosition));
                }
            }
        });
    }

    /**
     * 被点击回调
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     * @param obj
     */
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id, T obj) {

    }


    /**
     * 创建Header
     *
     * @return
     */
    protected View creatHeaderView() {
        return null;
    }

    /**
     * item布局资源id
     *
     * @return
     */
    protected abstract int onCreatItemLayoutId();

    /**
     * 设置数据（同ListView的）
     *
     * @param holder
     * @param obj
     */
    protected abstract void onSetItemData(ViewHolder holder, T obj);

    /**
     * 获取ListView的adapter
     * （封装了CommonAdapter，提供给子类调用）
     *
     * @return
     */
    public CommonAdapter<T> getAdapter(List<T> list) {
        // Only the first call builds the adapter from the given list; later calls return the same
        // adapter and ignore the argument, so new data goes in through setNewData or addMoreData.
        if (adapter == null) {
            adapter = new CommonAdapter<T>(this, list, onCreatItemLayoutId()) {

                @Override
                public void convert(ViewHolder helper, T item, int position) {
                    // Each row is bound by the subclass; the position argument is not passed on.
                    onSetItemData(helper, item);
                }
            };
        }
        return adapter;
    }

    /**
     * 子类完成了从服务器获取数据的动作后，需要使用该方法来装载数据
     * 注意:如果是加载失败的情况，list请传null
     *
     * @param list
     * @param dataIndex
     */
    public void loadDataFinish(List<T> list, int dataIndex) {
        // A null list means the request failed: for indexes 0 and 1 the list is left able to load
        // more, because loadFinish(true) runs first.
        switch (dataIndex) {
            case BaseListViewModel.LOAD_FIRST://初始化
                listView.loadFinish(true);
                if (list != null) {
                    listView.setAdapter(getAdapter(list));
                    // For example, 10 items keep paging on and 9 turn it off.
                    if (list.size() < defaultDataSize) {//让listview知道是否还要进行分页
                        listView.loadFinish(false);
                    }
                }
                break;

            case BaseListViewModel.LOAD_REFRESH://刷新
                listView.loadFinish(true);
                if (list != null) {
                    // Replaces the adapter's contents with the fresh first page.
                    if (adapter == null) {
                        listView.setAdapter(getAdapter(list));
                    } else {
                        getAdapter(list).setNewData(list);
                    }
                    if (list.size() < defaultDataSize) {//让listview知道是否还要进行分页
                        listView.loadFinish(false);
                    }
                }
                break;

            case BaseListViewModel.LOAD_MORE://加载更多
                if (list != null) {
                    getAdapter(list).addMoreData(list);
                }
                listView.loadFinish(list != null && list.size() >= defaultDataSize);
                break;
        }
    }

    /**
     * 加载数据
     *
     * @param dataIndex 数据加载的下标: 0初始化，1刷新，2加载更多
     */
    protected abstract void loadData(int dataIndex);

    /**
     * 子类的UI创建
     */
    protected abstract void initMyView();

    protected abstract int onCreatLayoutId();

    protected int creatLayoutId() {
        // As in the web base class, a value of 0 or less selects fund_general_listview, which must
        // contain the listView id.
        return onCreatLayoutId() > 0 ? onCreatLayoutId() : R.layout.fund_general_listview;
    }
}
