/*
 * Connects GoldTreasureBuyActivity's view fields to views found by id, using ButterKnife's
 * Unbinder contract. The one-argument constructor looks the views up in the activity window's
 * decor view; the two-argument one searches any given root view. unbind releases the target and
 * clears every field it set, so the activity must not use those views afterwards.
 */
package com.cyroza.fund.android.activity.goldetf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;

public class GoldTreasureBuyActivity_ViewBinding implements Unbinder {

	/**
	 * The activity being bound; it becomes null once unbind has run.
	 */
	private GoldTreasureBuyActivity target;

	@UiThread
	public GoldTreasureBuyActivity_ViewBinding(GoldTreasureBuyActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GoldTreasureBuyActivity_ViewBinding(GoldTreasureBuyActivity target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is missing from the source
		// view or the view has a different type.
		target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'",
				LinearLayout.class);
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'",
				TextView.class);
		target.iv_bank_logo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'iv_bank_logo'",
				SimpleDraweeView.class);
		target.img_question_mark = Utils.findRequiredViewAsType(source, R.id.img_question_mark, "field 'img_question_mark'",
				LinearLayout.class);
		target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'",
				TextView.class);
		target.tv_bank_weihao = Utils.findRequiredViewAsType(source, R.id.tv_bank_weihao, "field 'tv_bank_weihao'",
				TextView.class);
		target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'",
				TextView.class);
		target.txt_poundage = Utils.findRequiredViewAsType(source, R.id.txt_poundage, "field 'txt_poundage'",
				TextView.class);
		target.txt_buy_notify = Utils.findRequiredViewAsType(source, R.id.txt_buy_notify, "field 'txt_buy_notify'",
				TextView.class);
		target.edit_min_buy = Utils.findRequiredViewAsType(source, R.id.edit_min_buy, "field 'edit_min_buy'",
				EditText.class);
		target.tv_sure_pay = Utils.findRequiredViewAsType(source, R.id.tv_sure_pay, "field 'tv_sure_pay'",
				TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GoldTreasureBuyActivity target = this.target;
		// A second unbind throws, because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clears exactly the fields assigned in the constructor, in the same order.
		target.ll_back = null;
		target.tv_title = null;
		target.iv_bank_logo = null;
		target.img_question_mark = null;
		target.tv_bank_name = null;
		target.tv_bank_weihao = null;
		target.tv_amount = null;
		target.txt_poundage = null;
		target.txt_buy_notify = null;
		target.edit_min_buy = null;
		target.tv_sure_pay = null;
	}
}
