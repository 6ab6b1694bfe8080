/*
 * Covers searching on the front page, from the keyword screen with its saved history to the
 * results screen with its tabbed pages. History lives in SPUtils under "hotSearch" as a JSON array
 * string, and the tests read that value back to check saves and deletes. SearchActivity hands the
 * keyword, city code and city on to SearchResultsActivity through its intent. The results screen
 * shows a row list that switches the ViewPager's pages, and each page loads its own list from the
 * backend. The tests also cover the region filter on the companies page, searching again in place,
 * retrying a failed load-more, and sending guests to login.
 */
package com.ixvera.mysteriousbird.front_page;

import static com.ixvera.mysteriousbird.front_page.Screens.awaitRows;
import static com.ixvera.mysteriousbird.front_page.Screens.click;
import static com.ixvera.mysteriousbird.front_page.Screens.find;
import static com.ixvera.mysteriousbird.front_page.Screens.page;
import static com.ixvera.mysteriousbird.front_page.Screens.rows;
import static com.ixvera.mysteriousbird.front_page.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;
import com.ixvera.base.utils.SPUtils;
import com.ixvera.mysteriousbird.base.ConstantConfig;
import com.ixvera.mysteriousbird.base.bean.CityCodeBean;
import com.ixvera.mysteriousbird.front_page.model.NewsModel;
import com.ixvera.mysteriousbird.front_page.model.ShoeWholesalerModel;
import com.ixvera.mysteriousbird.front_page.search.SearchActivity;
import com.ixvera.mysteriousbird.front_page.search.SearchResultsActivity;
import com.ixvera.mysteriousbird.front_page.search.bean.HistoryBean;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.loginapp.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Search with history, the result tabs, a new keyword in place. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The empty string is returned when nothing was saved, and it is also the value left after the
     * history is cleared.
     */
    private static Object history() {
        return SPUtils.getInstance().get(RuntimeEnvironment.getApplication(), "hotSearch", "");
    }

    private static SearchActivity openSearch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // The opening city is the same one that the results intent must pass on unchanged.
        CityCodeBean city = new CityCodeBean();
        city.code = "430100";
        city.city = "长沙";
        intent.putExtra("code", "430100").putExtra("codeBean", city);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void searchSavesHistoryAndShowsResults() throws Exception {
        // Only this company matches both the keyword and the opening city code 430100, so the
        // companies page first shows it alone.
        Content factory = Content.author(backend.server()).certify("长沙运动鞋厂", "shoe_factory", "2", "430100", "430104");
        factory.article("运动鞋新款上市", "新款", 1);
        factory.article("皮鞋订货会", "订货", 0);
        Content.author(backend.server()).certify("温州运动鞋厂", "shoe_factory", "2", "330300", "330302");
        Content.author(backend.server()).certify("白云运动鞋厂", "shoe_factory", "2", "440100", "440111");
        // The last company has an empty final code argument, the one that the city-only filter
        // below picks out.
        Content.author(backend.server()).certify("东莞运动鞋厂", "shoe_factory", "2", "441900", "");
        backend.loginNewUser();

        SearchActivity search = openSearch();
        EditText box = (EditText) find(search.getWindow().getDecorView(), R.id.ed_search);
        box.setText("运动鞋");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search saves the keyword, clears the box and puts the keyword at the top of the
        // history list.
        assertEquals("[\"运动鞋\"]", history());
        assertEquals("", box.getText().toString());
        assertEquals("运动鞋", Screens.<HistoryBean>rows(find(search.getWindow().getDecorView(), R.id.recycle)).get(0).getName());
        // The keyword, city code and city all travel on to the results screen.
        Intent intent = Screens.started(SearchResultsActivity.class);
        assertEquals("运动鞋", intent.getStringExtra("keyWord"));
        assertEquals("430100", intent.getStringExtra("code"));
        assertEquals("长沙", ((CityCodeBean) intent.getParcelableExtra("codeBean")).city);

        Activity results = Robolectric.buildActivity(SearchResultsActivity.class, intent).setup().get();
        View root = results.getWindow().getDecorView();
        // The results screen's own row list shows 5 rows; a tap on one switches the pager to that
        // page.
        awaitRows(find(root, R.id.recycle), 5);
        ViewPager pager = (ViewPager) find(root, R.id.viewpager);
        assertEquals("运动鞋新款上市", Screens.<NewsModel>awaitRows(find(page(pager, 0), R.id.recycle), 1).get(0).getTitle());
        View factories = page(pager, 1);
        assertEquals("长沙运动鞋厂", Screens.<ShoeWholesalerModel>awaitRows(find(factories, R.id.recycle), 1)
                .get(0).getUser_nickname());
        // Tapping row 1 moves the pager to page 1, the companies page.
        tapRow(find(root, R.id.recycle), 1);
        assertEquals(1, pager.getCurrentItem());

        // the region picker: 广东省 / 广州市 / 白云区
        Screens.await(() -> ConstantConfig.addressModel != null);
        // Opening the picker waits until the region data has loaded and until the companies list
        // is no longer refreshing, because a refresh still in progress would take no new pull.
        Screens.settled(find(factories, R.id.refresh));
        click(find(factories, R.id.tv_province));
        // Only the first wheel is moved here, so the city and district wheels keep their first
        // entries, and the area label shows the district.
        wheels(root).get(0).setCurrentItem(1);
        click(BackendRule.find(root, "确定"));
        assertEquals("白云区", ((android.widget.TextView) find(factories, R.id.tv_area)).getText().toString());
        // After the picker is confirmed, the list is refetched for the picked district and holds
        // only the company registered there.
        Screens.await(() -> "白云运动鞋厂".equals(((ShoeWholesalerModel) rows(find(factories, R.id.recycle)).get(0)).getUser_nickname()));
        assertEquals(1, rows(find(factories, R.id.recycle)).size());
        // 广东省 / 东莞市, a city without districts: the city itself filters
        Screens.settled(find(factories, R.id.refresh));
        click(find(factories, R.id.tv_province));
        wheels(root).get(0).setCurrentItem(1);
        wheels(root).get(1).setCurrentItem(1);
        click(BackendRule.find(root, "确定"));
        // The second pick also moves the city wheel, and since that city has no districts, the
        // city code alone selects the company with the empty district.
        Screens.await(() -> "东莞运动鞋厂".equals(((ShoeWholesalerModel) rows(find(factories, R.id.recycle)).get(0)).getUser_nickname()));
        assertEquals(1, rows(find(factories, R.id.recycle)).size());

        Screens.settled(find(factories, R.id.refresh));
        ((EditText) find(root, R.id.ed_search)).setText("皮鞋");
        click(find(root, R.id.iv_search));
        assertEquals("[\"运动鞋\",\"皮鞋\"]", history());
        Screens.await(() -> "皮鞋订货会".equals(((NewsModel) rows(find(page(pager, 0), R.id.recycle)).get(0)).getTitle()));
        // No company matches the new keyword, so the list must drop to 0 rows instead of keeping
        // the previous region's results.
        awaitRows(find(factories, R.id.recycle), 0); // no company for 皮鞋: the empty view, not the last rows
    }

    /**
     * Collects every WheelView under the view, depth first in child order, so index 0 is the
     * outermost wheel in layout order.
     */
    static List<WheelView> wheels(View view) {
        List<WheelView> found = new java.util.ArrayList<>();
        if (view instanceof WheelView) found.add((WheelView) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.addAll(wheels(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private View results(Intent intent) {
        View root = Robolectric.buildActivity(SearchResultsActivity.class, intent).setup().get().getWindow().getDecorView();
        // Returns only after the results screen has built all 5 rows, so its pages exist before a
        // test touches them.
        awaitRows(find(root, R.id.recycle), 5);
        return root;
    }

    @Test
    public void aFailedLoadMoreIsFetchedAgain() throws Exception {
        // Seeds the backend with enough matching items that the first pages fill up and one item
        // is left for load-more.
        Content.moreThanAPage(backend.server());
        backend.loginNewUser();
        View root = results(new Intent(RuntimeEnvironment.getApplication(), SearchResultsActivity.class)
                .putExtra("keyWord", "鞋").putExtra("code", "430100"));
        ViewPager pager = (ViewPager) find(root, R.id.viewpager);
        // Expected rows per page on first load, indexed by page; page 2 is skipped by the loop
        // below, so its 0 is never used. For page 0, 10 rows show first and 11 are expected after
        // the retry.
        int[] shown = {10, 15, 0, 15};
        for (int i : new int[]{0, 1, 3}) {
            tapRow(find(root, R.id.recycle), i);
            awaitRows(find(page(pager, i), R.id.recycle), shown[i]);
            // The backend address is passed in because the helper swaps it for an unreachable one
            // and must put it back.
            Screens.loadMoreAfterAFailure(page(pager, i), backend.server().baseUrl(), shown[i]);
        }
    }

    @Test
    public void guestsSwipedPastTheFirstTabGoBackToIt() {
        View root = results(new Intent(RuntimeEnvironment.getApplication(), SearchResultsActivity.class).putExtra("keyWord", "鞋"));
        ViewPager pager = (ViewPager) find(root, R.id.viewpager);
        // No one is logged in here, so moving to page 2 is undone and the login screen is started.
        pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        Screens.started(LoginActivity.class);
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        SearchActivity search = openSearch();
        View root = search.getWindow().getDecorView();
        ((EditText) find(root, R.id.ed_search)).setText("   ");
        click(find(root, R.id.iv_search));
        assertEquals("搜索内容不能为空", Screens.toast());
        ((EditText) find(root, R.id.ed_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Nothing was started and nothing was saved, and the empty-history notice stays visible.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", history());
        assertEquals(View.VISIBLE, find(root, R.id.tv_not_history).getVisibility());
    }

    @Test
    public void historyChipsSearchAgainAndCanBeDeleted() {
        // Seeds three saved keywords before the screen opens, so the list shows them at once.
        SPUtils.getInstance().put(RuntimeEnvironment.getApplication(), "hotSearch", "[\"鞋底\",\"皮料\",\"设备\"]");
        SearchActivity search = openSearch();
        View root = search.getWindow().getDecorView();
        View chips = find(root, R.id.recycle);
        List<HistoryBean> shown = rows(chips);
        assertEquals(3, shown.size());
        assertEquals(View.GONE, find(root, R.id.tv_not_history).getVisibility());

        tapRow(chips, 1);
        assertEquals("皮料", Screens.started(SearchResultsActivity.class).getStringExtra("keyWord"));

        // A long press marks the chip for deletion; the next tap on it deletes it instead of
        // searching.
        Screens.pressRow(chips, 0);
        assertTrue(Screens.<HistoryBean>rows(chips).get(0).isShow());
        tapRow(chips, 0);
        assertEquals("[\"皮料\",\"设备\"]", history());
        assertEquals(2, rows(chips).size());
        // The delete tap started no search.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Clearing all history asks for confirmation first; the dialog's right button confirms it.
        click(find(root, R.id.iv_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除历史记录？", ((android.widget.TextView) dialog.findViewById(R.id.tv_quick_dialog_msg)).getText().toString());
        dialog.findViewById(R.id.tv_quick_dialog_right).performClick();
        assertEquals("", history());
        assertEquals(0, rows(chips).size());
        assertEquals("删除成功", Screens.toast());
        assertEquals(View.VISIBLE, find(root, R.id.tv_not_history).getVisibility());
    }
}
