/*
 * Checks VideoView together with the TikTokView page that its TikTokController drives. Playback
 * runs on Robolectric's ShadowMediaPlayer, whose media info sets a preparation delay, and the
 * tests advance the main looper past that delay to let preparing finish. Each step is judged by
 * isPlaying() and by two signals on the page: whether the cover image is visible and whether the
 * play button holds a drawable. The last steps show that after release() the page no longer
 * follows a newly started video.
 */
package com.ixvera.lib.tiktok;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ixvera.lib.tiktok.videoplayer.player.VideoView;
import com.ixvera.lib.tiktok.widget.TikTokController;
import com.ixvera.lib.tiktok.widget.TikTokView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The player's rules the feed rests on: play once prepared, pause/resume, release, and what its page shows. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {
    private VideoView<?> player;
    private TikTokView page;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        player = new VideoView<>(activity);
        TikTokController controller = new TikTokController(activity);
        page = new TikTokView(activity);
        controller.addControlComponent(page, true);
        player.setVideoController(controller);
        player.setLooping(true);
    }

    /**
     * Cover visibility is one of the two page states the tests assert at each step.
     */
    private boolean coverShown() {
        return page.findViewById(R.id.iv_thumb).getVisibility() == View.VISIBLE;
    }

    private boolean playIconShown() {
        // The play icon counts as shown when the button holds a drawable, not by its visibility.
        return ((ImageView) page.findViewById(R.id.play_btn)).getDrawable() != null;
    }

    @Test
    public void playsOncePreparedPausesResumesAndReleases() {
        // MediaInfo gives a 60000 ms duration and a 300 ms preparation delay, so preparing
        // finishes only once the looper has run past 300 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 300));
        player.setUrl("http://127.0.0.1/files/1.mp4");
        player.start();
        // start() only begins preparing: nothing plays yet and the cover stays up.
        assertFalse(player.isPlaying());
        assertTrue(coverShown());

        // 400 ms is past the 300 ms delay, so the player is prepared and starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(player.isPlaying());
        assertFalse(coverShown());
        assertFalse(playIconShown());

        // Pausing stops playback and puts the play icon back on the page.
        player.pause();
        assertFalse(player.isPlaying());
        assertTrue(playIconShown());
        player.resume();
        assertTrue(player.isPlaying());

        // Release stops playback and brings the cover back.
        player.release();
        assertFalse(player.isPlaying());
        assertTrue(coverShown());
        // the page was the last one's: a new video no longer drives it
        player.setUrl("http://127.0.0.1/files/2.mp4");
        player.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(player.isPlaying());
        // The cover stays visible although the second video plays, because the page stopped being
        // updated at release.
        assertTrue(coverShown());
    }

    @Test
    public void pauseWhilePreparingKeepsItStopped() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 300));
        player.setUrl("http://127.0.0.1/files/1.mp4");
        player.start();
        // The pause lands before the 300 ms preparation ends, so once prepared the player stays
        // stopped.
        player.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(player.isPlaying());
        // The source is already prepared, so start() plays at once with no idling.
        player.start();
        assertTrue(player.isPlaying());
    }

    @Test
    public void aSourceThatCannotBeOpenedShowsThePlayIcon() {
        // This test registers no media info, so the shadow player has nothing it can open for this
        // source.
        player.setUrl("http://127.0.0.1/files/missing.mp4");
        player.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        assertTrue(playIconShown());
        // After the error nothing plays, and the page shows both the play icon and the cover.
        assertTrue(coverShown());
    }
}
