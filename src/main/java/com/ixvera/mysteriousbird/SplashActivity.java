/*
 * Shows a splash image for three seconds, then either asks for first-launch consent in PopDeal or
 * goes straight into the app. A stored isFirst flag decides which: if it is unset, the popup
 * appears, and accepting stores the flag and continues. Cancelling finishes the activity without
 * storing the flag, so the popup returns on the next launch. enterApp initialises the application,
 * picks the main or guide route from isStart and closes the splash.
 */
package com.ixvera.mysteriousbird;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.base.updater.SpUtils;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.bumptech.glide.Glide;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private CountDownTimer timer;

    @Override
    protected void initViewsAndEvents() {
        Glide.with(ivSplash).load(R.mipmap.icon_splash).into(ivSplash);
        timer = new CountDownTimer(3000, 1000) { //参数依次为总时长,和计时的时间间隔
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
            }

            @Override
            public void onFinish() {
                boolean isFirst = SpUtils.getInstance(SplashActivity.this).getBoolean("isFirst", false);

                if (!isFirst) {
                    PopDeal popDeal = new PopDeal(SplashActivity.this);
                    // Showing is posted to the decor view's message queue rather than done
                    // directly in the timer callback. The listener is set in the same task, before
                    // any tap can reach it.
                    SplashActivity.this.getWindow().getDecorView().post(() -> {
                        popDeal.show(llRoot, Gravity.CENTER);
                        popDeal.setOnDiscountListener(() -> {
                            SpUtils.getInstance(SplashActivity.this).putBoolean("isFirst", true);
                            popDeal.dismissPopup();
                            enterApp();
                        });
                    });

                } else {
                    enterApp();

                }
            }
        }.start();
    }

    private void enterApp() {
        // App initialisation runs only here, after consent or on a launch with the flag already
        // set, and before routing on. The guide pages show until they have stored isStart.
        AppApplication.getInstance().initApp();
        if (SpUtils.getInstance(SplashActivity.this).getBoolean("isStart", false)) {
            routeActivity("/main/main");
        } else {
            routeActivity("/main/guide_page");
        }
        // Finishing after routing keeps the splash out of the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout to be set on the window by super.onCreate; otherwise the
        // required views are not found and it throws.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // 离开启动页时取消计时，不再跳转或弹窗
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }
}
