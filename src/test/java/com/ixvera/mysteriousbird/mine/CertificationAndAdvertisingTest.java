/*
 * Covers the certification details screen and the two advertising screens in the mine module,
 * driven against the test backend. The first test posts a certification form through the API, has
 * the backend approve it, and then opens the details screen twice. Opened plainly, the screen has
 * no enter button; with status 2 it shows the details and leads on to the main screen. The second
 * test checks that the advertising form rejects empty input, then fills it and submits it. It then
 * reads the stored application.
 */
package com.ixvera.mysteriousbird.mine;

import static com.ixvera.mysteriousbird.mine.Mine.api;
import static com.ixvera.mysteriousbird.mine.Mine.await;
import static com.ixvera.mysteriousbird.mine.Mine.click;
import static com.ixvera.mysteriousbird.mine.Mine.started;
import static com.ixvera.mysteriousbird.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixvera.base.utils.SPUtils;
import com.ixvera.mysteriousbird.base.bean.CityBean;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.mine.activity.CertificationDetailsActivity;
import com.ixvera.mysteriousbird.mine.city.SelectCityActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Certification details; the advertising screens (/mine/advertising, /mine/advertising_update). */
@RunWith(RobolectricTestRunner.class)
public class CertificationAndAdvertisingTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void approvedCertificationIsShownAndLeadsOnToMain() throws Exception {
        SignInBean.UserinfoBean me = backend.loginNewUser();
        // The form fields go straight to the API with the new user's token, so no form screen is
        // driven here.
        api(backend, me.getUser_token(), "/api/v1/61777312e98b8", "name", "张三", "mobile", me.getMobile(),
                "factory_name", "某鞋厂", "factory_brief", "专做运动鞋", "product_cat_id", "2", "city_code", "430100",
                "district_code", "430104", "address", "XX路1号", "auth_code", "shoe_factory", "is_edit", "0");
        // The backend approves the certification and must report that it did.
        assertTrue(backend.server().reviewCertification(me.getMobile(), true, null));
        View fromMine = Robolectric.buildActivity(CertificationDetailsActivity.class).setup().get()
                .getWindow().getDecorView();
        await(() -> text(fromMine, R.id.tv_factory_name).equals("某鞋厂"));
        // Opened without a status extra, the details screen loads the data but hides the enter
        // button.
        assertEquals(View.GONE, fromMine.findViewById(R.id.tv_enter).getVisibility());

        // Status 2 is the extra passed when the screen is reached from login; with it, the enter
        // button shows.
        Intent fromLogin = new Intent(Mine.app(), CertificationDetailsActivity.class).putExtra("status", 2);
        View v = Robolectric.buildActivity(CertificationDetailsActivity.class, fromLogin).setup().get()
                .getWindow().getDecorView();
        // The shoe_factory auth code posted above is shown as the type 鞋厂.
        await(() -> text(v, R.id.tv_type).equals("鞋厂"));
        assertEquals("XX路1号", text(v, R.id.tv_address));
        click(v, R.id.tv_enter);
        started(MainActivity.class);
        // Entering main also records the approval flag in SPUtils as true.
        assertEquals(true, SPUtils.getInstance().get(Mine.app(), "isApproval", false));
    }

    @Test
    public void advertisingApplicationIsCheckedAndSent() throws Exception {
        backend.loginNewUser();
        View home = Robolectric.buildActivity(AdvertisingActivity.class).setup().get().getWindow().getDecorView();
        // The hotline text arrives from the server, so the test waits for it before clicking.
        await(() -> text(home, R.id.tv_hotline).equals("客服热线：400-000-0000"));
        click(home, R.id.tv_apply);
        AdvertisingUpdateActivity form = Robolectric.buildActivity(AdvertisingUpdateActivity.class,
                started(AdvertisingUpdateActivity.class)).setup().get();
        View v = form.getWindow().getDecorView();
        await(() -> text(v, R.id.tv_hotline).equals("客服热线：400-000-0000"));
        click(v, R.id.tv_submit);
        // An empty submit stops at the first field, the contact name.
        assertEquals("请输入联系人姓名", Mine.toast());

        ((EditText) v.findViewById(R.id.et_name)).setText("李四");
        ((EditText) v.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) v.findViewById(R.id.et_enterprise_name)).setText("某鞋业公司");
        // Choosing rb_lady is what makes the stored application's sex "2".
        click(v, R.id.rb_lady);
        click(v, R.id.tv_area_city);
        // The city picker is only checked as started; the form receives the city through a
        // CityBean posted on the default EventBus.
        started(SelectCityActivity.class);
        CityBean city = new CityBean();
        city.city = "长沙市";
        EventBus.getDefault().post(city);
        ((EditText) v.findViewById(R.id.et_detailed_addres)).setText("XX路1号");
        click(v, R.id.tv_submit);

        // The form finishes only after a successful submit, and the first stored application holds
        // the sent values.
        await(form::isFinishing);
        Map<String, String> applied = Mine.store(backend).ads.get(0);
        assertEquals("长沙市", applied.get("city"));
        assertEquals("2", applied.get("sex"));
        assertEquals("某鞋业公司", applied.get("enterprise_name"));
    }
}
