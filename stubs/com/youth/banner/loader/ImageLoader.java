/*
 * Stand-in for the com.youth.banner library (not served): makes the view for one banner image and
 * loads the image (a URL, resource or other path) into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
