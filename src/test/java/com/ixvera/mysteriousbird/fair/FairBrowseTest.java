/*
 * Browses fairs through the fair tab fragment, a fair's details, the exhibitor list and a
 * company's booths, all served from the Store of the backend rule's server. Tests change that
 * Store directly to shape paging and empty lists, holding its lock where server threads may read
 * it. One load-more is pointed at a failing host to check that the failed page is asked for again.
 * Screens are built from the intents the previous screen started, and waitFor polls until network
 * answers reach the adapters and the refresh layout is back to None.
 */
package com.ixvera.mysteriousbird.fair;

import static com.ixvera.mysteriousbird.fair.FairTesting.nextStarted;
import static com.ixvera.mysteriousbird.fair.FairTesting.tap;
import static com.ixvera.mysteriousbird.fair.FairTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.base.PreviewImageActivity;
import com.ixvera.mysteriousbird.fair.activity.ApplyJoinActivity;
import com.ixvera.mysteriousbird.fair.activity.CompanyDetailsActivity;
import com.ixvera.mysteriousbird.fair.activity.FairDetailsActivity;
import com.ixvera.mysteriousbird.fair.activity.JoinCompanyActivity;
import com.ixvera.mysteriousbird.fair.adapter.FairAdapter;
import com.ixvera.mysteriousbird.fair.adapter.JoinCompanyAdapter;
import com.ixvera.mysteriousbird.fair.fragment.FairFragment;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.loginapp.login.LoginActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/** The fair tab, a fair's details, its exhibitors and an exhibitor's booths. */
@RunWith(RobolectricTestRunner.class)
public class FairBrowseTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Extras come as name and value pairs, for example ("id", "1"). An odd count would index past
     * the end.
     */
    private static Intent fairIntent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    /**
     * Returns the TextView itself, so callers read getText() or compare with contentEquals.
     */
    private static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void fairTabListsTheFairsPageByPageAndOpensOne() {
        // ARouter builds the tab fragment from its path. FairTesting.host attaches it to an
        // activity, whose content view is searched below.
        Fragment tab = (Fragment) ARouter.getInstance().build("/fair/fair").navigation();
        assertTrue(tab instanceof FairFragment);
        View root = FairTesting.host(tab).findViewById(android.R.id.content);
        RecyclerView list = root.findViewById(R.id.recycle);
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh);
        FairAdapter adapter = (FairAdapter) list.getAdapter();
        // Waiting for the None state as well as the count ensures the first load has fully
        // finished before the next refresh or load-more starts.
        waitFor(() -> adapter.getData().size() == 3 && refresh.getState() == RefreshState.None);
        assertEquals("春季鞋业交易会", adapter.getData().get(0).getTitle());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("展销时间：2027-03-10~2027-03-12", ((TextView) row.findViewById(R.id.tv_exhibition)).getText().toString());
        assertEquals("报名时间：2026-11-01~2027-02-28", ((TextView) row.findViewById(R.id.tv_sign)).getText().toString());

        // page 2 is empty (3 fairs, 10 a page): nothing is added; a refresh starts again at page 1
        refresh.autoLoadMore();
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals(3, adapter.getData().size());
        refresh.autoRefresh();
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals(3, adapter.getData().size());

        // The row's fair id goes as a String extra and its status as an int extra.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = nextStarted();
        assertEquals(FairDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
        assertEquals(1, intent.getIntExtra("status", 0));
    }

    private void failOneLoadMore(SmartRefreshLayout refresh) {
        // Only this one load-more hits the failing host. The idle lets it fail, and the domain is
        // restored so the retry reaches the server. The page number must not advance on failure,
        // or the retry would skip a page.
        BackendRule.setDomain("http://127.0.0.1:1");
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> refresh.getState() == RefreshState.None);
        BackendRule.setDomain(backend.server().baseUrl());
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAnEmptyRefreshClearsTheList() throws Exception {
        // Store's fairs live in its private seed JSON, so they are reached by reflection. The
        // copies repeat the first fair's fields.
        Field seed = Store.class.getDeclaredField("seed");
        seed.setAccessible(true);
        JsonArray fairs = ((JsonObject) seed.get(backend.server().store())).getAsJsonArray("fairs");
        for (int i = 0; i < 8; i++) fairs.add(fairs.get(0).deepCopy());   // 11 fairs: page 2 holds one
        View root = FairTesting.host((Fragment) ARouter.getInstance().build("/fair/fair").navigation())
                .findViewById(android.R.id.content);
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh);
        FairAdapter adapter = (FairAdapter) ((RecyclerView) root.findViewById(R.id.recycle)).getAdapter();
        // Ten of the eleven fairs arrive on the first page.
        waitFor(() -> adapter.getData().size() == 10 && refresh.getState() == RefreshState.None);
        failOneLoadMore(refresh);
        refresh.autoLoadMore();
        waitFor(() -> adapter.getData().size() == 11 && refresh.getState() == RefreshState.None);

        // Locking the store keeps server threads from reading the array while it is emptied.
        synchronized (backend.server().store()) {
            while (fairs.size() > 0) fairs.remove(0);
        }
        refresh.autoRefresh();
        waitFor(() -> adapter.getData().isEmpty() && refresh.getState() == RefreshState.None);
        // Emptying the list on refresh shows the adapter's empty view.
        assertTrue(adapter.hasEmptyView());
    }

    @Test
    public void detailsOfAnOpenFairLeadToTheApplicationWithItsPrice() throws Exception {
        FairDetailsActivity details = Robolectric.buildActivity(FairDetailsActivity.class,
                fairIntent(FairDetailsActivity.class, "id", "1").putExtra("status", 1)).setup().get();
        waitFor(() -> text(details, R.id.tv_title_content).getText().length() > 0);
        assertEquals("春季鞋业交易会", text(details, R.id.tv_title_content).getText().toString());
        assertEquals("展销时间: 2027-03-10~2027-03-12", text(details, R.id.tv_exhibition_time).getText().toString());
        assertEquals("报名时间: 2026-11-01~2027-02-28", text(details, R.id.tv_registration_time).getText().toString());
        assertEquals("春季鞋业交易会，面向鞋厂、批发商、原材料及设备企业。", text(details, R.id.tv_content).getText().toString());
        TextView register = details.findViewById(R.id.tv_register_now);
        assertEquals("立即报名", register.getText().toString());

        // not logged in: the login screen
        Class<?> login = LoginActivity.class;
        // Without a login, the register button opens LoginActivity instead of the application.
        tap(register);
        assertEquals(login.getName(), nextStarted().getComponent().getClassName());

        backend.loginNewUser();
        tap(register);
        Intent apply = nextStarted();
        assertEquals(ApplyJoinActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("1", apply.getStringExtra("id"));
        // The price is the fair's price from the server, passed on as a String.
        assertEquals("100.00", apply.getStringExtra("price"));
    }

    @Test
    public void aClosedFairOffersItsParticipantsInstead() throws Exception {
        backend.loginNewUser();
        FairDetailsActivity details = Robolectric.buildActivity(FairDetailsActivity.class,
                fairIntent(FairDetailsActivity.class, "id", "3").putExtra("status", 3)).setup().get();
        TextView button = details.findViewById(R.id.tv_register_now);
        // For a status-3 fair the button's label becomes "查看" once details load, and the tap opens
        // the exhibitor list for the same id.
        waitFor(() -> "查看".contentEquals(button.getText()));
        tap(button);
        Intent intent = nextStarted();
        assertEquals(JoinCompanyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("id"));
    }

    @Test
    public void exhibitorsArePagedAndOpenTheirBooths() {
        Store store = backend.server().store();
        synchronized (store) {
            // Adds 16 users, 9001 to 9016, and 16 joins, 8001 to 8016, all on fair 3. Only the
            // first join has pictures, two in booth one.
            for (int i = 1; i <= 16; i++) {
                Store.User u = new Store.User();
                u.id = 9000 + i;
                u.nickname = "鞋厂" + i;
                store.users.put(u.id, u);
                Store.Join j = new Store.Join();
                j.id = 8000 + i;
                j.fairId = 3;
                j.userId = u.id;
                j.describe = "运动鞋" + i;
                if (i == 1) j.boothOne.addAll(Arrays.asList("http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png"));
                store.joins.put(j.id, j);
            }
        }
        JoinCompanyActivity join = Robolectric.buildActivity(JoinCompanyActivity.class,
                fairIntent(JoinCompanyActivity.class, "id", "3")).setup().get();
        assertEquals("查看", text(join, R.id.center_title).getText().toString());
        RecyclerView list = join.findViewById(R.id.recycle);
        SmartRefreshLayout refresh = join.findViewById(R.id.refresh);
        JoinCompanyAdapter adapter = (JoinCompanyAdapter) list.getAdapter();
        // The first page holds 15 of the 16 exhibitors. The 16th comes only after the retried
        // load-more.
        waitFor(() -> adapter.getData().size() == 15 && refresh.getState() == RefreshState.None);
        failOneLoadMore(refresh);                                  // asked for again below
        refresh.autoLoadMore();
        waitFor(() -> adapter.getData().size() == 16 && refresh.getState() == RefreshState.None);
        assertEquals("鞋厂16", adapter.getData().get(15).getFactory_name());

        // After loading more, row 0 may be off screen, so the list is scrolled back until it has a
        // view holder.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("鞋厂1", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("运动鞋1", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        tap(first);
        Intent intent = shadowOf(join).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The row passes its join id, here 8001 for the first exhibitor.
        assertEquals("8001", intent.getStringExtra("id"));

        CompanyDetailsActivity company = Robolectric.buildActivity(CompanyDetailsActivity.class, intent).setup().get();
        ViewPager pager = company.findViewById(R.id.viewpager);
        // The pager's adapter is set only once the company's details arrive.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals("鞋厂1", text(company, R.id.center_title).getText().toString());
        assertEquals("运动鞋1", text(company, R.id.tv_describe).getText().toString());
        RecyclerView tabs = company.findViewById(R.id.recycle);
        waitFor(() -> tabs.findViewHolderForAdapterPosition(1) != null);
        // Page 0 of the pager is booth one. It shows both pictures.
        View boothOne = pager.getChildAt(0);
        RecyclerView images = boothOne.findViewById(R.id.recycle);
        waitFor(() -> images.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, images.getAdapter().getItemCount());

        // tab "展台二": no pictures, the empty hint
        View tabTwo = tabs.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("展台二", ((TextView) tabTwo.findViewById(R.id.tv_title)).getText().toString());
        tap(tabTwo);
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals(View.VISIBLE, pager.getChildAt(1).findViewById(R.id.ll_emp).getVisibility());

        // Tapping a booth picture opens PreviewImageActivity.
        tap(images.findViewHolderForAdapterPosition(1).itemView);
        Intent preview = shadowOf(company).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());

        synchronized (store) {
            store.joins.clear();
        }
        // Clearing the joins makes the refresh return nothing.
        refresh.autoRefresh();                                     // no exhibitors now: the old rows go
        waitFor(() -> adapter.getData().isEmpty() && refresh.getState() == RefreshState.None);
        assertTrue(adapter.hasEmptyView());
    }
}
