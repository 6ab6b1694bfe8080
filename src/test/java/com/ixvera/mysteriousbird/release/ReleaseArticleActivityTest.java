/*
 * Publishes articles through ReleaseArticleActivity against the test backend. Before each test a
 * fresh user is logged in and the screen waits for its fee text. Media is added by tapping the
 * first grid cell and answering the picker through ReleaseTestSupport. submitAndPay then taps the
 * pay button and returns the order number from the payment intent. Articles appear in the public
 * and personal lists only after the test marks that order paid on the server, and orders and media
 * are read back from the server's store.
 */
package com.ixvera.mysteriousbird.release;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.release.activity.ReleaseArticleActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReleaseArticleActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private SignInBean.UserinfoBean me;
    private ReleaseArticleActivity activity;

    @Before
    public void setUp() throws Exception {
        me = backend.loginNewUser();
        activity = Robolectric.buildActivity(ReleaseArticleActivity.class).setup().get();
        TextView cost = activity.findViewById(R.id.tv_cost);
        // The fee arrives asynchronously, so each test starts only once it is shown.
        BackendRule.waitUntil(() -> cost.getText().length() > 0);
    }

    /** Fee shown, three images picked and one deleted, published as an order, paid by the test, then listed. */
    @Test
    public void articleWithTwoImagesIsListedAfterPayment() throws Exception {
        assertEquals("费用：￥5.00", ((TextView) activity.findViewById(R.id.tv_cost)).getText().toString());

        RecyclerView recycle = activity.findViewById(R.id.recycle);
        recycle.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The camera entry with three images returns request code 200, after which the grid holds
        // four cells for three images.
        int requestCode = ReleaseTestSupport.grantAndPick(activity, R.id.tv_taking_pictures,
                Arrays.asList(image("a.png"), image("b.png"), image("c.png")));
        assertEquals(200, requestCode);
        assertEquals(4, recycle.getAdapter().getItemCount());
        // The list is measured and laid out at 1080 wide because findViewHolderForAdapterPosition
        // only finds laid-out holders. Deleting cell 1 then leaves three cells.
        recycle.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        recycle.layout(0, 0, 1080, recycle.getMeasuredHeight());
        recycle.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        assertEquals(3, recycle.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.et_title)).setText("新款运动鞋");
        ((EditText) activity.findViewById(R.id.et_content)).setText("现货批发");
        String orderSn = submitAndPay();

        JsonArray news = ReleaseTestSupport.list(backend.server().baseUrl(), me.getUser_token(),
                "/api/v1/61726b64a8bd9?product_cat_id=1");
        // Before payment the article is absent from the category list. After markOrderPaid it is
        // listed with its title, its content and the two remaining images.
        assertEquals(0, news.size());
        assertTrue(backend.server().markOrderPaid(orderSn));

        news = ReleaseTestSupport.list(backend.server().baseUrl(), me.getUser_token(),
                "/api/v1/61726b64a8bd9?product_cat_id=1");
        assertEquals(1, news.size());
        JsonObject post = news.get(0).getAsJsonObject();
        assertEquals("新款运动鞋", post.get("title").getAsString());
        assertEquals("现货批发", post.get("content").getAsString());
        assertEquals(2, post.getAsJsonArray("imgs").size());
        JsonArray mine = ReleaseTestSupport.list(backend.server().baseUrl(), me.getUser_token(),
                "/api/v1/6178c002571c0?type=1&other_user_id=" + me.getId());
        // The same article heads the user's own list of type 1.
        assertEquals(post.get("id"), mine.get(0).getAsJsonObject().get("id"));
    }

    /** An article with a video: the video goes up through the OSS SDK, is registered, and is listed once paid. */
    @Test
    public void articleWithAVideoIsListedAfterPayment() throws Exception {
        ((RecyclerView) activity.findViewById(R.id.recycle)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The album entry with one video returns request code 300.
        assertEquals(300, ReleaseTestSupport.grantAndPick(activity, R.id.tv_from_the_mobile_phone_photo_album_choice,
                Collections.singletonList(ReleaseTestSupport.video(activity, 2048, 5_000))));
        ((EditText) activity.findViewById(R.id.et_title)).setText("车间实拍");
        assertTrue(backend.server().markOrderPaid(submitAndPay()));

        String url = backend.server().baseUrl();
        JsonObject post = ReleaseTestSupport.list(url, me.getUser_token(), "/api/v1/61726b64a8bd9?product_cat_id=1")
                .get(0).getAsJsonObject();
        assertEquals("车间实拍", post.get("title").getAsString());
        String address = post.get("video").getAsString();
        assertTrue(address, address.startsWith(url + "/oss/video/"));
        // The listed video address is under the server's /oss/video/ path and serves exactly the
        // 2048 zero bytes of the picked file.
        assertArrayEquals(new byte[2048], ReleaseTestSupport.fetch(address));
    }

    /** Back from the payment screen, a second submit sends the same two images again as one order. */
    @Test
    public void submittingAgainAfterPaymentSendsTheImagesAgain() throws Exception {
        ((RecyclerView) activity.findViewById(R.id.recycle)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ReleaseTestSupport.grantAndPick(activity, R.id.tv_taking_pictures, Arrays.asList(image("a.png"), image("b.png")));
        String first = submitAndPay();
        BackendRule.resetClickGuards();
        String second = submitAndPay();
        // Both the first and the repeated submit must produce orders whose comma-separated imgs
        // field lists two images.
        for (String sn : new String[]{first, second}) {
            assertEquals(2, backend.server().store().orders.get(sn).info.get("imgs").getAsString().split(",").length);
        }
    }

    /** Back from the payment screen, a second submit of a video article waits for both the video and its cover. */
    @Test
    public void videoArticleSubmittedAgainAfterPaymentCarriesVideoAndCover() throws Exception {
        ((RecyclerView) activity.findViewById(R.id.recycle)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ReleaseTestSupport.grantAndPick(activity, R.id.tv_from_the_mobile_phone_photo_album_choice,
                Collections.singletonList(ReleaseTestSupport.video(activity, 2048, 5_000)));
        ((EditText) activity.findViewById(R.id.et_title)).setText("车间实拍");
        submitAndPay();
        BackendRule.resetClickGuards();
        Store.Order again = backend.server().store().orders.get(submitAndPay());
        // The repeated submit's order must carry both video and thumb. On failure, the assertion
        // message prints the whole order info.
        assertTrue(again.info.toString(), again.info.has("video") && again.info.has("thumb"));
    }

    /** Taps 支付并发布 and waits for the payment screen; returns its order number. */
    private String submitAndPay() {
        activity.findViewById(R.id.tv_pay_submit).performClick();
        Intent[] pay = new Intent[1];
        // Pops started activities until one carries order_sn, discarding any other started
        // activity along the way.
        BackendRule.waitUntil(() -> {
            pay[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return pay[0] != null && pay[0].hasExtra("order_sn");
        });
        // Every order in these tests is priced 5.00 and has type 1.
        assertEquals("5.00", pay[0].getStringExtra("price"));
        assertEquals(1, pay[0].getIntExtra("type", -1));
        return pay[0].getStringExtra("order_sn");
    }

    /** Nothing to publish (no title, content, image or video) is refused before any order is made. */
    @Test
    public void emptyArticleIsRefused() {
        activity.findViewById(R.id.tv_pay_submit).performClick();
        BackendRule.waitUntil(() -> true);
        // The refusal toast appears and no order is created.
        assertEquals("请输入标题/内容或上传图片/视频", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server().store().orders.isEmpty());
    }

    /**
     * Writes an 8×8 PNG into the cache and wraps it as picked media with image/png as its type.
     */
    private LocalMedia image(String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return ReleaseTestSupport.media(file.getAbsolutePath(), "image/png", 0);
    }
}
