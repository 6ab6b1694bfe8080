/*
 * Binds the preview screen's video view to PreviewVideoActivity.videoView and makes the back
 * button call the activity's no-argument onViewClicked. unbind undoes both and throws if it is
 * called a second time.
 */
package com.ixvera.mysteriousbird.front_page.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.lib.tiktok.videoplayer.player.VideoView;
import com.ixvera.mysteriousbird.front_page.R;

public class PreviewVideoActivity_ViewBinding implements Unbinder {
    private PreviewVideoActivity target;

    private View backView;

    public PreviewVideoActivity_ViewBinding(PreviewVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Throws IllegalStateException if video_view or iv_back is missing under source, or if
     * video_view is not a VideoView.
     */
    public PreviewVideoActivity_ViewBinding(final PreviewVideoActivity target, View source) {
        this.target = target;

        View view;
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PreviewVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;

        // The back view is kept only so its listener, which holds the activity, can be removed
        // here.
        backView.setOnClickListener(null);
        backView = null;
    }
}
