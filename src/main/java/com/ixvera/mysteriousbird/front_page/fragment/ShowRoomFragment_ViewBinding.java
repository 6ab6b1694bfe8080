/*
 * Assigns the fragment's recycle and refresh fields from the inflated layout by id, and throws if
 * either id is missing. unbind nulls both fields and throws if it is called a second time.
 */
package com.ixvera.mysteriousbird.front_page.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.front_page.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShowRoomFragment_ViewBinding implements Unbinder {
    private ShowRoomFragment target;

    public ShowRoomFragment_ViewBinding(ShowRoomFragment target, View source) {
        this.target = target;

        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShowRoomFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
        target.refresh = null;
    }
}
