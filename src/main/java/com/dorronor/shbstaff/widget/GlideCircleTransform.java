/*
 * The transform delegates to Utils.toRoundBitmap, without using the pool or the requested size.
 * getId gives every instance the same cache key.
 */
package com.dorronor.shbstaff.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dorronor.shbstaff.utils.Utils;

/**
 * Crops a loaded picture to a circle.
 */
public class GlideCircleTransform extends BitmapTransformation {
    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return Utils.toRoundBitmap(toTransform);
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
