package com.ixvera.mysteriousbird.front_page;

import static com.ixvera.mysteriousbird.front_page.Screens.awaitRows;
import static com.ixvera.mysteriousbird.front_page.Screens.click;
import static com.ixvera.mysteriousbird.front_page.Screens.find;
import static com.ixvera.mysteriousbird.front_page.Screens.page;
import static com.ixvera.mysteriousbird.front_page.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import com.ixvera.mysteriousbird.base.PreviewImageActivity;
import com.ixvera.mysteriousbird.front_page.activity.HomePageActivity;
import com.ixvera.mysteriousbird.front_page.activity.NewsActivity;
import com.ixvera.mysteriousbird.front_page.model.FrontTitleModel;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.video.activity.TiktokActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** A company's homepage, follow, call, its posts, videos and showrooms. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private View root;
    private ViewPager pager;

    private Content company() throws Exception {
        return Content.author(backend.server()).certify("长沙鞋厂", "shoe_factory", "2", "430100", "430104");
    }

    private void open(Content who) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("id", who.id);
        root = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get().getWindow().getDecorView();
        pager = (ViewPager) find(root, R.id.viewpager);
        awaitRows(find(root, R.id.recycle), 4);
    }

    private String text(View parent, int id) {
        return ((TextView) find(parent, id)).getText().toString();
    }

    @Test
    public void profileShowsTheCompanyAndFollowToggles() throws Exception {
        Content company = company();
        company.article("新品", "内容", 0);
        backend.loginNewUser();
        open(company);

        assertTrue(text(root, R.id.tv_name).endsWith(" " + company.mobile));
        assertEquals("地址详情: 湖南省长沙市岳麓区工业路1号", text(root, R.id.tv_address));
        assertEquals("1", text(root, R.id.tv_release));
        assertEquals("0", text(root, R.id.tv_fans));
        assertEquals("资讯(1)", Screens.<FrontTitleModel>awaitRows(find(root, R.id.recycle), 4).get(0).getName());

        click(find(root, R.id.tv_attention));
        Screens.await(() -> "已关注".equals(text(root, R.id.tv_attention)));
        assertEquals("1", text(root, R.id.tv_fans));
        assertEquals("关注成功", Screens.toast());
        click(find(root, R.id.tv_attention));
        Screens.await(() -> "+ 关注".equals(text(root, R.id.tv_attention)));
        assertEquals("0", text(root, R.id.tv_fans));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(find(root, R.id.tv_name));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + company.mobile, dial.getDataString());
    }

    @Test
    public void ownProfileHasNoFollowButton() throws Exception {
        String me = backend.loginNewUser().getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("id", me);
        root = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get().getWindow().getDecorView();
        awaitRows(find(root, R.id.recycle), 4);
        assertEquals(View.GONE, find(root, R.id.tv_attention).getVisibility());
    }

    @Test
    public void tabsListItsPostsVideosAndShowroom() throws Exception {
        Content company = company();
        String post = company.article("秋季新款", "内容", 2);
        company.video("车间视频");
        company.room(1);
        company.room(1);
        backend.loginNewUser();
        open(company);
        assertEquals("短视频(1)", Screens.<FrontTitleModel>awaitRows(find(root, R.id.recycle), 4).get(1).getName());

        View posts = find(page(pager, 0), R.id.recycle);
        awaitRows(posts, 1);
        tapRow(posts, 0);
        assertEquals(post, Screens.started(NewsActivity.class).getStringExtra("id"));

        tapRow(find(root, R.id.recycle), 1);
        View videos = find(page(pager, 1), R.id.recycle);
        awaitRows(videos, 1);
        Class<?> player = TiktokActivity.class;
        tapRow(videos, 0);
        Intent play = Screens.started(player);
        assertEquals(0, play.getIntExtra("index", -1));

        tapRow(find(root, R.id.recycle), 2);
        View room = find(page(pager, 2), R.id.recycle);
        awaitRows(room, 2);
        tapRow(room, 1);
        Intent preview = Screens.started(PreviewImageActivity.class);
        assertEquals(1, preview.getIntExtra("pos", -1));
        List<String> images = preview.getStringArrayListExtra("image");
        assertEquals(2, images.size());
        Robolectric.buildActivity(PreviewImageActivity.class, preview).setup();
    }

    @Test
    public void aFailedLoadMoreIsFetchedAgainAndAnEmptiedTabIsCleared() throws Exception {
        Content company = company();
        for (int i = 0; i < 11; i++) {
            company.article("资讯" + i, "内容", 0);
            company.video("视频" + i);
        }
        for (int i = 0; i < 41; i++) {
            company.room(1);
            company.room(2);
        }
        backend.loginNewUser();
        open(company);
        int[] shown = {10, 10, 40, 40};
        for (int i = 0; i < 4; i++) {
            tapRow(find(root, R.id.recycle), i);
            awaitRows(find(page(pager, i), R.id.recycle), shown[i]);
            Screens.loadMoreAfterAFailure(page(pager, i), backend.server().baseUrl(), shown[i]);
        }

        // a load-more answered without a list ends quietly
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", x -> {
            byte[] body = "{\"code\":1,\"msg\":\"\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        bare.start();
        BackendRule.setDomain("http://127.0.0.1:" + bare.getAddress().getPort());
        Screens.pull(find(page(pager, 3), R.id.refresh), true);
        Screens.pull(find(page(pager, 3), R.id.refresh), true);
        bare.stop(0);
        BackendRule.setDomain(backend.server().baseUrl());
        assertEquals(41, Screens.rows(find(page(pager, 3), R.id.recycle)).size());

        backend.server().store().circles.clear();
        backend.server().store().rooms.clear();
        for (int i = 0; i < 4; i++) {
            Screens.pull(find(page(pager, i), R.id.refresh), false);
            awaitRows(find(page(pager, i), R.id.recycle), 0);
        }
    }

    @Test
    public void privateShowroomStaysClosedAndALockedOneOpensWithItsPassword() throws Exception {
        Content hidden = company();
        hidden.room(2);
        hidden.lockRoom(2, "");
        Content company = company();
        company.room(2);
        company.lockRoom(3, "abc123");
        backend.loginNewUser();
        open(hidden);
        assertEquals(View.VISIBLE, find(page(pager, 3), R.id.rl_private).getVisibility());
        assertEquals(View.GONE, find(page(pager, 3), R.id.rl_data).getVisibility());

        open(company);
        View locked = page(pager, 3);
        assertEquals(View.VISIBLE, find(locked, R.id.rl_pwd).getVisibility());
        EditText pwd = (EditText) find(locked, R.id.et_pwd);

        click(find(locked, R.id.tv_confirm));
        assertEquals("请输入访问密码", Screens.toast());
        pwd.setText("123456");
        click(find(locked, R.id.tv_confirm));
        assertEquals("访问密码错误", Screens.toast());
        pwd.setText("abc999");
        click(find(locked, R.id.tv_confirm));
        Screens.await(() -> "访问密码错误".equals(Screens.toast()) && Screens.rows(find(locked, R.id.recycle)).isEmpty());
        assertEquals(View.VISIBLE, find(locked, R.id.rl_pwd).getVisibility());

        pwd.setText("abc123");
        click(find(locked, R.id.tv_confirm));
        awaitRows(find(locked, R.id.recycle), 1);
        assertEquals(View.VISIBLE, find(locked, R.id.rl_data).getVisibility());
        assertEquals(View.GONE, find(locked, R.id.rl_pwd).getVisibility());
    }
}
