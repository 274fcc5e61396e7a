/*
 * Builds a popularity bar from two overlapping rows of five icons. konghuoLL, using the konghuo
 * image, is added first, and huoLL, using the huo image, is added last, so RelativeLayout draws
 * huoLL on top from the same top-left corner. setPopularity then narrows huoLL so only part of its
 * row shows over the full konghuoLL row.
 */
package com.cyroza.fund.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyroza.fund.android.R;
import com.galvevo.core.utils.ScreenUtil;

/***
 * 基金详情页面的人气组件
 * 
 * 
 */
public class PopularityRelativeLayout extends RelativeLayout {
	
	private Context context;
	private LinearLayout huoLL;
	private LinearLayout konghuoLL;
	
	public PopularityRelativeLayout(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public PopularityRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public PopularityRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	
	private void init() {
        konghuoLL = new LinearLayout(context);
		for (int i = 0; i < 5; i++) {
			ImageView iv = new ImageView(context);
			iv.setImageResource(R.mipmap.konghuo);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each icon is 16dp by 12dp with 1dp on each side, so a row of five is 90dp wide.
			// huoLL uses the same sizes so that both rows match exactly.
			lp.width = ScreenUtil.dp2px(context, 16);
			lp.height = ScreenUtil.dp2px(context, 12);
            lp.setMargins(ScreenUtil.dp2px(context, 1), 0, ScreenUtil.dp2px(context, 1), 0);
			iv.setLayoutParams(lp);
			konghuoLL.addView(iv);
		}
		this.huoLL = new LinearLayout(context);
		huoLL.setBackgroundColor(Color.TRANSPARENT);
		for (int i = 0; i < 5; i++) {
			ImageView iv2 = new ImageView(context);
			iv2.setImageResource(R.mipmap.huo);
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp2.width = ScreenUtil.dp2px(context, 16);
			lp2.height = ScreenUtil.dp2px(context, 12);
			lp2.setMargins(ScreenUtil.dp2px(context, 1), 0, ScreenUtil.dp2px(context, 1), 0);
			iv2.setLayoutParams(lp2);
			huoLL.addView(iv2);
		}
		this.addView(konghuoLL);
		this.addView(huoLL);
	}
	
	public void setPopularity(final int popularity){
		// Posting to the view's queue runs the code after huoLL has been measured; read directly
		// before the first layout, the width would be zero.
		this.post(new Runnable() {
			
			@Override
			public void run() {
				int width = konghuoLL.getMeasuredWidth();
				int height = huoLL.getMeasuredHeight();
				LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				// 按人气值(满分10)截取实心火苗的显示宽度
				lp2.width = width*popularity/10;
				lp2.height = height;
				huoLL.setLayoutParams(lp2);
			}
		});
	}
}
