/*
 * Two-option popup whose options report the popup's root content view and the tapped option's id
 * to an optional listener, then close. Tapping the backdrop view or cancel only closes it.
 * setOneText and setTwoText can relabel the options right after construction, because the views
 * are looked up during the base constructor.
 */
package com.ixvera.mysteriousbird.base.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixvera.mysteriousbird.base.R;

public class UpdateHeadPopup extends BasePopupWindow {
    private TextView tvTakingPictures, tvAlbum;
    private OnPopupOnClick onPopupOnClick;

    public void setOnPopupOnClick(OnPopupOnClick onPopupOnClick) {
        this.onPopupOnClick = onPopupOnClick;
    }

    public UpdateHeadPopup(Activity context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        tvTakingPictures = view.findViewById(R.id.tv_taking_pictures);
        tvAlbum = view.findViewById(R.id.tv_from_the_mobile_phone_photo_album_choice);
        TextView cancelText = view.findViewById(R.id.tv_cancel);
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        tvTakingPictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener tells the options apart by id, e.g. R.id.tv_taking_pictures for the
                // first; without a listener the tap simply closes the popup.
                if (onPopupOnClick != null) {
                    onPopupOnClick.onClick(view, v.getId());
                }
                dismissPopup();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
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
     * Relabels the first option; the id reported for it stays the same.
     */
    public void setOneText(String str) {
        tvTakingPictures.setText(str);
    }

    public void setTwoText(String str) {
        tvAlbum.setText(str);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.popup_updata_head;
    }

    public interface OnPopupOnClick {
        void onClick(View view, int type);
    }
}
