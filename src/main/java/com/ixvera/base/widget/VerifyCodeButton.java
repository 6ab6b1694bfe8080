/*
 * Runs the countdown on a main-looper Handler. startTimer saves the idle text, disables the view
 * and schedules tick one second later. tick either shows the remaining seconds and reschedules
 * itself or calls stopTimer, which restores the text and the enabled state. left is positive only
 * while a countdown runs, so it also serves as the running flag.
 */
package com.ixvera.base.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码按钮：startTimer() 后倒计时 60 秒并显示剩余秒数，期间不可点击，结束后恢复原文字
 */
public class VerifyCodeButton extends AppCompatTextView {

    private static final int SECONDS = 60;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence normalText;
    /**
     * Seconds remaining, or 0 when idle.
     */
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: startTimer shows 60s, the first tick a second later shows 59s, and the tick
            // that brings left to 0 restores the original text instead of showing 0s.
            left--;
            if (left <= 0) {
                stopTimer();
            } else {
                setText(left + "s");
                handler.postDelayed(this, 1000);
            }
        }
    };

    public VerifyCodeButton(Context context) {
        super(context);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 开始（或重新开始）倒计时 */
    public void startTimer() {
        // A restart keeps the text saved by the first start, because getText would now return
        // countdown text such as 42s.
        if (left > 0) {
            handler.removeCallbacks(tick);
        } else {
            normalText = getText();
        }
        left = SECONDS;
        setEnabled(false);
        setText(left + "s");
        handler.postDelayed(tick, 1000);
    }

    private void stopTimer() {
        handler.removeCallbacks(tick);
        left = 0;
        setEnabled(true);
        setText(normalText);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops a running countdown so no tick stays queued, and the view is left
        // enabled with its original text.
        if (left > 0) {
            stopTimer();
        }
    }
}
