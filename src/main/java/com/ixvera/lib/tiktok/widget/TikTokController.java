/*
 * Keeps a registry of control components and passes the latest play state to each one, both when
 * the state changes and when a component is added late. Shared components become children of this
 * layout; private ones stay where they are and only receive states.
 */
package com.ixvera.lib.tiktok.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 视频控制器：VideoView 把它放在画面之上，并把播放状态交给它；它再转给各个控制组件（TikTokView）。
 * 私有组件（isPrivate 为 true）留在它自己的布局里（比如列表的条目），只接收状态，不加进控制器；
 * VideoView 释放时丢掉私有组件，因为它们属于上一个页面。
 */
public class TikTokController extends FrameLayout {

    /** 组件 → 是否私有 */
    private final Map<TikTokView, Boolean> components = new LinkedHashMap<>();
    /**
     * Last state received; it starts at 0, which equals VideoView.STATE_IDLE, so new components
     * begin with the idle look.
     */
    private int playState;

    public TikTokController(Context context) {
        super(context);
    }

    public void addControlComponent(TikTokView view, boolean isPrivate) {
        // Adding the same view again only updates its private flag; insertion order sets the order
        // of notifications.
        components.put(view, isPrivate);
        if (!isPrivate) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        view.onPlayStateChanged(playState);
    }

    public void setPlayState(int playState) {
        this.playState = playState;
        for (TikTokView view : components.keySet()) {
            view.onPlayStateChanged(playState);
        }
    }

    public void removePrivateComponents() {
        // Removing through the values view drops the whole map entries; shared components stay
        // registered and stay as children.
        components.values().removeIf(isPrivate -> isPrivate);
    }
}
