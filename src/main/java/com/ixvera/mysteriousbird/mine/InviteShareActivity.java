/*
 * Shows the invite code passed in the launching intent and lets the user either save a snapshot of
 * the whole root layout as an image or open a share dialog. Back, save and share clicks all arrive
 * through the @OnClick handler that ButterKnife binds in onCreate. The share dialog's three
 * options only show a toast naming the chosen target.
 */
package com.ixvera.mysteriousbird.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.popu.ShareDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class InviteShareActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    private String invite_code;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invite_share;
    }

    @Override
    protected void initViewsAndEvents() {
        // Reads the "invite_code" extra; if the launcher omitted it, the value is null and the
        // code text shows empty.
        invite_code = getIntent().getStringExtra("invite_code");
        tvCode.setText(invite_code);
    }
    @Override
    protected void getIntentData(Intent intent) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_save,R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Snapshots rl_root rather than only the code area, so the saved image includes
                // everything in the root layout.
                fileViewSnapshot(rl_root);
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    /**
     * 分享
     * */
    private void share() {
        // Each share option only toasts its own label; nothing is sent anywhere.
        ShareDialog dialog = new ShareDialog(this, new ShareDialog.OnShareClickListener() {
            @Override
            public void onWeChatShareClick() {
                toast("微信");
            }

            @Override
            public void onCircleShareClick() {
                toast("朋友圈");
            }

            @Override
            public void onLinkShareClick() {
                toast("复制链接");
            }
        });
        dialog.show();
    }

    /**
     * 保存图片到本地
     * */
    private File fileViewSnapshot(View view) {
        // The drawing cache is on only long enough to copy it into a new bitmap, so turning it off
        // afterwards does not affect the copy.
        view.setDrawingCacheEnabled(true);//启用绘图缓存
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);                             // 禁用绘图缓存
        // The current time in milliseconds makes each save a new file instead of overwriting an
        // earlier one.
        File file = new File("/storage/emulated/0/DCIM/Material"+System.currentTimeMillis()+".png");
        try {
            // The stream is flushed and closed only on the success path, inside the try block.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            Uri uri = Uri.fromFile(file.getAbsoluteFile());
            // The media scanner broadcast makes the new file show up in gallery apps without
            // waiting for a rescan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            sendBroadcast(intent);

            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
