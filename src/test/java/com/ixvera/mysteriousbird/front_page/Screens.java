/*
 * Static helpers shared by the front-page tests to drive real screens under Robolectric. Most
 * helpers act on a view and then run the main looper. This lets click handlers, posted work and
 * animations finish before the caller asserts. Waiting goes through await, which loops on
 * BackendRule.waitUntil and moves the looper clock forward by 100 ms on each poll, so backend
 * replies and delayed UI work both get done. Lists are read through their BaseQuickAdapter data
 * rather than their child views, and rows are tapped only after the whole window has been laid
 * out.
 */
package com.ixvera.mysteriousbird.front_page;

import static com.ixvera.mysteriousbird.testing.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Small helpers for driving the front-page screens under Robolectric. */
final class Screens {
    private Screens() {
    }

    /** Adds the fragment to a plain host activity, as MainActivity adds its tabs. */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The rows a list shows (its adapter's data). */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(View list) {
        // Casts without checks: the view must be a RecyclerView whose adapter is a
        // BaseQuickAdapter, or this throws ClassCastException. The element type T is only what the
        // caller claims.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) list).getAdapter()).getData();
    }

    /** Waits until the list shows n rows. */
    static <T> List<T> awaitRows(View list, int n) {
        await(() -> rows(list).size() == n);
        return rows(list);
    }

    /** Like BackendRule.waitUntil, but lets the main looper's clock run on, so delayed (animated) work is done too. */
    static void await(BooleanSupplier condition) {
        waitUntil(() -> {
            // Advancing the clock on every poll is what lets delayed runnables fire; a plain idle
            // would run only the work already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Taps a shown row of a list as a user would. */
    static void tapRow(View list, int position) {
        shownRow(list, position).performClick();
        // Runs the click handler's posted work, such as starting an activity, before the caller
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses a shown row. */
    static void pressRow(View list, int position) {
        shownRow(list, position).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shownRow(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        View root = rv.getRootView();
        // A RecyclerView has no view holders until it is measured and laid out, so the whole
        // window is given an exact 1080 by 1920 size first.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Only rows that fit on that screen get holders; a position beyond them fails the
        // assertion below instead of clicking nothing.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /** Clicks a view, then lets the main loop turn (ButterKnife lets one click through per turn). */
    static void click(View view) {
        view.performClick();
        // Idling after every click means two clicks in a row land on separate turns of the loop,
        // so the second is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the refresh layout is idle: one still refreshing takes no new pull (a picked region's included). */
    static void settled(View refresh) {
        await(() -> ((SmartRefreshLayout) refresh).getState() == RefreshState.None);
    }

    /** Pulls to refresh (or pushes to load more) and lets the layout's animation run. */
    static void pull(View refresh, boolean more) {
        SmartRefreshLayout layout = (SmartRefreshLayout) refresh;
        settled(layout);
        if (more) layout.autoLoadMore();
        else layout.autoRefresh();
        // Two seconds of clock time lets the layout's refresh or load-more animation finish and
        // fire its listener, which starts the request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Loads more while the backend is unreachable, then again once it is back: the failed page comes then. */
    static void loadMoreAfterAFailure(View page, String backendUrl, int shown) {
        // The first load-more fails because nothing listens on port 1; the second, with the real
        // address back, must fetch the same page again.
        BackendRule.setDomain("http://127.0.0.1:1");
        pull(find(page, R.id.refresh), true);
        BackendRule.setDomain(backendUrl);
        pull(find(page, R.id.refresh), true);
        // Succeeds only if exactly one row is added, so the data behind the list must hold exactly
        // one item beyond the shown count.
        awaitRows(find(page, R.id.recycle), shown + 1);
    }

    /** The next screen started by class; fails when none was. */
    static Intent started(Class<?> cls) {
        // Takes the intent off Robolectric's queue of started activities, so each call consumes
        // one start; asserting on the class name catches a different screen opening first.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String toast() {
        // Reads the text of the latest toast, which may be left over from an earlier step if no
        // new toast was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    static View find(View root, int id) {
        View v = root.findViewById(id);
        // Fails at once when the id is not in this view tree, rather than letting a null cause
        // trouble later.
        assertNotNull(v);
        return v;
    }

    static ViewGroup page(androidx.viewpager.widget.ViewPager pager, int i) {
        // Returns the fragment's view from the adapter's getItem; it is null until the pager has
        // created that page.
        return (ViewGroup) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }
}
