/*
 * Shows one image per ImageValueBean in a RecyclerView and reports item clicks through its own
 * listener interface. onCreateViewHolder inflates a row and registers the adapter itself as that
 * row's click listener. onBindViewHolder loads the image URI and stores the position in the row's
 * tag, and onClick reads the tag back and passes it to whatever listener has been set.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.HomePageRollImagesBean;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater mInflater;
    private List<HomePageRollImagesBean.ImageValueBean> mDatas;

    public GalleryAdapter(Context context, List<HomePageRollImagesBean.ImageValueBean> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }


    @Override
    public int getItemCount() {
        // mDatas must not be null, because its size is read directly.
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(
                R.layout.point_subject_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // The image view is found once for each holder created, so binding only has to set its
        // URI.
        viewHolder.mImg = (SimpleDraweeView) view.findViewById(
                R.id.sdv_point_subject);
        // 设置点击监听

        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.mImg.setImageURI(mDatas.get(i).imgShow);

        // This has to run on every bind, because a reused row still carries the tag of its
        // previous position.
        viewHolder.itemView.setTag(i);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImg;


        public ViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
