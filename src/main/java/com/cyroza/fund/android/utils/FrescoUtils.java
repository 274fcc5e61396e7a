/*
 * Loads a picture into a SimpleDraweeView and, once its size is known, sets the view's height so
 * that the picture fills the given width at its own aspect ratio.
 */
package com.cyroza.fund.android.utils;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class FrescoUtils {

    /**
     * @param parent the layout holding the view; it is laid out again once the height changes
     */
    public static void setControllerListener(final SimpleDraweeView view, String url, final int width, final View parent) {
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (imageInfo == null || imageInfo.getWidth() == 0) {
                    return;
                }
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = width;
                lp.height = (int) ((float) width * imageInfo.getHeight() / imageInfo.getWidth());
                view.setLayoutParams(lp);
                if (parent != null) {
                    parent.requestLayout();
                }
            }
        };
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(url == null ? null : Uri.parse(url))
                .build();
        view.setController(controller);
    }
}
