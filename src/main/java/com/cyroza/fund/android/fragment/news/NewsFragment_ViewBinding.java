/*
 * Wires the fragment's reload button so a click calls reload on it, through a ButterKnife
 * debouncing listener that ignores rapid repeat clicks. unbind clears the target and the listener
 * and may run only once.
 */
package com.cyroza.fund.android.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class NewsFragment_ViewBinding implements Unbinder {
	private NewsFragment target;
	private View view7f080065;

	@UiThread
	public NewsFragment_ViewBinding(final NewsFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the button id is absent from source, with a message naming
		// the reload method.
		view = Utils.findRequiredView(source, R.id.bt_reload, "method 'reload'");
		view7f080065 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.reload();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// A second unbind throws, since the first one sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		// Removing the listener drops the click listener's reference to the fragment.
		view7f080065.setOnClickListener(null);
		view7f080065 = null;
	}
}
