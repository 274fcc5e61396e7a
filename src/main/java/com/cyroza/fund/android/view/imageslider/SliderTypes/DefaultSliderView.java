/*
 * A slider page that is just its image, filling the page.
 */
package com.cyroza.fund.android.view.imageslider.SliderTypes;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Builds its SimpleDraweeView on the first getView and returns that same view afterwards. Settings
 * changed after the first call are never applied to it.
 */
public class DefaultSliderView extends BaseSliderView {

    private SimpleDraweeView view;

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        if (view == null) {
            view = new SimpleDraweeView(getContext());
            GenericDraweeHierarchy hierarchy = view.getHierarchy();
            // A resource id of 0 means unset, so no placeholder or failure picture is put on the
            // hierarchy in that case.
            if (getEmpty() != 0) {
                hierarchy.setPlaceholderImage(getEmpty());
            }
            if (getError() != 0) {
                hierarchy.setFailureImage(getError());
            }
            // Maps the slider's scale names onto Fresco's scale types. FitCenterCrop becomes
            // FOCUS_CROP, and Fit, the default case, stretches the image with FIT_XY.
            switch (getScaleType()) {
                case CenterCrop:
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    break;
                case CenterInside:
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                    break;
                case FitCenterCrop:
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                    break;
                default:
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                    break;
            }
            // With no address the view shows only its placeholder, if one was set.
            if (getUrl() != null) {
                view.setImageURI(Uri.parse(getUrl()));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the view was built
                    // still receives clicks.
                    if (onSliderClickListener != null) {
                        onSliderClickListener.onSliderClick(DefaultSliderView.this);
                    }
                }
            });
        }
        return view;
    }
}
