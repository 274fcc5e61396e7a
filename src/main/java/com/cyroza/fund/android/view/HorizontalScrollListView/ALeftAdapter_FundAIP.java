/*
 * List adapter that fills each row with a 1-based number, the fund short name and fund code from
 * FundAIP.DatasBean, reusing inflated rows through a ViewHold stored in the row's tag. Its star
 * toggles only in the adapter: each tap swaps the image between filled and gray, records the drawable
 * id in the ImageView's tag and shows a toast; no request is sent and the beans are not changed.
 */
package com.cyroza.fund.android.view.HorizontalScrollListView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.FundAIP;
import com.cyroza.fund.android.utils.ToastUtils;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class ALeftAdapter_FundAIP extends BaseAdapter {

    private Activity context;
    private List<FundAIP.DatasBean> list;
    private final Set<FundAIP.DatasBean> starred = Collections.newSetFromMap(new IdentityHashMap<FundAIP.DatasBean, Boolean>());


    public ALeftAdapter_FundAIP(Activity context,  List<FundAIP.DatasBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows and getItem then returns null, though an out-of-range
        // position still throws from List.get.
        if (list!=null){
        return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list!=null){
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows are inflated and their child views cached in a ViewHold; recycled rows get the
        // holder back from their tag.
        ViewHold hold=null;
        if(null==convertView){
            hold=new ViewHold();
            convertView= LayoutInflater.from(context).inflate(R.layout.fund_layout_left_item,null);

            hold.left_container_number= (TextView) convertView.findViewById(R.id.left_container_number);
            hold.left_container_fund_name=(TextView)convertView.findViewById(R.id.left_container_fund_name);
            hold.left_container_fund_code=(TextView)convertView.findViewById(R.id.left_container_fund_code);
            hold.iv_star=(ImageView)convertView.findViewById(R.id.iv_star);
            convertView.setTag(hold);
        }else {
            hold=(ViewHold)convertView.getTag();
        }


        hold.left_container_number.setText((position+1)+"");
        hold.left_container_fund_name.setText(list.get(position).getSHORTNAME());
        hold.left_container_fund_code.setText(list.get(position).getFCODE());
        final FundAIP.DatasBean item = list.get(position);
        int starRes = starred.contains(item) ? R.drawable.star : R.drawable.gray_star;
        hold.iv_star.setImageResource(starRes);
        hold.iv_star.setTag(starRes);
        //设置点击效果
        final ViewHold finalHold = hold;
        // The listener is replaced on every bind; it reads the star state from the ImageView tag,
        // which getView resets from the item's recorded star state on every bind.
        hold.iv_star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unset tag counts as gray, so the first tap on a fresh row always fills
                    // the star; the tag holds a boxed Integer read back through toString and
                    // parseInt, so a tag equal to gray_star also switches to filled.
                    if (finalHold.iv_star.getTag()!=null&&Integer.parseInt(finalHold.iv_star.getTag().toString()) != R.drawable.gray_star) {

                        finalHold.iv_star.setImageResource(R.drawable.gray_star);
                        finalHold.iv_star.setTag(new Integer(R.drawable.gray_star));
                        starred.remove(item);
                        ToastUtils.show("删除自选成功", context);

                    } else {
                        finalHold.iv_star.setImageResource(R.drawable.star);
                        finalHold.iv_star.setTag(R.drawable.star);
                        starred.add(item);
                        ToastUtils.show("添加自选成功", context);
                    }

                }
            });

        return convertView;
    }
    /**
     * Holds the row's child views so findViewById runs only once per inflated row.
     */
    static class ViewHold{
        TextView left_container_number;
        TextView left_container_fund_name;
        TextView left_container_fund_code;

        ImageView iv_star;
    }
}
