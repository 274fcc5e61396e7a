/*
 * Generic row holder for CommonAdapter. Its constructor inflates the row layout and stores itself
 * as the root view's tag. getViewHolder reads that tag back when a row view is reused. Child views
 * are found by id once and cached in a SparseArray, so repeated setters on the same id skip
 * findViewById. Most setters return the holder so calls can be chained.
 */
package com.cyroza.fund.android.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewHolder {

	/**
	 * Cache from view id to child view, filled lazily by getView.
	 */
	private SparseArray<View> mViews;
	private View mConvertView;
	private int mPosition;
	private Context context;

	public ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position) {
		this.mPosition = position;
		this.context = context;
		this.mViews = new SparseArray<View>();
		// Inflated against parent without attaching, so the parent's layout parameters apply to
		// the root view.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// The tag is how getViewHolder finds this holder again for a recycled row.
		mConvertView.setTag(this);
	}

	/**
	 * 获取一个ViewHolder, 有 convertView 时复用其 tag.
	 */
	public static ViewHolder getViewHolder(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		} else {
			// Assumes every non-null convertView was created by this class. Any other tag would
			// fail the cast.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.mPosition = position;
			return holder;
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			// An id not present in the layout gives null, which is cached and searched for again
			// on the next call.
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}

		return (T) view;
	}

	public View getConvertView() {
		return mConvertView;
	}

	public ViewHolder setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}
	public ViewHolder setText(int viewId, SpannableString text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}
	public ViewHolder setTextColor(int viewId, int color) {
		TextView view = getView(viewId);
		view.setTextColor(color);
		return this;
	}
	public ViewHolder setTextBackground(int viewId, Drawable drawable) {
		TextView view = getView(viewId);
		view.setBackground(drawable);
		return this;
	}
	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView view = getView(viewId);
		view.setImageResource(resId);
		return this;
	}

	public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
		ImageView view = getView(viewId);
		view.setImageBitmap(bm);
		return this;
	}

	public ViewHolder setImageByUrl(int viewId, String url) {
		ImageView view = getView(viewId);
		return this;
	}

	public ViewHolder setSimpleImageByUrl(int viewId, String url){
		SimpleDraweeView view = getView(viewId);
		view.setImageURI(url);
		return this;
	}

    public void setVisibility(int viewId, int visibility){
        View v = getView(viewId);
        v.setVisibility(visibility);
    }
	public int getPosition() {
		return mPosition;
	}
}
