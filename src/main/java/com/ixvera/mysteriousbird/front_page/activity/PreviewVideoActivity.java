/*
 * Plays one video in a loop from a URL passed in the launch intent, with a back button that closes
 * the screen. startPreviewVideoActivity stores the URL under the "url" extra, initViewsAndEvents
 * reads it back and starts playback, and onDestroy releases the player.
 */
package com.ixvera.mysteriousbird.front_page.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.lib.tiktok.videoplayer.player.VideoView;
import com.ixvera.lib.tiktok.widget.TikTokController;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.R2;

public class PreviewVideoActivity extends BaseActivity {
    private TikTokController mController;
    @BindView(R2.id.video_view)
    VideoView videoView;


    /**
     * The extra key must match the one read in initViewsAndEvents. A null uri reaches setUrl as
     * null.
     */
    public static void startPreviewVideoActivity(Context context, String uri) {
        Intent intent = new Intent(context, PreviewVideoActivity.class);
        intent.putExtra("url", uri);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_preview_video;
    }

    @Override
    protected void initViewsAndEvents() {
        // Looping and the controller are set before setUrl and start, so the first playback
        // already uses them.
        videoView.setLooping(true);
        //创建自定义的控制器
        mController = new TikTokController(this);
        videoView.setVideoController(mController);
        videoView.setUrl(getIntent().getStringExtra("url"));
        videoView.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, while the bound view field is still set.
        videoView.release();
        super.onDestroy();
    }
    @OnClick(R2.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
