/*
 * Holds one custom platform entry for the share menu: its label, icon bitmap and click handler.
 */
package com.cyroza.fund.android.fragment.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/** OneKeyShare定制化平台图标结构类 */
public class CustomerLogo {
	public String label;
	public Bitmap logo;
	public View.OnClickListener listener;
}
