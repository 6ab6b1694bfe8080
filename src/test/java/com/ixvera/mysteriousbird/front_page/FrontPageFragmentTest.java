package com.ixvera.mysteriousbird.front_page;

import static com.ixvera.mysteriousbird.front_page.Screens.awaitRows;
import static com.ixvera.mysteriousbird.front_page.Screens.find;
import static com.ixvera.mysteriousbird.front_page.Screens.page;
import static com.ixvera.mysteriousbird.front_page.Screens.pull;
import static com.ixvera.mysteriousbird.front_page.Screens.rows;
import static com.ixvera.mysteriousbird.front_page.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;
import com.ixvera.base.utils.SPUtils;
import com.ixvera.mysteriousbird.base.ConstantConfig;
import com.ixvera.mysteriousbird.base.bean.CityBean;
import com.ixvera.mysteriousbird.base.bean.CityCodeBean;
import com.ixvera.mysteriousbird.front_page.activity.HomePageActivity;
import com.ixvera.mysteriousbird.front_page.activity.NewsActivity;
import com.ixvera.mysteriousbird.front_page.fragment.FrontPageFragment;
import com.ixvera.mysteriousbird.front_page.model.FrontTitleModel;
import com.ixvera.mysteriousbird.front_page.model.NewsModel;
import com.ixvera.mysteriousbird.front_page.model.ShoeWholesalerModel;
import com.ixvera.mysteriousbird.front_page.search.SearchActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.mine.city.SelectCityActivity;
import com.ixvera.mysteriousbird.loginapp.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The front page tab, its category lists, search entry and city choice. */
@RunWith(RobolectricTestRunner.class)
public class FrontPageFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private View root;
    private ViewPager pager;

    private void open() {
        FrontPageFragment fragment = (FrontPageFragment) ARouter.getInstance().build("/frontpage/frontpage").navigation();
        Screens.host(fragment);
        root = fragment.getView();
        pager = (ViewPager) find(root, R.id.viewpager);
        awaitRows(find(root, R.id.recycle), 5);
    }

    private void tab(int i) {
        tapRow(find(root, R.id.recycle), i);
        assertEquals(i, pager.getCurrentItem());
    }

    @Test
    public void browseEachCategoryTabWithRefreshAndLoadMore() throws Exception {
        Content factory = Content.author(backend.server()).certify("长沙鞋厂", "shoe_factory", "2", "430100", "430104");
        for (int i = 1; i <= 11; i++) factory.article("资讯" + i, "内容" + i, i % 4);
        Content.author(backend.server()).certify("广州批发", "wholesaler", "3", "440100", "440111");
        Content.author(backend.server()).certify("皮料商行", "material", "41", "430100", "430102");
        Content.author(backend.server()).certify("鞋底工厂", "material", "42", "430100", "430102");
        backend.loginNewUser();
        open();

        List<FrontTitleModel> titles = rows(find(root, R.id.recycle));
        assertEquals("资讯", titles.get(0).getName());
        assertTrue(titles.get(0).isSelect());
        View news = page(pager, 0);
        List<NewsModel> items = awaitRows(find(news, R.id.recycle), 10);
        assertEquals("资讯11", items.get(0).getTitle());
        pull(find(news, R.id.refresh), true);
        assertEquals("资讯1", Screens.<NewsModel>awaitRows(find(news, R.id.recycle), 11).get(10).getTitle());
        pull(find(news, R.id.refresh), false);
        awaitRows(find(news, R.id.recycle), 10);
        tapRow(find(news, R.id.recycle), 0);
        assertEquals(Screens.<NewsModel>rows(find(news, R.id.recycle)).get(0).getCircle_id(),
                Screens.started(NewsActivity.class).getStringExtra("id"));

        tab(1);
        assertTrue(rows(find(root, R.id.recycle)).get(1) instanceof FrontTitleModel);
        assertTrue(((FrontTitleModel) rows(find(root, R.id.recycle)).get(1)).isSelect());
        View factories = page(pager, 1);
        List<ShoeWholesalerModel> companies = awaitRows(find(factories, R.id.recycle), 1);
        assertEquals("长沙鞋厂", companies.get(0).getUser_nickname());
        tapRow(find(factories, R.id.recycle), 0);
        Intent home = Screens.started(HomePageActivity.class);
        assertEquals(factory.id, home.getStringExtra("id"));

        tab(2);
        assertEquals("广州批发", Screens.<ShoeWholesalerModel>awaitRows(find(page(pager, 2), R.id.recycle), 1)
                .get(0).getUser_nickname());
        tab(3);
        View material = page(pager, 3);
        assertEquals("皮料", Screens.<FrontTitleModel.ChildBean>rows(find(material, R.id.recycle_type)).get(0).getName());
        assertEquals("皮料商行", Screens.<ShoeWholesalerModel>awaitRows(find(material, R.id.recycle), 1)
                .get(0).getUser_nickname());
        tapRow(find(material, R.id.recycle_type), 1);
        Screens.await(() -> "鞋底工厂".equals(((ShoeWholesalerModel) rows(find(material, R.id.recycle)).get(0)).getUser_nickname()));
        assertTrue(Screens.<FrontTitleModel.ChildBean>rows(find(material, R.id.recycle_type)).get(1).isSelect());
        tab(4);
        assertEquals(0, rows(find(page(pager, 4), R.id.recycle)).size());
    }

    @Test
    public void aFailedLoadMoreIsFetchedAgain() throws Exception {
        Content.moreThanAPage(backend.server());
        backend.loginNewUser();
        open();
        int[] shown = {10, 15, 0, 15};
        for (int i : new int[]{0, 1, 3}) {
            tab(i);
            awaitRows(find(page(pager, i), R.id.recycle), shown[i]);
            Screens.loadMoreAfterAFailure(page(pager, i), backend.server().baseUrl(), shown[i]);
        }
    }

    @Test
    public void aPickedCityWithoutDistrictsFiltersByTheCity() throws Exception {
        Content.author(backend.server()).certify("长沙鞋厂", "shoe_factory", "2", "430100", "430104");
        Content.author(backend.server()).certify("东莞鞋厂", "shoe_factory", "2", "441900", "");
        backend.loginNewUser();
        open();
        tab(1);
        View factories = page(pager, 1);
        awaitRows(find(factories, R.id.recycle), 2);
        Screens.await(() -> ConstantConfig.addressModel != null);
        Screens.settled(find(factories, R.id.refresh));
        Screens.click(find(factories, R.id.tv_province));
        List<WheelView> wheels = SearchTest.wheels(root.getRootView());
        wheels.get(0).setCurrentItem(1);
        wheels.get(1).setCurrentItem(1);
        Screens.click(BackendRule.find(root.getRootView(), "确定"));
        assertEquals("东莞市", ((TextView) find(factories, R.id.tv_city)).getText().toString());
        Screens.await(() -> rows(find(factories, R.id.recycle)).size() == 1
                && "东莞鞋厂".equals(((ShoeWholesalerModel) rows(find(factories, R.id.recycle)).get(0)).getUser_nickname()));
    }

    @Test
    public void chosenCityFiltersTheListsAndGoesToSearch() throws Exception {
        Content.author(backend.server()).certify("长沙鞋厂", "shoe_factory", "2", "430100", "430104");
        Content.author(backend.server()).certify("温州鞋厂", "shoe_factory", "2", "330300", "330302");
        backend.loginNewUser();
        open();
        View factories = page(pager, 1);
        awaitRows(find(factories, R.id.recycle), 2);

        Class<?> picker = SelectCityActivity.class;
        Screens.click(find(root, R.id.tv_city));
        Intent pick = Screens.started(picker);
        assertEquals("", pick.getStringExtra("city"));

        CityBean city = new CityBean();
        city.city = "长沙";
        EventBus.getDefault().post(city);
        assertEquals("长沙", ((TextView) find(root, R.id.tv_city)).getText().toString());
        assertEquals("长沙", SPUtils.getInstance().get(RuntimeEnvironment.getApplication(), "city", ""));
        Screens.await(() -> rows(find(factories, R.id.recycle)).size() == 1
                && "长沙鞋厂".equals(((ShoeWholesalerModel) rows(find(factories, R.id.recycle)).get(0)).getUser_nickname()));
        assertEquals("长沙", ((TextView) find(factories, R.id.tv_city)).getText().toString());

        // a city without companies empties the list (the empty view, not the last city's rows)
        city = new CityBean();
        city.city = "株洲";
        EventBus.getDefault().post(city);
        awaitRows(find(factories, R.id.recycle), 0);
        assertTrue(((BaseQuickAdapter<?, ?>) ((RecyclerView) find(factories, R.id.recycle)).getAdapter()).hasEmptyView());
        city = new CityBean();
        city.city = "长沙";
        EventBus.getDefault().post(city);
        awaitRows(find(factories, R.id.recycle), 1);

        Screens.click(find(root, R.id.ll_search));
        Intent search = Screens.started(SearchActivity.class);
        assertEquals("430100", search.getStringExtra("code"));
        CityCodeBean bean = search.getParcelableExtra("codeBean");
        assertEquals("长沙", bean.city);
        assertEquals("430100", bean.code);
    }

    @Test
    public void aCityWithoutRegionIsRefusedAndGuestsStayOnTheFirstTab() throws Exception {
        open();
        CityBean city = new CityBean();
        city.city = "拉萨";
        EventBus.getDefault().post(city);
        Screens.await(() -> "暂未开通该城市".equals(Screens.toast()));

        Screens.click(find(root, R.id.ll_search));
        Intent search = Screens.started(SearchActivity.class);
        assertEquals("", search.getStringExtra("code"));
        assertNull(search.getParcelableExtra("codeBean"));

        Class<?> login = LoginActivity.class;
        tapRow(find(root, R.id.recycle), 2);
        assertEquals(0, pager.getCurrentItem());
        Screens.started(login);
    }
}
