/*
 * Popup offering three text options plus cancel; each option reports its view id to an optional
 * listener and then closes the popup. The views are found in initView(View), which runs inside the
 * BasePopupWindow constructor, so setOneText, setTwoText and setThreeText can be used right after
 * construction. Tapping the backdrop view or cancel only closes the popup.
 */
package com.ixvera.mysteriousbird.base.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixvera.mysteriousbird.base.R;

/**
 * 三个文字的Popup
 */
public class SelectThreePopup extends BasePopupWindow {
    private TextView tvPublic, tvPrivate, tvVisible;
    private OnPopupOnClick onPopupOnClick;

    public void setOnPopupOnClick(OnPopupOnClick onPopupOnClick) {
        this.onPopupOnClick = onPopupOnClick;
    }

    /**
     * Takes an Activity, which matches the cast done in BasePopupWindow.
     */
    public SelectThreePopup(Activity context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        tvPublic = view.findViewById(R.id.tv_public);
        tvPrivate = view.findViewById(R.id.tv_private);
        tvVisible = view.findViewById(R.id.tv_visible);
        View v = view.findViewById(R.id.view);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        TextView cancelText = view.findViewById(R.id.tv_cancel);
        tvPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopupOnClick != null) {
                    // The first argument is the popup's root content view, not the tapped text;
                    // the listener tells options apart by id, e.g. a tap on the first option
                    // passes R.id.tv_public as type.
                    onPopupOnClick.onClick(view, v.getId());
                }
                dismissPopup();
            }
        });
        tvPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopupOnClick != null) {
                    onPopupOnClick.onClick(view, v.getId());
                }
                dismissPopup();
            }
        });
        tvVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopupOnClick != null) {
                    onPopupOnClick.onClick(view, v.getId());
                }
                dismissPopup();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
    }

    /**
     * Changing a label does not change the id reported to the listener, so callers should match on
     * ids, not on text.
     */
    public void setOneText(String str) {
        tvPublic.setText(str);
    }

    public void setTwoText(String str) {
        tvPrivate.setText(str);
    }

    public void setThreeText(String str) {
        tvVisible.setText(str);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.popup_select_three;
    }

    public interface OnPopupOnClick {
        void onClick(View view, int type);
    }
}
