/*
 * Lets the user build the image list for one booth. The type extra picks the title and the list
 * extra seeds the selection; images are added through camera or gallery pickers and removed from a
 * four-column grid. The grid adapter always holds a "-1" entry at position 0 as the add tile, so
 * adapter positions run one ahead of indexes into localMedia. Tapping the right title returns
 * localMedia to the caller under "data" with RESULT_OK, while back returns nothing.
 */
package com.ixvera.mysteriousbird.fair.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.PreviewImageActivity;
import com.ixvera.mysteriousbird.base.adapter.BoothImageAdapter;
import com.ixvera.mysteriousbird.base.dialog.UpdateHeadPopup;
import com.ixvera.mysteriousbird.fair.R;
import com.ixvera.mysteriousbird.fair.R2;
import com.ixvera.picture.selectgvimage.GlideEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class BoothActivity extends BaseActivity {
    @BindView(R2.id.llRoot)
    LinearLayout llRoot;
    @BindView(R2.id.right_title)
    TextView rightTitle;
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    private BoothImageAdapter adapter;
    /**
     * 1 or 2 from the caller; here it only sets the title.
     */
    private int type;
    /**
     * Current selection, replaced by each picker result and returned as the screen's result.
     */
    private List<LocalMedia> localMedia = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_booth;
    }

    @Override
    protected void initViewsAndEvents() {

        type = getIntent().getIntExtra("type", 1);

        if (type == 1) {
            initTitle("展台一");

        } else {
            initTitle("展台二");

        }

        // The caller must pass "list", since initList iterates it right away.
        localMedia = getIntent().getParcelableArrayListExtra("list");

        rightTitle.setText("完成");
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setTextColor(Color.parseColor("#333333"));
        rightTitle.setTextSize(16);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recycle.setLayoutManager(gridLayoutManager);

        // Cell width is the screen width less 56dp of spacing (14dp times four), split in four; on
        // a 1080px screen at 3x density, (1080 - 168) / 4 = 228px.
        int bdwidth = (DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(14 * 4)) / 4;
        adapter = new BoothImageAdapter(bdwidth);


        recycle.setAdapter(adapter);
        adapter.setNewInstance(initList(localMedia));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 第一项为添加按钮
                if (position == 0) {
                    addImage();
                } else {

                    // The preview list drops the "-1" entry, so adapter position p maps to preview
                    // index p - 1; tapping position 2 opens the second image.
                    ArrayList<String> paths = initList(localMedia);
                    paths.remove(0);

                    PreviewImageActivity.startPreviewImage(BoothActivity.this, position - 1, paths);

                }
            }
        });

        adapter.setOnDelete(new BoothImageAdapter.OnDelete() {
            @Override
            public void onDelete(String imagePath, int position) {
              // The adapter entry is removed by path, but localMedia by index position - 1, to
              // skip the add entry at adapter position 0.
              adapter.remove(imagePath);
              localMedia.remove(position-1);
              adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Builds the adapter list: the "-1" add marker first, then one path per selection, taken as
     * the first non-empty of real, original, Android Q copy, compressed, cropped and plain path.
     * An empty selection yields just ["-1"].
     */
    private ArrayList<String> initList(List<LocalMedia> list) {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("-1");
        for (int i = 0; i < list.size(); i++) {
            LocalMedia localMedia = list.get(i);
            String path = localMedia.getRealPath();
            if (StringUtils.isEmpty(path)) {
                path = localMedia.getOriginalPath();
            }
            if (StringUtils.isEmpty(path)) {
                path = localMedia.getAndroidQToPath();
            }
            if (StringUtils.isEmpty(path)) {
                path = localMedia.getCompressPath();
            }
            if (StringUtils.isEmpty(path)) {
                path = localMedia.getCutPath();
            }
            if (StringUtils.isEmpty(path)) {
                path = localMedia.getPath();
            }


            strings.add(path);
        }
        return strings;
    }

    /**
     * Shows the photo source popup at the bottom of llRoot. Both choices start a picker with
     * request code 200 and pass localMedia as the current selection.
     */
    private void addImage() {
        // 头像 拍照 相册
        UpdateHeadPopup updateHeadPopup = new UpdateHeadPopup(this);
        if (!updateHeadPopup.isShowing()) {
            updateHeadPopup.show(llRoot, Gravity.BOTTOM);
        }
        updateHeadPopup.setOnPopupOnClick(new UpdateHeadPopup.OnPopupOnClick() {
            @Override
            public void onClick(View view, int id) {
                // 选择照片 popu
                if (id == R.id.tv_taking_pictures) {
                    //有返回值
                    PictureSelector.create(BoothActivity.this)
                            .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .maxSelectNum(50)// 最大图片选择数量
                            .selectionData(localMedia)
                            .isEnableCrop(false)// 是否裁剪
                            .withAspectRatio(1, 1)
                            .circleDimmedLayer(false)//是否圆形
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .rotateEnabled(true) // 裁剪是否可旋转图片
                            .showCropGrid(false)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .isDragFrame(true)// 是否可拖动裁剪框(固定)
                            .forResult(200);

                    // 相册
                } else if (id == R.id.tv_from_the_mobile_phone_photo_album_choice) {
                    //有返回值
                    PictureSelector.create(BoothActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(50)// 最大图片选择数量
                            .selectionMode(PictureConfig.MULTIPLE)
                            .isCamera(true)// 是否显示拍照按钮 true or false
                            .isCompress(false)// 是否压缩
                            .isEnableCrop(false)
                            .withAspectRatio(1, 1)
                            .circleDimmedLayer(false)//是否圆形
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .rotateEnabled(true) // 裁剪是否可旋转图片
                            .showCropGrid(false)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .isDragFrame(true)// 是否可拖动裁剪框(固定)
                            .isGif(false)
                            .selectionData(localMedia)// 是否传入已选图片
                            .minimumCompressSize(100)
                            .isPreviewEggs(true)
                            .forResult(200);
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // localMedia is replaced before the result code is checked and for any request code;
            // the grid is refreshed only on RESULT_OK.
            localMedia = PictureSelector.obtainMultipleResult(data);
            if (resultCode == RESULT_OK) {
                // A fresh list, add entry included, is handed to the adapter.
                adapter.addNewData(initList(localMedia));
            }

        }
    }

    @OnClick({R2.id.rl_back, R2.id.right_title})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.right_title) {
            Intent intent = new Intent();
            // The list goes back under "data", which ApplyJoinActivity reads for request codes 100
            // and 200.
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) localMedia);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
