/*
 * Control overlay for one short video: setData fills in the cover and text, and onPlayStateChanged
 * switches the cover and the play_btn icon based on the VideoView state it is given. It keeps no
 * player state of its own, so it always shows the last state passed in.
 */
package com.ixvera.lib.tiktok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvera.lib.tiktok.R;
import com.ixvera.lib.tiktok.videoplayer.player.VideoView;

/**
 * 短视频页面的控制组件：封面、作者、时间、文字，以及点击播放/暂停的 play_btn
 * （点击由页面设置，暂停时显示播放图标）。
 */
public class TikTokView extends FrameLayout {

    private final ImageView ivThumb;
    private final ImageView playBtn;
    private final TextView tvNickname;
    private final TextView tvTime;
    private final TextView tvContent;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_view, this, true);
        ivThumb = findViewById(R.id.iv_thumb);
        playBtn = findViewById(R.id.play_btn);
        tvNickname = findViewById(R.id.tv_nickname);
        tvTime = findViewById(R.id.tv_time);
        tvContent = findViewById(R.id.tv_content);
        // Starts with the idle look until a controller sends the real state.
        onPlayStateChanged(VideoView.STATE_IDLE);
    }

    /**
     * 封面取视频的画面
     */
    public void setData(String nickname, String createTime, String content, String videoUrl) {
        // A null nickname still shows "@" alone.
        tvNickname.setText("@" + (nickname == null ? "" : nickname));
        tvTime.setText(createTime);
        tvContent.setText(content);
        // Null or empty text hides the line instead of leaving a blank gap.
        tvContent.setVisibility(content == null || content.isEmpty() ? GONE : VISIBLE);
        Glide.with(ivThumb).load(videoUrl).into(ivThumb);
    }

    /**
     * 未开始播放时显示封面；播放后隐藏封面；暂停时显示播放图标
     */
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PLAYING:
                // Playing hides both the cover and the play icon.
                ivThumb.setVisibility(GONE);
                playBtn.setImageDrawable(null);
                break;
            case VideoView.STATE_PAUSED:
                ivThumb.setVisibility(GONE);
                playBtn.setImageResource(android.R.drawable.ic_media_play);
                break;
            // An error brings the cover back and shows the play icon.
            case VideoView.STATE_ERROR:
                ivThumb.setVisibility(VISIBLE);
                playBtn.setImageResource(android.R.drawable.ic_media_play);
                break;
            // IDLE, PREPARING and PREPARED keep the cover up with no icon, so the cover stays
            // until playback actually starts.
            default:
                ivThumb.setVisibility(VISIBLE);
                playBtn.setImageDrawable(null);
                break;
        }
    }
}
