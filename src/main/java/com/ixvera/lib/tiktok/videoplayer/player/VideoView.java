/*
 * Drives one MediaPlayer through a small state machine held in state. start opens the url and
 * prepares it asynchronously, playWhenPrepared decides whether preparing ends in playback, and
 * pause, resume and release move between the states. Every change goes through setPlayState, which
 * forwards it to the current controller. The surface can come and go independently of the player,
 * so the display is attached whenever both exist. Listener callbacks compare their player with
 * mediaPlayer, so events from a player that was released or replaced are ignored.
 */
package com.ixvera.lib.tiktok.videoplayer.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvera.lib.tiktok.widget.TikTokController;

/**
 * 视频播放控件：FrameLayout 里放一个 SurfaceView，用系统的 MediaPlayer 播放 url。
 * 播放状态变化通知给 TikTokController（再转给它的控制组件，如 TikTokView）。
 *
 * @param <P> 播放内核类型，这里固定用 MediaPlayer，仅为保持调用处的写法
 */
public class VideoView<P> extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * Play states shared with TikTokController and TikTokView; STATE_IDLE is 0, the same as the
     * controller's default playState.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private static final String TAG = "VideoView";

    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private TikTokController controller;
    private String url;
    private boolean looping;
    private int state = STATE_IDLE;
    /** 准备完成后是否立即播放（准备期间调用过 pause 则不播） */
    private boolean playWhenPrepared;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        // The surface lifecycle callbacks keep surfaceHolder up to date for setDisplay.
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /**
     * 控制器放在画面之上；换控制器时先移除旧的
     */
    public void setVideoController(TikTokController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            // A view can have only one parent, so the controller is taken from its old parent
            // before being added here.
            ViewGroup parent = (ViewGroup) controller.getParent();
            if (parent != null) {
                parent.removeView(controller);
            }
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The new controller gets the current state at once instead of waiting for the next
            // change.
            controller.setPlayState(state);
        }
    }

    /**
     * 空闲时开始加载 url 并在准备好后播放；已准备或暂停时直接播放
     */
    public void start() {
        // Also reopens after an error or a release, creating a fresh player for the current url.
        if (mediaPlayer == null || state == STATE_IDLE || state == STATE_ERROR) {
            openVideo();
        } else if (state == STATE_PREPARING) {
            // Preparation is already running; this only makes sure playback starts when it
            // finishes, undoing an earlier pause.
            playWhenPrepared = true;
        } else if (state == STATE_PREPARED || state == STATE_PAUSED) {
            // PAUSED is also the state after a non-looping clip completes, so start plays it again
            // from here.
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        // Clearing the flag stops a pending preparation from playing on its own: start followed by
        // pause before onPrepared leaves the player PREPARED and silent.
        playWhenPrepared = false;
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    /**
     * 继续播放暂停的视频
     */
    public void resume() {
        if (mediaPlayer != null && state == STATE_PAUSED) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /**
     * 释放播放器，回到空闲状态；之后可 setUrl 再 start
     */
    public void release() {
        playWhenPrepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The state becomes IDLE before private components are dropped, so they still receive it
        // and show their cover.
        setPlayState(STATE_IDLE);
        if (controller != null) {
            controller.removePrivateComponents();
        }
    }

    public boolean isPlaying() {
        // Both the tracked state and the player must report playing; a completed clip reads as not
        // playing.
        return mediaPlayer != null && state == STATE_PLAYING && mediaPlayer.isPlaying();
    }

    private void openVideo() {
        // Any previous player is released first, and its later callbacks fail the identity checks
        // below.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // A missing url fails at once with STATE_ERROR and no player.
        if (url == null || url.isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        // Set before preparing so a fresh open plays by default; pause can still clear it.
        playWhenPrepared = true;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
        player.setLooping(looping);
        player.setOnPreparedListener(mp -> {
            // Ignores a prepare that finishes on a player that has since been released or
            // replaced.
            if (mp != mediaPlayer) return;
            setPlayState(STATE_PREPARED);
            if (playWhenPrepared) {
                mp.start();
                setPlayState(STATE_PLAYING);
            }
        });
        player.setOnCompletionListener(mp -> {
            // With looping on, the player restarts by itself, so only a non-looping end is
            // reported, as PAUSED.
            if (mp == mediaPlayer && !looping) {
                setPlayState(STATE_PAUSED);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "play error " + what + "/" + extra + ": " + url);
            if (mp == mediaPlayer) setPlayState(STATE_ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        // If no surface exists yet, surfaceCreated attaches the display later.
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        try {
            player.setDataSource(url);
            // The state becomes PREPARING only after the data source is accepted; a bad url or an
            // I/O failure ends in STATE_ERROR, and the next start replaces that player.
            setPlayState(STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot open " + url, e);
            setPlayState(STATE_ERROR);
        }
    }

    private void setPlayState(int state) {
        this.state = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            // Detaches the player from the surface that is going away; surfaceCreated attaches the
            // next one.
            mediaPlayer.setDisplay(null);
        }
    }
}
