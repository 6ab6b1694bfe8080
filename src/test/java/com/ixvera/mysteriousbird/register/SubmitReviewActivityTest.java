/*
 * Covers a refused applicant. A shared helper has the server refuse the application, logs in,
 * reads the refusal on SubmitReviewActivity and opens the edit form that screen starts. The tests
 * then either resubmit the edited form or back out of it, checking the stored certification and
 * the login state.
 */
package com.ixvera.mysteriousbird.register;

import static com.ixvera.mysteriousbird.loginapp.Screens.click;
import static com.ixvera.mysteriousbird.loginapp.Screens.open;
import static com.ixvera.mysteriousbird.loginapp.Screens.started;
import static com.ixvera.mysteriousbird.loginapp.Screens.text;
import static com.ixvera.mysteriousbird.loginapp.Screens.type;
import static com.ixvera.mysteriousbird.loginapp.Screens.waitToast;
import static com.ixvera.mysteriousbird.testing.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.login.R;
import com.ixvera.mysteriousbird.loginapp.Screens;
import com.ixvera.mysteriousbird.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A refused applicant logs in, reads the reason and edits the application (type -1) */
@RunWith(RobolectricTestRunner.class)
public class SubmitReviewActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * After Screens.applied for this mobile, the server refuses the certification with the reason
     * 营业执照不清晰. The password login must then start the review screen with status 3, showing 审核未通过,
     * the reason and 重新编辑. Tapping that finishes the review screen and starts the form with type
     * -1. The helper opens that form and waits until the saved plant name has loaded.
     */
    private RegisterFactoryActivity refusedApplicantOpensTheEditForm(String mobile) throws Exception {
        Screens.applied(backend, mobile);
        assertTrue(backend.server().reviewCertification(mobile, false, "营业执照不清晰"));
        Screens.loginByPassword(mobile, "abc123");
        Intent intent = started(SubmitReviewActivity.class);
        assertEquals(3, intent.getIntExtra("status", 0));
        SubmitReviewActivity review = open(intent);
        assertEquals("审核未通过", text(review, R.id.tv_status));
        assertEquals("原因：营业执照不清晰", text(review, R.id.tv_describe));
        assertEquals("重新编辑", text(review, R.id.tv_know));

        click(review, R.id.tv_know);
        Intent edit = started(RegisterFactoryActivity.class);
        assertEquals(-1, edit.getIntExtra("type", 0));
        assertTrue(review.isFinishing());
        RegisterFactoryActivity f = open(edit);
        waitUntil(() -> "张三鞋厂".equals(text(f, R.id.et_plant_name)));
        return f;
    }

    @Test
    public void refusedApplicantEditsTheFormAndIsUnderReviewAgain() throws Exception {
        String mobile = Screens.account(backend);
        RegisterFactoryActivity f = refusedApplicantOpensTheEditForm(mobile);
        assertEquals("鞋厂名称", text(f, R.id.tv_plant_name));
        assertEquals("张三", text(f, R.id.et_name_person_charge));
        // The saved role label, contact name and district are shown back, and only the address is
        // changed.
        assertEquals("岳麓区", text(f, R.id.tv_area));
        type(f, R.id.et_address, "麓山路2号");
        click(f, R.id.tv_submit);

        Intent review = started(SubmitReviewActivity.class);
        // Resubmitting returns the certification to pending (status 1) with apply id 7. It stores
        // the new address alongside the saved district code.
        assertEquals(1, review.getIntExtra("status", 0));
        Store.Cert c = Screens.user(backend, mobile).cert;
        assertEquals(1, c.status);
        assertEquals(7, c.applyId);
        assertEquals("麓山路2号", c.f.get("address"));
        assertEquals("430104", c.f.get("district_code"));
    }

    @Test
    public void backOnTheEditFormLogsTheRefusedApplicantOut() throws Exception {
        RegisterFactoryActivity f = refusedApplicantOpensTheEditForm(Screens.account(backend));
        assertTrue(AccountManger.getInstance(f).isLogin(f));
        // Backing out of the refused applicant's edit form logs the user out with 身份审核未通过,退出登录 and
        // finishes the form.
        f.onBackPressed();
        waitToast("身份审核未通过,退出登录");
        assertFalse(AccountManger.getInstance(f).isLogin(f));
        assertTrue(f.isFinishing());
    }
}
