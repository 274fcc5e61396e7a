/*
 * Decodes a Base64 image (an image captcha) into a Bitmap; null when it is not an image.
 */
package com.galvevo.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BytesUtil {
    public static Bitmap bytesToBimap(String base64) {
        if (base64 == null) {
            return null;
        }
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
