/*
 * Shows a dimmed, centred consent popup over an activity, with links to two agreement documents
 * and cancel and accept buttons. The constructor inflates the layout, binds views and clicks
 * through ButterKnife, then sets window behaviour. show lowers the host window's alpha and
 * dismissPopup restores it. Tapping a link posts a category id to the agreement endpoint and opens
 * WebViewActivity with the returned TreatyBean. Cancel closes the popup and finishes the host;
 * accept only calls the registered OnDiscountListener, which must dismiss the popup itself.
 */
package com.ixvera.mysteriousbird;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.mysteriousbird.base.WebViewActivity;
import com.ixvera.mysteriousbird.base.bean.TreatyBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

public class PopDeal extends PopupWindow {
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.cancel_discount)
    TextView cancelDiscount;
    @BindView(R.id.consent_discount)
    TextView consentDiscount;
    /**
     * An Activity rather than a plain Context, because the popup changes its window attributes,
     * finishes it and starts activities from it.
     */
    private final Activity context;
    private OnDiscountListener onDiscountListener;

    public void setOnDiscountListener(OnDiscountListener onDiscountListener) {
        this.onDiscountListener = onDiscountListener;
    }

    public PopDeal(Activity context) {
        super(context);

        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        setContentView(contentView);
        // Fills the @BindView fields from contentView and routes the four clicks to onViewClicked,
        // so those fields are null before this line.
        ButterKnife.bind(this, contentView);
        initView();
    }


    // 设置弹窗背景、焦点和输入法模式
    private void initView() {
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Being focusable lets the popup receive the back key, while touches outside it do not
        // close it.
        setFocusable(true);
        setOutsideTouchable(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 返回键等关闭弹窗时同样恢复宿主窗口的透明度
        setOnDismissListener(this::dismissPopup);
    }

    /**
     * Restores the alpha that show() lowered and closes the popup. It is also the dismiss listener,
     * so a popup closed any other way (the back key) restores the alpha too.
     */
    protected void dismissPopup() {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        context.getWindow().setAttributes(params);
        dismiss();
    }


    /**
     * 展示弹窗
     */
    public void show(View parent, int gravity) {
        // A null parent returns before the window is dimmed, so there is nothing to restore.
        if (parent == null)
            return;
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // Dims the host window to 60% opacity while the popup is up; dismissPopup sets it back to
        // 1.
        params.alpha = 0.6f;
        context.getWindow().setAttributes(params);
        showAtLocation(parent, gravity, 0, 0);
    }

    @OnClick({R.id.tv_user, R.id.tv_privacy, R.id.cancel_discount, R.id.consent_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user:
                // tv_user requests category 15 and tv_privacy requests category 16; both lead to
                // the same request and screen.
                getConfig(15);
                break;
            case R.id.tv_privacy:
                getConfig(16);
                break;
            case R.id.cancel_discount:
                dismissPopup();
                context.finish();
                break;
            case R.id.consent_discount:
                // With no listener set, accept does nothing and the popup stays open.
                if (onDiscountListener!=null){
                    onDiscountListener.onDiscount();
                }
                break;
        }
    }

    public void getConfig(int category_id) {
        ProRequest.get(context)
                .setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_AGREEMENT_REGISTER))
                .addParam("category_id", category_id)
                .build()
                .postAsync(new ICallback<MyBaseResponse<TreatyBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<TreatyBean> result) {
                        // The document screen opens only when the response and its data are
                        // present. The TreatyBean travels as a Serializable extra under the key
                        // "data".
                        if (result != null && result.data != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", result.data);
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }

                    // A failed request is ignored, leaving the popup unchanged.
                    @Override
                    public void onFail(int errCode, String msg) {

                    }
                });
    }

    public interface OnDiscountListener {
        void onDiscount();
    }

    public int getLayoutRes() {
        return R.layout.pop_deal;
    }
}
