/*
 * ImageView that clips its drawing to a rounded rectangle covering the whole view. The corner
 * radius is 6dp, converted once per instance with DensityUtil. The path is rebuilt whenever the
 * size changes, and onDraw applies it around the normal drawing.
 */
package com.ixvera.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixvera.base.utils.DensityUtil;

/**
 * 圆角图片：四角按 6dp 圆角裁剪
 */
public class RadiusImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    /**
     * Uses the system display density, so 6dp at density 3 gives 18px.
     */
    private final float radius = DensityUtil.dp2px(6);

    public RadiusImageView(Context context) {
        super(context);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The rectangle spans the full view, padding included, so corners are rounded at the
        // view's edges.
        clipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip holds only between save and restoreToCount.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
