/*
 * Lists fund search results with a star that shows, and toggles, whether each fund is in the
 * user's optional list. getView binds the name, code and type, picks the star image from the
 * bean's select flag, and wires the add area to the owning OptionalSearchActivity. A tap with no
 * logged-in user shows a toast and opens login through LoginProxy. Otherwise it calls the
 * activity's delete or add method with the fund code and row position. The activity then handles
 * any data update and list refresh.
 */
package com.cyroza.fund.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.optional.OptionalSearchActivity;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.OptionSearch;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.ToastUtils;

import java.util.List;

public class OptionalSearchAdapter extends BaseAdapter {

    private OptionalSearchActivity mActivity;
    private List<OptionSearch.ReturnListBean> returnList;


    public OptionalSearchAdapter(List<OptionSearch.ReturnListBean> returnList, OptionalSearchActivity activity) {
        this.returnList = returnList;
        mActivity = activity;
    }


    @Override
    public int getCount() {
        // A null list counts as empty.
        return returnList == null ? 0 : returnList.size();
    }

    @Override
    public Object getItem(int position) {
        return returnList.get(position);
    }

    @Override
    public long getItemId(int positions) {
        return positions;
    }

    /**
     * Plain holder filled once per inflated row. ll_add is the LinearLayout with id bt_add, the
     * tappable area holding the star.
     */
    static class ViewHolder {
        private TextView tv_fund_name;
        private TextView tv_fund_code;
        private TextView tv_fund_type;
        private LinearLayout ll_add;
        private ImageView iv_add;

    }

    @Override
    public View getView(final int positions, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.fund_item_listview_optional, null);
            viewHolder.tv_fund_name = (TextView) convertView.findViewById(R.id.tv_fund_name);
            viewHolder.tv_fund_code = (TextView) convertView.findViewById(R.id.tv_fund_code);
            viewHolder.tv_fund_type = (TextView) convertView.findViewById(R.id.tv_fund_type);
            viewHolder.ll_add = (LinearLayout) convertView.findViewById(R.id.bt_add);
            viewHolder.iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_fund_name.setText(returnList.get(positions).getF_INFO_NAME());
        viewHolder.tv_fund_code.setText(returnList.get(positions).getFCODE());
        viewHolder.tv_fund_type.setText(returnList.get(positions).getF_INFO_TYPE());
        returnList.get(positions).getSelect();
        // The position is written to the star's tag and read back on the next line, so that
        // comparison always holds. The image therefore depends only on getSelect(): "1" gives the
        // checked star, and any other value or null gives the unchecked one.
        viewHolder.iv_add.setTag(positions);
        if ((Integer) viewHolder.iv_add.getTag() == positions &&"1".equals(returnList.get(positions).getSelect())) {
            viewHolder.iv_add.setImageResource(R.drawable.icon_wujiaoxing_checked);
        } else {
            viewHolder.iv_add.setImageResource(R.drawable.icon_wujiaoxing_unchecked);
        }

        // A new listener per bind captures this row's position, so a recycled row acts on the fund
        // it currently shows.
        viewHolder.ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As the existing note says, "1" means a user is logged in. Any other value takes
                // the toast-and-login path.
                if (!ApplicationInstaller.getHangSengLogin().equals("1")) {
                    //1则代表有用户登录
                    ToastUtils.show(mActivity, mActivity.getString(R.string.logged_in_users_can_use));
                    LoginProxy.getInstance().showLogin(mActivity);
                } else {
                    // A select value of "1" means the fund is already in the list, so a tap asks
                    // the activity to delete it. Otherwise the tap asks the activity to add it.
                    if ("1".equals(returnList.get(positions).getSelect())) {
                        mActivity.doPostDeleteFund(returnList.get(positions).getFCODE(), positions);

                    } else {
                        mActivity.doPostAddOptional(returnList.get(positions).getFCODE(), positions);

                    }
                }
            }

        });
        return convertView;

    }
}
