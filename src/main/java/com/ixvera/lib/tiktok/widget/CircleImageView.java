/*
 * Subclass of the base library's circular image view under the local name. The three constructors
 * only forward, so the view can be created in code or inflated from XML, with or without a default
 * style.
 */
package com.ixvera.lib.tiktok.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片：视频库里的名字，做法同 com.ixvera.base.widget.CircleImageView
 */
public class CircleImageView extends com.ixvera.base.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
