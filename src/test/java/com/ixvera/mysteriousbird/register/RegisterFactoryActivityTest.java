/*
 * Walks the certification form against the test backend. A fresh user is logged in before each
 * test, and a role is chosen on RoleSelectionActivity. The started RegisterFactoryActivity intent
 * is then opened and filled through the Screens helpers. Bottom pickers are driven by pick, which
 * keeps tapping until the list has loaded. Each test then checks a toast or the started review
 * screen and reads the stored certification back by mobile number. Network failures come from
 * pointing the client at an unreachable address and restoring it afterwards.
 */
package com.ixvera.mysteriousbird.register;

import static com.ixvera.mysteriousbird.loginapp.Screens.click;
import static com.ixvera.mysteriousbird.loginapp.Screens.find;
import static com.ixvera.mysteriousbird.loginapp.Screens.open;
import static com.ixvera.mysteriousbird.loginapp.Screens.start;
import static com.ixvera.mysteriousbird.loginapp.Screens.started;
import static com.ixvera.mysteriousbird.loginapp.Screens.text;
import static com.ixvera.mysteriousbird.loginapp.Screens.type;
import static com.ixvera.mysteriousbird.loginapp.Screens.waitToast;
import static com.ixvera.mysteriousbird.testing.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.login.R;
import com.ixvera.mysteriousbird.loginapp.Screens;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.network.noHttp.core.NetSetting;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Pick a role, fill in the certification form, see the review screen */
@RunWith(RobolectricTestRunner.class)
public class RegisterFactoryActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Mobile number of the logged-in user, used to look up its stored certification.
     */
    private String mobile;

    @Before
    public void setUp() throws Exception {
        mobile = backend.loginNewUser().getMobile();
    }

    /** Opens a bottom picker by its field and confirms the first entry once the list has loaded. */
    static void pick(Activity a, int field) {
        // The picker's list loads asynchronously. Each pass taps the field, confirms with 确定 if
        // that button exists yet, and stops once the field shows text. If nothing has loaded, the
        // pass simply repeats.
        waitUntil(() -> {
            click(a, field);
            View ok = find(a.getWindow().getDecorView(), "确定");
            if (ok != null) click(ok);
            return text(a, field).length() > 0;
        });
    }

    /**
     * Role taps map to the form's type extra as the tests assert: shoe factory 1, wholesaler 2,
     * material 3.
     */
    private RegisterFactoryActivity pickRole(int role, int type) throws Exception {
        RoleSelectionActivity roles = start(RoleSelectionActivity.class);
        click(roles, role);
        Intent form = started(RegisterFactoryActivity.class);
        assertEquals(type, form.getIntExtra("type", 0));
        return open(form);
    }

    @Test
    public void newApplicantPicksARoleSubmitsTheFormAndSeesTheReviewScreen() throws Exception {
        RoleSelectionActivity roles = start(RoleSelectionActivity.class);
        click(roles, R.id.tv_shoe_factory);
        RegisterFactoryActivity f = open(started(RegisterFactoryActivity.class));
        assertEquals("鞋厂名称", text(f, R.id.tv_plant_name));
        // For a shoe factory the product category row is hidden.
        assertEquals(View.GONE, f.findViewById(R.id.ll_product_category).getVisibility());
        type(f, R.id.et_name_person_charge, "张三");
        type(f, R.id.et_phone_number, "13800138000");
        type(f, R.id.et_plant_name, "张三鞋厂");
        type(f, R.id.et_factory_profile, "做皮鞋");
        pick(f, R.id.tv_area);
        // Confirming the first entry at each level gives 湖南省长沙市芙蓉区.
        assertEquals("湖南省长沙市芙蓉区", text(f, R.id.tv_area));
        type(f, R.id.et_address, "五一路1号");
        click(f, R.id.tv_submit);

        // Submitting starts the review screen with status 1 and finishes both the role screen and
        // the form.
        Intent review = started(SubmitReviewActivity.class);
        assertTrue(roles.isFinishing());
        assertTrue(f.isFinishing());
        assertEquals(1, review.getIntExtra("status", 0));
        Store.User u = Screens.user(backend, mobile);
        assertEquals(1, u.cert.status);
        assertEquals(0, u.isAuth);
        // The stored certification is pending (status 1, isAuth 0). It carries product category 2
        // for this role and the district and city codes of the picked area. The local account's
        // auth code becomes shoe_factory.
        assertEquals("2", u.cert.f.get("product_cat_id"));
        assertEquals("430102", u.cert.f.get("district_code"));
        assertEquals("430100", u.cert.f.get("city_code"));
        assertEquals("shoe_factory", AccountManger.getInstance(f).getUserInfo().getAuth_code());

        SubmitReviewActivity r = open(review);
        assertEquals("资料已提交，等待审核", text(r, R.id.tv_status));
        // The review screen shows the submitted message and the stored apply id.
        assertEquals("申请编号：" + u.cert.applyId, text(r, R.id.tv_pay));
        assertEquals("我知道了", text(r, R.id.tv_know));
    }

    @Test
    public void emptyFieldsAreRefusedWithTheirHintsInFormOrder() throws Exception {
        RegisterFactoryActivity f = pickRole(R.id.tv_wholesaler, 2);
        assertEquals("批发商名称", text(f, R.id.tv_plant_name));
        // Each step is an optional field:value to type plus the toast the next submit must give,
        // so the checks run in form order. Values must not contain a colon, since a step is split
        // on it. The short number 1380013 fails the phone check.
        String[][] steps = {
                {"", "请输入负责人姓名"}, {"et_name_person_charge:李四", "请输入联系电话"},
                {"et_phone_number:1380013", "请输入正确的手机号码"}, {"et_phone_number:13800138000", "请输入企业名称"},
                {"et_plant_name:李四批发", "请输入企业简介"}, {"et_factory_profile:批发运动鞋", "请选择地址"}};
        for (String[] step : steps) {
            if (!step[0].isEmpty()) {
                String[] kv = step[0].split(":");
                // Resolves the field id from its resource name in the form's package.
                type(f, f.getResources().getIdentifier(kv[0], "id", f.getPackageName()), kv[1]);
            }
            click(f, R.id.tv_submit);
            waitToast(step[1]);
        }
        pick(f, R.id.tv_area);
        click(f, R.id.tv_submit);
        waitToast("请输入详细地址");
        assertFalse(f.isFinishing());
        // Every refusal happens before a request is made: the form stays open and no certification
        // is stored.
        assertEquals(null, Screens.user(backend, mobile).cert);
    }

    @Test
    public void materialFactoryMustPickAProductCategory() throws Exception {
        RegisterFactoryActivity f = pickRole(R.id.tv_material, 3);
        assertEquals(View.VISIBLE, f.findViewById(R.id.ll_product_category).getVisibility());
        type(f, R.id.et_name_person_charge, "王五");
        type(f, R.id.et_phone_number, "13800138000");
        type(f, R.id.et_plant_name, "王五皮料");
        type(f, R.id.et_factory_profile, "牛皮");
        // Without a category the material form is refused. Picking the first entry gives 皮料, which
        // is stored as id 41 with auth code material.
        click(f, R.id.tv_submit);
        waitToast("请选择产品种类");
        pick(f, R.id.tv_product_category);
        assertEquals("皮料", text(f, R.id.tv_product_category));
        pick(f, R.id.tv_area);
        type(f, R.id.et_address, "工业园1号");
        click(f, R.id.tv_submit);

        started(SubmitReviewActivity.class);
        Store.Cert c = Screens.user(backend, mobile).cert;
        assertEquals("material", c.f.get("auth_code"));
        assertEquals("41", c.f.get("product_cat_id"));
    }

    /** The category list that failed to load is loaded again by the next tap on the field. */
    @Test
    public void categoryFailedToLoadIsLoadedAgainOnTap() throws Exception {
        RoleSelectionActivity roles = start(RoleSelectionActivity.class);
        // The domain is unreachable while the role is chosen and the form opens, so the form's
        // first category load fails. After the domain is restored, pick's repeated taps must load
        // the list and give 成型设备.
        BackendRule.setDomain("http://127.0.0.1:1");
        click(roles, R.id.tv_equipment);
        RegisterFactoryActivity f = open(started(RegisterFactoryActivity.class));
        BackendRule.setDomain(backend.server().baseUrl());
        pick(f, R.id.tv_product_category);
        assertEquals("成型设备", text(f, R.id.tv_product_category));
    }

    /** A picked business licence is uploaded and sent; editing the certification later keeps it. */
    @Test
    public void businessLicenseIsUploadedAndKeptOnEdit() throws Exception {
        RegisterFactoryActivity f = pickRole(R.id.tv_shoe_factory, 1);
        fill(f);
        File file = new File(f.getCacheDir(), "license.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 8×8 PNG so the picked licence is a readable image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(file.getAbsolutePath());
        m.setRealPath(file.getAbsolutePath());
        m.setMimeType("image/png");
        click(f, R.id.iv_business_license);
        ShadowActivity.IntentForResult picker = shadowOf(f).getNextStartedActivityForResult();
        // The licence picker is started for result with request code 400. Its result is then
        // delivered with the single file.
        assertEquals(400, picker.requestCode);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        shadowOf(f).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) ;
        click(f, R.id.tv_submit);
        started(SubmitReviewActivity.class);
        String license = Screens.user(backend, mobile).cert.f.get("business_license");
        // The licence was uploaded and stored as a URL under the server's /files/ path.
        assertTrue(license, license.startsWith(backend.server().baseUrl() + "/files/"));

        // After click guards are reset, a form opened without extras must fill itself from the
        // stored certification. Resubmitting it must leave the licence URL unchanged.
        BackendRule.resetClickGuards();
        RegisterFactoryActivity edit = start(RegisterFactoryActivity.class);
        waitUntil(() -> text(edit, R.id.et_plant_name).length() > 0);
        click(edit, R.id.tv_submit);
        started(SubmitReviewActivity.class);
        assertEquals(license, Screens.user(backend, mobile).cert.f.get("business_license"));
    }

    /** The review status request failing after the form was accepted closes the dialog and says so. */
    @Test
    public void failedStatusRequestAfterSubmitClosesTheDialog() throws Exception {
        RegisterFactoryActivity f = pickRole(R.id.tv_shoe_factory, 1);
        fill(f);
        // The interceptor sees each response body. When the submit's success message arrives it
        // breaks the domain, so the submission is stored but the request after it fails.
        NetSetting.getInstance().addNetworkInterceptor(body -> {
            if (body.contains("提交成功，请等待审核")) BackendRule.setDomain("http://127.0.0.1:1");
        });
        click(f, R.id.tv_submit);
        waitToast("网络连接失败");
        // That failure closes the progress dialog, the certification stays pending and the form
        // stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, Screens.user(backend, mobile).cert.status);
        assertFalse(f.isFinishing());
    }

    private static void fill(RegisterFactoryActivity f) {
        type(f, R.id.et_name_person_charge, "张三");
        type(f, R.id.et_phone_number, "13800138000");
        type(f, R.id.et_plant_name, "张三鞋厂");
        type(f, R.id.et_factory_profile, "做皮鞋");
        pick(f, R.id.tv_area);
        type(f, R.id.et_address, "五一路1号");
    }
}
