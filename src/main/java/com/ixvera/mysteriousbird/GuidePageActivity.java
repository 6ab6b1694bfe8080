/*
 * Shows a three-page onboarding pager and leaves it either after five seconds or when the
 * countdown label is tapped. Both exits store isStart=true through SpUtils, route to /main/main
 * and finish the activity. The last page's own button does the same with a direct MainActivity
 * intent instead of the route. The timer is created in initViewsAndEvents and cancelled in
 * onDestroy.
 */
package com.ixvera.mysteriousbird;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.base.updater.SpUtils;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Cancelled in onDestroy so that onFinish cannot route a second time after the user has
     * already left by tapping.
     */
    private CountDownTimer timer;


    @Override
    protected void initViewsAndEvents() {
        List<BaseFragment> fragments = new ArrayList<>();
        // Pages 1 and 2 are plain images. Page 3 uses GuidePageEndFragment, which adds the enter
        // button.
        fragments.add(GuidePageFragment.newIntest(R.mipmap.guide_page1));
        fragments.add(GuidePageFragment.newIntest(R.mipmap.guide_page2));
        fragments.add(GuidePageEndFragment.newIntest(R.mipmap.guide_page3));
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        countDown();
    }

    private void countDown() {
        // Runs for 5000 ms with a tick every 1000 ms. onFinish fires once at the end unless the
        // timer is cancelled first.
        timer = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                long ms = millisUntilFinished / 1000;
            }

            public void onFinish() {
                // Uses the same flag-then-route sequence as onViewClicked.
                SpUtils.getInstance(GuidePageActivity.this).putBoolean("isStart", true);
                GuidePageActivity.this.routeActivity("/main/main");
                cancel();
                finish();
            }
        }.start();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide_page;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds viewpager, tvTime and the tv_time click to this activity through
        // GuidePageActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_time})
    public void onViewClicked() {
        SpUtils.getInstance(GuidePageActivity.this).putBoolean("isStart", true);
        routeActivity("/main/main");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
