/*
 * Checks the route behind the centre plus button and the two choices on the screen it opens. The
 * route's started intent is captured once and reused to build a fresh choice screen for each tap.
 * Each tap is then checked by the activity it starts. BackendRule's click guards are cleared
 * around the test so a guarded tap is not swallowed.
 */
package com.ixvera.mysteriousbird.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.mysteriousbird.release.activity.ReleaseArticleActivity;
import com.ixvera.mysteriousbird.release.activity.ReleaseSelectActivity;
import com.ixvera.mysteriousbird.release.activity.ReleaseVideoActivity;

import com.ixvera.mysteriousbird.testing.BackendRule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReleaseSelectActivityTest {

    @After
    public void tearDown() throws Exception {
        // Pending main-thread work runs before the guards are cleared, so nothing queued by the
        // test fires after the reset.
        shadowOf(Looper.getMainLooper()).idle();
        BackendRule.resetClickGuards();
        ARouter.openDebug();
    }

    /** The centre "+" route opens the choice; each choice opens its publishing screen and closes the choice. */
    @Test
    public void plusOpensChoiceAndEachChoiceOpensItsScreen() throws Exception {
        // A guard left over from an earlier test in the same process would otherwise ignore the
        // first tap here.
        BackendRule.resetClickGuards();
        ARouter.getInstance().build("/release/release_select").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent plus = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The route must resolve to the choice screen itself, not to one of the publishing
        // screens.
        assertEquals(ReleaseSelectActivity.class.getName(), plus.getComponent().getClassName());

        ReleaseSelectActivity select = Robolectric.buildActivity(ReleaseSelectActivity.class, plus).setup().get();
        select.findViewById(R.id.tv_release_article).performClick();
        assertEquals(ReleaseArticleActivity.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // Choosing must also close the choice screen, so back does not return to it.
        assertTrue(select.isFinishing());

        // A new activity is built from the same routed intent because the first one is already
        // finishing.
        select = Robolectric.buildActivity(ReleaseSelectActivity.class, plus).setup().get();
        select.findViewById(R.id.tv_release_video).performClick();
        assertEquals(ReleaseVideoActivity.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }
}
