/*
 * Builds one screen that either sends general feedback or reports one post, depending on the int
 * extra "type" (1 means report). On start it fetches the matching category list and turns each
 * entry into a radio button whose tag holds the category id; checking a button stores that id in
 * typeId. The add button opens a gallery, and each chosen file is uploaded right away: its
 * returned file id goes into imgIds and a thumbnail is inserted before the add button. Submit
 * checks the text and the category, then posts the content, category and comma-joined image ids,
 * plus the post id when reporting.
 */
package com.ixvera.mysteriousbird.settings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixvera.base.utils.DensityUtil;
import com.ixvera.mysteriousbird.R;
import com.ixvera.mysteriousbird.SettingsRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.bean.FileBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.settings.bean.TypeBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.picture.selectgvimage.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈（/settings/feedback）：选类型、写内容、最多 3 张图片；
 * 带 extras type=1、id=动态 id 时为举报该动态（从资讯详情和视频页打开）
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Upper bound on uploaded images; both the gallery's selection limit and the add button's
     * visibility are computed from it together with imgIds.size().
     */
    private static final int MAX_IMAGES = 3;

    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_images)
    LinearLayout llImages;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * 举报的动态 id
     */
    private String id;
    /**
     * 1：举报，其他：意见反馈
     */
    private int type;
    /**
     * Server id of the checked category, copied from the radio button's tag; it stays null until
     * the user checks a button, and submit() refuses to send while it is null.
     */
    private String typeId;
    /**
     * 已上传图片的文件 id
     */
    private List<String> imgIds = new ArrayList<>();

    @Override
    protected void getIntentData(Intent intent) {
        // A missing "type" extra gives 0, which every branch below treats as plain feedback; id is
        // only sent when type is 1.
        id = intent.getStringExtra("id");
        type = intent.getIntExtra("type", 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViewsAndEvents() {
        // Report mode changes only the title and the input hint; feedback mode also turns the
        // right-hand title into a link to the record list.
        if (type == 1) {
            initTitle("举报");
            etContent.setHint("请描述举报原因");
        } else {
            initTitle("意见反馈");
            initRightTextTitle("反馈记录");
            TextView tvRecord = findViewById(R.id.right_title);
            tvRecord.setTextColor(getResources().getColor(R.color.color_333333));
            tvRecord.setOnClickListener(v -> routeActivity("/settings/feedback_record"));
        }
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the generated id of the tapped button, and its tag is the TypeBean
                // id set in loadTypes.
                typeId = (String) group.findViewById(checkedId).getTag();
            }
        });
        // Buttons are added asynchronously, so nothing is checked at first and typeId stays null
        // until the user taps a button.
        loadTypes();
    }

    /**
     * 反馈类型或举报类型，每个类型一个单选按钮
     */
    private void loadTypes() {
        // Reports and feedback use different category lists; the same radio group shows whichever
        // list matches type.
        String url = type == 1 ? SettingsRequestApi.URL_REPORT_TYPE : SettingsRequestApi.URL_FEEDBACK_TYPE;
        ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(url))
                .build().postAsync(new ICallback<MyBaseResponse<List<TypeBean>>>() {
            @Override
            public void onSuccess(MyBaseResponse<List<TypeBean>> result) {
                // A failed or null response only shows the server message and leaves the group
                // empty, so submit can never pass the category check.
                if (!result.isSucc() || result.data == null) {
                    toast(result.msg);
                    return;
                }
                for (TypeBean bean : result.data) {
                    RadioButton button = new RadioButton(FeedBackActivity.this);
                    // Each button needs a unique id because RadioGroup keeps its single selection
                    // by id, and onCheckedChanged looks the button up by that id.
                    button.setId(View.generateViewId());
                    button.setText(bean.name);
                    button.setTag(bean.id);
                    rgType.addView(button);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    @OnClick({R.id.iv_add, R.id.btn_submit})
    public void onViewClicked(View view) {
        // The selection limit shrinks with each finished upload; for example, after 1 successful
        // upload the user can pick up to 2 more.
        if (view.getId() == R.id.iv_add) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(MAX_IMAGES - imgIds.size())
                    .isCamera(true)
                    .isCompress(true)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (view.getId() == R.id.btn_submit) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed result from this screen's gallery request with data is handled; a
        // cancelled pick uploads nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK && data != null) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // Prefers the compressed file, falls back to the real path, and uses the raw path
                // only if that is empty too.
                String path = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
                if (TextUtils.isEmpty(path)) {
                    path = media.getPath();
                }
                // Sends one upload request per picked file; they run independently, so thumbnails
                // appear in the order the uploads finish.
                upload(path);
            }
        }
    }

    /**
     * 选中即上传，成功后显示缩略图，满 3 张隐藏添加按钮
     */
    private void upload(final String path) {
        // "file" is the multipart field name the upload endpoint receives.
        ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(SettingsRequestApi.URL_UPLOAD_IMG))
                .upLoadImage("file", path)
                .build().uploadFiles(new ICallback<MyBaseResponse<List<FileBean>>>() {
            @Override
            public void onSuccess(MyBaseResponse<List<FileBean>> result) {
                if (!result.isSucc() || result.data == null || result.data.isEmpty()) {
                    toast(result.msg);
                    return;
                }
                // Only the first returned file entry is used; its id is what submit later sends in
                // imgs.
                imgIds.add(result.data.get(0).getId());
                ImageView image = new ImageView(FeedBackActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int size = DensityUtil.dp2px(80);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = DensityUtil.dp2px(8);
                // Inserting at the add button's current index keeps the thumbnails in front of it;
                // for example, with two thumbnails the button sits at index 2, the third thumbnail
                // goes there, and the button moves to 3.
                llImages.addView(image, llImages.indexOfChild(ivAdd), params);
                // The thumbnail is loaded from the local path, not from the uploaded copy.
                Glide.with(FeedBackActivity.this).load(path).into(image);
                // The third successful upload makes size 3, which is >= MAX_IMAGES, so the add
                // button becomes GONE.
                ivAdd.setVisibility(imgIds.size() >= MAX_IMAGES ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void submit() {
        // Trimming makes whitespace-only text count as empty.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast(type == 1 ? "请描述举报原因" : "请输入反馈内容");
            return;
        }
        // Runs after the content check, so when both are missing only the content message appears.
        if (typeId == null) {
            toast(type == 1 ? "请选择举报类型" : "请选择反馈类型");
            return;
        }
        String url = type == 1 ? SettingsRequestApi.URL_REPOTR_TO : SettingsRequestApi.URL_FEEDBACK_TO;
        // imgs is the ids joined with commas, for example ["a","b"] becomes "a,b"; with no images
        // it is an empty string.
        ProRequest.RequestBuilder request = ProRequest.get(this).setUrl(SettingsRequestApi.getUrl(url))
                .addParam("type_id", typeId)
                .addParam("content", content)
                .addParam("imgs", TextUtils.join(",", imgIds));
        // A report also carries the post id as circle_id; feedback leaves it out.
        if (type == 1) {
            request.addParam("circle_id", id);
        }
        request.build().postAsync(new ICallback<MyBaseResponse<Object>>() {
            @Override
            public void onSuccess(MyBaseResponse<Object> result) {
                toast(result.msg);
                // The server message is shown either way, but the screen closes only on success so
                // the user can retry.
                if (result.isSucc()) {
                    finish();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}
