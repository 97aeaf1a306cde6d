/*
 * An ImageView that fits its image inside itself and measures square, reusing the width it was
 * given as its height.
 */
package com.elvoria.plugin.views;

import android.content.Context;
import android.widget.ImageView;

/**
 * A square image button: its height follows its width.
 */
public class FloatViewImpl extends ImageView {

    public FloatViewImpl(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
