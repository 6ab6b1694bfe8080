/*
 * Popup with a single report action and a cancel option. Tapping the report text forwards the
 * click to an optional OnPopupOnClick listener and then closes the popup; tapping the backdrop
 * view or cancel only closes it. setText relabels the action and returns this for chaining. It
 * works right after construction because tvReport is assigned in initView(View) during the super
 * constructor.
 */
package com.ixvera.mysteriousbird.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvera.mysteriousbird.base.R;

public class ReportPopup extends BasePopupWindow {
    private TextView tvReport;
    private OnPopupOnClick onPopupOnClick;

    public void setOnPopupOnClick(OnPopupOnClick onPopupOnClick) {
        this.onPopupOnClick = onPopupOnClick;
    }

    public ReportPopup(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        tvReport = view.findViewById(R.id.tv_report);
        TextView cancelText = view.findViewById(R.id.tv_cancel);
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopupOnClick != null) {
                    // Passes the tapped report view itself, with its id as the type, unlike the
                    // other popups, which pass the root view.
                    onPopupOnClick.onClick(v, v.getId());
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
     * Returns this, so a caller can relabel the action and then call show on the same expression.
     */
    public ReportPopup setText(String str) {
        tvReport.setText(str);
        return this;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.popu_report;
    }

    public interface OnPopupOnClick {
        void onClick(View view, int type);
    }
}
