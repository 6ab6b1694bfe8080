/*
 * Exercises applying for a fair and paying for it against the server that BackendRule runs. Each
 * test checks screens, toasts, started intents and the server's Store together. Helpers build
 * ApplyJoinActivity from a fair id and price, fill booth one either through the real BoothActivity
 * and picker or by returning a result directly, and submit and then wait for the progress dialog
 * to close. Robolectric starts no activity from an intent, so the test builds each next screen
 * from the intent the previous one started and hands results back with receiveResult. An order
 * counts as paid only after the test marks it paid on the server and then delivers the payment
 * reply.
 */
package com.ixvera.mysteriousbird.fair;

import static com.ixvera.mysteriousbird.fair.FairTesting.nextStarted;
import static com.ixvera.mysteriousbird.fair.FairTesting.tap;
import static com.ixvera.mysteriousbird.fair.FairTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.fair.activity.ApplyJoinActivity;
import com.ixvera.mysteriousbird.fair.activity.BoothActivity;
import com.ixvera.mysteriousbird.fair.activity.FairDetailsActivity;
import com.ixvera.mysteriousbird.fair.activity.JoinCompanyActivity;
import com.ixvera.mysteriousbird.fair.activity.PayActivity;
import com.ixvera.mysteriousbird.fair.adapter.JoinCompanyAdapter;
import com.ixvera.mysteriousbird.release.activity.ReleasePayActivity;
import com.ixvera.mysteriousbird.wxapi.WXPayEntryActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Apply to a fair with booth pictures, reach the pay screen, pay; the order is paid only by the test. */
@RunWith(RobolectricTestRunner.class)
public class FairApplyPayTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Listens to the app's String events (as ApplyJoinActivity does for "finish"). */
    public static class Events {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            seen.add(event);
        }
    }

    @After
    public void dropStickyEvents() {
        // EventBus.getDefault() is process-wide, so a sticky event such as "weChat_3" would
        // outlive its test. Left in place, it could satisfy a later test's wait on getStickyEvent.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Both extras are passed as Strings. A price of "0" gives the free-fair layout, with no cost
     * shown and a plain submit label.
     */
    private static ApplyJoinActivity apply(String fairId, String price) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyJoinActivity.class)
                .putExtra("id", fairId).putExtra("price", price);
        return Robolectric.buildActivity(ApplyJoinActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Path and real path are the same local file, so the picture is treated as not yet uploaded
     * unless the path is already a URL.
     */
    private static LocalMedia photo(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        media.setMimeType("image/png");
        return media;
    }

    /** Booth one gets pictures as the user picks them: booth screen, picker, "完成". */
    private static void pickBoothOne(ApplyJoinActivity apply, LocalMedia... photos) {
        // Booth one opens BoothActivity for result with request code 100 and type 1. Booth two
        // uses request code 200.
        tap(apply.findViewById(R.id.ll_booth_one));
        ShadowActivity.IntentForResult toBooth = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(BoothActivity.class.getName(), toBooth.intent.getComponent().getClassName());
        assertEquals(100, toBooth.requestCode);
        assertEquals(1, toBooth.intent.getIntExtra("type", 0));

        BoothActivity booth = Robolectric.buildActivity(BoothActivity.class, toBooth.intent).setup().get();
        assertEquals("展台一", text(booth, R.id.center_title));
        RecyclerView grid = booth.findViewById(R.id.recycle);
        // The grid is filled asynchronously, so the test waits until position 0 has a view holder
        // before tapping it.
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);   // the "+" cell
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Choosing the album starts the picker from the booth screen with request code 200.
        tap(popup.getContentView().findViewById(R.id.tv_from_the_mobile_phone_photo_album_choice));
        ShadowActivity.IntentForResult toPicker = shadowOf(booth).getNextStartedActivityForResult();
        assertEquals(200, toPicker.requestCode);
        List<LocalMedia> picked = new ArrayList<>();
        Collections.addAll(picked, photos);
        // PictureSelector.putIntentResult packs the list the way the picker's own result does, so
        // BoothActivity's result handling reads it unchanged.
        shadowOf(booth).receiveResult(toPicker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The grid holds every picture plus the "+" cell. Two photos give 3 items.
        waitFor(() -> grid.getAdapter().getItemCount() == photos.length + 1);

        // Tapping right_title sets the booth's result and finishes it. The next line forwards that
        // result code and intent to the apply screen under the intent that started the booth, as
        // the framework would.
        tap(booth.findViewById(R.id.right_title));
        assertTrue(booth.isFinishing());
        shadowOf(apply).receiveResult(toBooth.intent, shadowOf(booth).getResultCode(), shadowOf(booth).getResultIntent());
    }

    @Test
    public void anApplicationNeedsADescriptionAndBoothOnePictures() throws Exception {
        ApplyJoinActivity apply = apply("1", "100.00");
        assertEquals("上传资料", text(apply, R.id.center_title));
        assertEquals("费用 : 100.00", text(apply, R.id.tv_cost));
        tap(apply.findViewById(R.id.tv_pay_submit));
        assertEquals("请输入产品描述", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_description)).setText("  ");
        tap(apply.findViewById(R.id.tv_pay_submit));
        assertEquals("请输入产品描述", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_description)).setText("男士皮鞋");
        tap(apply.findViewById(R.id.tv_pay_submit));
        // With a description present, the next check is booth one's pictures.
        assertEquals("请上传展厅一数据", ShadowToast.getTextOfLatestToast());

        // a free fair asks for no payment
        ApplyJoinActivity free = apply("1", "0");
        assertEquals("", text(free, R.id.tv_cost));
        assertEquals("提交", text(free, R.id.tv_pay_submit));
    }

    /** Booth one holds one picture, as BoothActivity returns it. */
    private static void boothOne(ApplyJoinActivity apply, String path) {
        // The tap starts BoothActivity for result, but the test never builds it. It answers that
        // start directly with a "data" list, the extra BoothActivity returns.
        tap(apply.findViewById(R.id.ll_booth_one));
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(photo(path));
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("data", list));
    }

    private static void submitAndWait(ApplyJoinActivity apply) {
        ((EditText) apply.findViewById(R.id.et_description)).setText("男士皮鞋");
        tap(apply.findViewById(R.id.tv_pay_submit));
        // The wait ends only once the progress dialog opened by submit is dismissed, so every
        // outcome, success or failure, must close it.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedUploadOrOrderClosesTheProgressAndSaysSo() throws Exception {
        backend.loginNewUser();
        // Requests to this host fail, so the local picture's upload fails before any order is
        // made.
        BackendRule.setDomain("http://127.0.0.1:1");
        ApplyJoinActivity apply = apply("1", "100.00");
        boothOne(apply, FairTesting.image("one"));
        submitAndWait(apply);                                          // the upload fails
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        boothOne(apply, "http://127.0.0.1:1/one.png");                 // online already: straight to the order
        submitAndWait(apply);                                          // the order fails
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

        // Back on the real server, fair 3 is refused. The server's message is shown as the toast.
        BackendRule.setDomain(backend.server().baseUrl());
        ApplyJoinActivity closed = apply("3", "150.00");
        boothOne(closed, "http://127.0.0.1:1/one.png");
        submitAndWait(closed);                                         // refused by the server
        assertEquals("该交易会不在报名时间内", ShadowToast.getTextOfLatestToast());

        // A free fair skips the pay screen: after the success toast the apply screen finishes.
        ApplyJoinActivity free = apply("1", "0");
        boothOne(free, "http://127.0.0.1:1/one.png");
        submitAndWait(free);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(free.isFinishing());
    }

    @Test
    public void boothPicturesArePickedPreviewedAndDeleted() throws Exception {
        ApplyJoinActivity apply = apply("1", "100.00");
        tap(apply.findViewById(R.id.ll_booth_two));
        ShadowActivity.IntentForResult toBooth = shadowOf(apply).getNextStartedActivityForResult();
        // Booth two, unlike booth one, skips the result check on code 100 and goes straight to the
        // booth screen with code 200.
        assertEquals(200, toBooth.requestCode);
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(photo(FairTesting.image("a")));
        String kept = FairTesting.image("b");
        chosen.add(photo(kept));
        toBooth.intent.putParcelableArrayListExtra("list", chosen);   // as if chosen before
        BoothActivity booth = Robolectric.buildActivity(BoothActivity.class, toBooth.intent).setup().get();
        assertEquals("展台二", text(booth, R.id.center_title));
        RecyclerView grid = booth.findViewById(R.id.recycle);
        // Two prior pictures plus the "+" cell give positions 0 to 2, with "b" at position 2.
        waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null);

        // The preview position is the grid position minus the "+" cell: grid 2 gives "pos" 1, the
        // index of "b" in the "image" list.
        tap(grid.findViewHolderForAdapterPosition(2).itemView);
        Intent preview = shadowOf(booth).getNextStartedActivity();
        assertEquals(1, preview.getIntExtra("pos", -1));
        assertEquals(kept, preview.getStringArrayListExtra("image").get(1));

        // Deleting at position 1 removes "a", which leaves the "+" cell and "b", 2 items.
        tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete));
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        tap(booth.findViewById(R.id.right_title));
        shadowOf(apply).receiveResult(toBooth.intent, shadowOf(booth).getResultCode(), shadowOf(booth).getResultIntent());
        assertEquals("1张", text(apply, R.id.tv_booth_two));
        // The result lists only the remaining picture, so index 0 is "b".
        ArrayList<LocalMedia> result = shadowOf(booth).getResultIntent().getParcelableArrayListExtra("data");
        assertEquals(kept, result.get(0).getRealPath());
    }

    @Test
    public void applyThenPayByWeChatMakesTheCompanyAnExhibitor() throws Exception {
        // The new user's nickname later becomes the exhibitor's factory name in the join list.
        String me = backend.loginNewUser().getUser_nickname();
        Class<?> releasePay = ReleasePayActivity.class;
        ApplyJoinActivity apply = apply("1", "100.00");
        ((EditText) apply.findViewById(R.id.et_description)).setText("男士皮鞋");
        pickBoothOne(apply, photo(FairTesting.image("one")), photo(FairTesting.image("two")));
        assertEquals("2张", text(apply, R.id.tv_booth_one));
        // Empties the started-activity queue so that the next nextStarted() returns the pay
        // screen's intent.
        while (nextStarted() != null) {
            // the booth screen and the picker were started on the way
        }

        tap(apply.findViewById(R.id.tv_pay_submit));
        // peekNextStartedActivity waits without consuming, so nextStarted() still returns the pay
        // intent next.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent toPay = nextStarted();
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        // Type 3 travels from the order through PayActivity and comes back in the
        // ReleasePayActivity intent.
        assertEquals(3, toPay.getIntExtra("type", 0));
        assertEquals("100.00", toPay.getStringExtra("price"));
        String sn = toPay.getStringExtra("order_sn");
        Store.Order order = backend.server().store().orders.get(sn);
        assertEquals("100.00", order.price);
        // Both uploaded pictures are stored on the order as one comma-joined booth_one string, so
        // splitting gives 2.
        assertEquals(2, order.info.get("booth_one").getAsString().split(",").length);
        assertEquals("男士皮鞋", order.info.get("describe").getAsString());

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, toPay).setup().get();
        assertEquals("100.00", text(pay, R.id.tv_price));
        tap(pay.findViewById(R.id.tv_pay_price));             // WeChat is the default
        // The WeChat path posts the sticky String "weChat_3". dropStickyEvents clears it after the
        // test.
        waitFor(() -> "weChat_3".equals(EventBus.getDefault().getStickyEvent(String.class)));
        assertFalse(order.paid);                                       // the stand-in answers unpaid

        // markOrderPaid returns true for a known order number. The reply below, code 0 with this
        // order's prepay id, then makes WXPayEntryActivity report success.
        assertTrue(backend.server().markOrderPaid(sn));
        Intent reply = FairTesting.weChatPayReply(0, "prepay-" + sn);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, reply).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent result = nextStarted();
        assertEquals(releasePay.getName(), result.getComponent().getClassName());
        // The WeChat path starts ReleasePayActivity with "pay" true. The Alipay path below passes
        // false.
        assertTrue(result.getBooleanExtra("pay", false));
        assertEquals(3, result.getIntExtra("type", 0));
        // Idling runs the queued finishes of both the entry screen and the pay screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
        assertTrue(pay.isFinishing());

        JoinCompanyActivity join = Robolectric.buildActivity(JoinCompanyActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        JoinCompanyAdapter exhibitors = (JoinCompanyAdapter) ((RecyclerView) join.findViewById(R.id.recycle)).getAdapter();
        // The paid order is now an exhibitor of fair 1, and it is the only one.
        waitFor(() -> exhibitors.getData().size() == 1);
        assertEquals(me, exhibitors.getData().get(0).getFactory_name());
        assertEquals("男士皮鞋", exhibitors.getData().get(0).getDescribe());

        FairDetailsActivity details = Robolectric.buildActivity(FairDetailsActivity.class,
                new Intent().putExtra("id", "1").putExtra("status", 1)).setup().get();
        // Once the user has joined, the fair's details hide the register button.
        waitFor(() -> details.findViewById(R.id.tv_register_now).getVisibility() == View.GONE);
    }

    @Test
    public void payByAlipayAsksForTheOrderStringAndPaysOnlyOnSuccess() throws Exception {
        // Makes an unpaid order on the server for the logged-in user, so PayActivity can run
        // without going through the apply screen.
        Store.Order order = FairTesting.unpaidOrder(backend.server().store(), backend.loginNewUser().getId(), 2, "200.00");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent()
                .putExtra("price", "200.00").putExtra("order_sn", order.sn).putExtra("type", 3)).setup().get();
        ImageView wx = pay.findViewById(R.id.iv_select_wx);
        ImageView al = pay.findViewById(R.id.iv_select_al);
        // Selecting Alipay swaps the two icons, checked here through the resource each drawable
        // was created from.
        tap(pay.findViewById(R.id.ll_al));
        assertEquals(R.mipmap.icon_pay_select, shadowOf(al.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_pay_deft, shadowOf(wx.getDrawable()).getCreatedFromResId());
        tap(pay.findViewById(R.id.tv_pay_price));
        // the served Alipay SDK, with no Alipay to pay in, answers "not paid": the screen stays for another try
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertFalse(order.paid);
        int shown = ShadowToast.shownToastCount();
        tap(pay.findViewById(R.id.tv_pay_price));              // again within the second: ignored
        // The real sleep gives any pay thread time to post before the looper is idled. An
        // unchanged toast count shows that the second tap started no payment.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowToast.shownToastCount());

        // paid (the test's own call); PayTask.payV2 then returns status 9000, which the pay thread hands to the screen
        Class<?> releasePay = ReleasePayActivity.class;
        assertTrue(backend.server().markOrderPaid(order.sn));
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + order.sn + "\"}}");
        result.put("memo", "");
        Events listener = new Events();
        // The listener is registered only around this hand-off, so "finish" in its list comes from
        // the Alipay success path.
        EventBus.getDefault().register(listener);
        // The pay thread reports through PayActivity's private mHandler. A message with what 1
        // carrying the result map reproduces that hand-off on the main looper.
        Field handler = PayActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(pay)).sendMessage(Message.obtain(null, 1, result));
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(listener);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted();
        assertEquals(releasePay.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("pay", true));
        assertEquals(3, next.getIntExtra("type", 0));
        assertTrue(listener.seen.contains("finish"));
        assertTrue(pay.isFinishing());
    }
}
