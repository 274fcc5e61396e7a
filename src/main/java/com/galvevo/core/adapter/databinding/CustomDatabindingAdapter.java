/*
 * Binding adapters of the framework's layouts.
 */
package com.galvevo.core.adapter.databinding;

import android.widget.ImageView;

public class CustomDatabindingAdapter {
    /**
     * 0 clears the image.
     */
    public static void setImageResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
