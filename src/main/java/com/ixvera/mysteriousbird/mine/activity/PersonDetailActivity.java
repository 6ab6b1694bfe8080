/*
 * Shows and edits the signed-in user's profile. On start it fetches the profile for the account's
 * user id and fills the avatar, nickname, invite code, signature, birthday and sex views. Birthday
 * and sex change through pickers. The avatar changes through a popup that opens the camera or the
 * gallery; the picture returns under request code 200, and its file path is kept in imageHead.
 * Submitting first uploads that file when one was picked, then passes the resulting URL, or an
 * empty string, to changeInfo, which posts only the non-blank fields and closes the screen when
 * the server reports success.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.DensityUtil;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.bean.FileBean;
import com.ixvera.mysteriousbird.base.bean.UserInfo;
import com.ixvera.mysteriousbird.base.bean.UserModel;
import com.ixvera.mysteriousbird.base.dialog.UpdateHeadPopup;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.presenter.PersonInfoPresenter;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.picture.selectgvimage.GlideEngine;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:编辑用户个人信息
 */
public class PersonDetailActivity extends BaseActivity {


    @BindView(R2.id.img_back)
    ImageView ivBack;
    @BindView(R2.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R2.id.edt_id_name)
    TextView edtIdName;
    @BindView(R2.id.edt_nick_name)
    EditText edtNickName;
    @BindView(R2.id.tv_sex)
    TextView tvSex;
    @BindView(R2.id.tv_city)
    TextView tvBirthday;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.ll_root)
    LinearLayout llRoot;
    @BindView(R2.id.et_introduce)
    EditText etIntroduce;
    /**
     * Local path of the avatar picked in onActivityResult. It is null until a picture comes back,
     * and whether it is set decides if submit uploads a file first.
     */
    private String imageHead;
    /**
     * Birthday picker built once in initTime and reused for every birthday tap.
     */
    private TimePickerView mPvTime;
    private PersonInfoPresenter infoPresenter;
    private boolean isDivination = false;
    /**
     * Result list from the picture library; only its first entry is ever read.
     */
    private List<LocalMedia> mSelectImg = new ArrayList<>();
    private String province;

    private String city;

    private String district;

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // Builds the birthday picker here, ahead of any click. onViewClicked still checks it for
        // null before showing it.
        initTime();
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // Defaults to false when the bundle lacks the key.
        isDivination = bundle.getBoolean("isDivination", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_detail;
    }


    @Override
    protected void initViewsAndEvents() {
        initTitle("我的资料");
        loadData();

    }

    /**
     * Fetches the profile for the account's user id, binding the request to whichever activity is
     * on top. On success every view is filled from the returned model. A null model or a failure
     * leaves the views as they are, so a later submit sends only what the user typed.
     */
    private void loadData() {
        ProRequest.get(ActivityUtils.getTopActivity()).setUrl(MineRequestApi.getUrl("/api/v1/5c78c4772da97"))
                .addParam("user_id", AccountManger.getInstance(this).getUserId()).build().postAsync(new ICallback<MyBaseResponse<UserModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<UserModel> result) {
                UserModel userInfos = result.data;
                if (userInfos != null) {
                    ImageLoader.loadNetImage(PersonDetailActivity.this, userInfos.head_img, R.mipmap.icon_deft_banner, ivHeader);
                    edtNickName.setText(userInfos.user_name);
                    // Concatenating with the empty string turns the invite code into text whatever
                    // its type, so setText always receives a string.
                    edtIdName.setText("" + userInfos.invite_code);
                    etIntroduce.setText(userInfos.autograph);
                    // The date picker writes into tvBirthday, and changeInfo sends it as "birthday".
                    tvBirthday.setText(userInfos.birthday);
                    // Any sex value other than 1 shows 女. changeInfo maps the label back, 男 to 1
                    // and anything else to 2, so a round trip keeps 1 as 1 and turns every other
                    // value into 2.
                    tvSex.setText((userInfos.sex == 1) ? "男" : "女");

                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Single handler for the five clickable views; the branch is chosen by the id of the clicked
     * view.
     */
    @OnClick({R2.id.rl_back, R2.id.llyt_header, R2.id.llyt_birthday, R2.id.tv_submit, R2.id.llyt_sex})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.llyt_header) { //修改头像
            hideKeyboard();
            showImgSelect();
        } else if (view.getId() == R.id.llyt_birthday) { //修改生日

            // Skips showing when the picker was not built or is already open, so repeated taps do
            // not stack it.
            if (mPvTime != null && !mPvTime.isShowing()) {
                mPvTime.show();
            }
            hideKeyboard();
        } else if (view.getId() == R.id.tv_submit) { //提交资料
            // With a picked avatar, the upload runs first and changeInfo is reached from its
            // callback. Without one, only the text fields are posted. Both paths open the progress
            // dialog, which changeInfo's failure handler dismisses.
            if (!TextUtils.isEmpty(imageHead)) {
                List<String> lists = new ArrayList<String>();
                lists.add(imageHead);
                com.ixvera.mysteriousbird.base.popu.ProgressUtils.showDialog(this, "提交中...");

                imageUplad(lists);


            } else {
                com.ixvera.mysteriousbird.base.popu.ProgressUtils.showDialog(this, "提交中...");
                changeInfo("");
            }
        } else if (view.getId() == R.id.llyt_sex) {
            showPickerView();
        }
    }

    private void hideKeyboard() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The nickname field's token identifies this window. That is enough to close the keyboard
        // whichever field had focus.
        imm.hideSoftInputFromWindow(edtNickName.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored, leaving imageHead and the shown avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 200 is the request code that both the camera call and the gallery call pass to
                // forResult.
                case 200:
                    // 图片选择结果回调
                    mSelectImg = PictureSelector.obtainMultipleResult(data);

                    if (mSelectImg.size() > 0) {
                        String resultpath;
                        // Picks the file that reflects all processing: a crop without compression
                        // uses the crop path, any compressed result uses the compressed path, and
                        // an untouched image uses its original path. The gallery call here turns
                        // compression off, so a cropped gallery pick takes the first branch.
                        if (mSelectImg.get(0).isCut() && !mSelectImg.get(0).isCompressed()) {
                            // 裁剪过
                            resultpath = mSelectImg.get(0).getCutPath();
                        } else if (mSelectImg.get(0).isCompressed() || (mSelectImg.get(0).isCut() && mSelectImg.get(0).isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            resultpath = mSelectImg.get(0).getCompressPath();
                        } else {

                            // 原图地址
                            resultpath = mSelectImg.get(0).getPath();
                        }
                        imageHead = resultpath;

                        // Shows the local file at once; nothing is sent until submit.
                        ImageLoader.displayCircle(mActivity, ivHeader, resultpath);
                    }


                    break;
            }
        }

    }

    @Override
    protected boolean setStatusBarTrans() {
        return true;
    }

    @Override
    protected void setStatusBarView() {
        super.setStatusBarView();

    }

    /**
     * The picker offers dates from 1950 up to the moment it is built and opens on that latest
     * date. Only the year, month and day wheels are shown.
     */
    private void initTime() {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.YEAR, 1950);
        startCalendar.set(Calendar.MONTH, 1);
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        Calendar endCalendar = Calendar.getInstance();
        mPvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // Formats as year-month-day. For example, the 3rd of May 1990 becomes 1990-05-03.
                tvBirthday.setText(format.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 年月日时分秒的显示与否
                .setRangDate(startCalendar, endCalendar)
                .setDate(endCalendar)
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#B4B4B4"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setTextColorCenter(Color.parseColor("#E92A0C")) //设置选中项文字颜色
                .setContentTextSize(16)
                .setTextColorOut(getResources().getColor(R.color.color_999999))
                .setLabel("年", "月", "日", "", "", "")
                .setTitleText("选择生日")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the picker's own buttons, so these handlers
                        // decide what confirm and cancel do.
                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheels' current date, and
                                // that is what writes tvBirthday. Dismissing alone would drop the
                                // choice.
                                mPvTime.returnData();
                                mPvTime.dismiss();
                            }
                        });
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel dismisses without calling returnData, so tvBirthday keeps
                                // its old text.
                                mPvTime.dismiss();
                            }
                        });
                    }
                })
                .build();


    }

    /**
     * 选择性别
     */
    private void showPickerView() {// 弹出选择器
        // Option index 0 is 男 and index 1 is 女, the same labels that changeInfo compares against.
        final ArrayList<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        // A new picker is built on every tap.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvSex.setText(list.get(options1));
            }
        })
                .setTitleText("选择性别")
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#B4B4B4"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setTextColorCenter(Color.parseColor("#E92A0C")) //设置选中项文字颜色
                .setContentTextSize(16)
                .build();
        pvOptions.setPicker(list);


        // Lifts the dialog by the navigation bar height so the wheels are not hidden behind that
        // bar.
        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) pvOptions.getDialogContainerLayout().getLayoutParams();
        mLayoutParams.bottomMargin = DensityUtil.getNavigationBarHeight(this);
        pvOptions.getDialogContainerLayout().setLayoutParams(mLayoutParams);

        if (!pvOptions.isShowing()) {
            pvOptions.show();
        }

    }

    /**
     * 弹框显示选择方式
     */
    private void showImgSelect() {
        // A fresh popup is made on each tap. Its click listener is attached right after show,
        // before any user tap can reach it.
        UpdateHeadPopup popup = new UpdateHeadPopup(this);
        if (!popup.isShowing()) {
            popup.show(llRoot, Gravity.BOTTOM);
        }
        popup.setOnPopupOnClick(new UpdateHeadPopup.OnPopupOnClick() {
            @Override
            public void onClick(View view, int viewId) {
                if (viewId == R.id.tv_taking_pictures) {
                    // 拍照
                    if (PermissionChecker.checkSelfPermission(PersonDetailActivity.this,
                            Manifest.permission.CAMERA)) {
                        // The camera shot is cropped to a square and comes back through
                        // onActivityResult under code 200.
                        PictureSelector.create(PersonDetailActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isEnableCrop(true)// 是否裁剪 true or false
                                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false true or false
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                                .rotateEnabled(true)// 裁剪是否可旋转图片 true or false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false true or false
                                .isDragFrame(true)
                                .forResult(200);
                    } else {
                        PermissionChecker.requestPermissions(PersonDetailActivity.this,
                                new String[]{Manifest.permission.CAMERA}, 4);
                    }
                } else if (viewId == R.id.tv_from_the_mobile_phone_photo_album_choice) {
                    //相册选择


                    PictureSelector.create(PersonDetailActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(1)
                            .selectionMode(PictureConfig.SINGLE)
                            .isCamera(true)
                            .isCompress(false)//是否压缩
                            .isEnableCrop(true)// 是否裁剪 true or false
                            .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false true or false
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                            .rotateEnabled(true)// 裁剪是否可旋转图片 true or false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false true or false
                            .isDragFrame(true)
                            .isGif(false)// 是否显示gif图片
                            .minimumCompressSize(100)
                            .isPreviewEggs(true)
                            .isEnableCrop(true)// 是否裁剪
                            .forResult(200);

                }
            }
        });
    }

    /**
     * Uploads the files under the form key file and then always calls changeInfo. It passes the
     * full URL built from the first returned file's path when the response carries data, and an
     * empty string otherwise.
     */
    public void imageUplad(List<String> image) {
        Map<String, List<String>> maps = new HashMap<>();
        maps.put("file", image);
        ProRequest.get(this).setUrl(MineRequestApi.getUrl("/api/v1/5d5fa8984f0c2")).upLoadImages(maps)
                .build().uploadFiles(new ICallback<MyBaseResponse<List<FileBean>>>() {
            @Override
            public void onSuccess(MyBaseResponse<List<FileBean>> mBaseResponse) {
                // Null data is a rejected upload and, as in onFail, saves the rest without the avatar.
                if (mBaseResponse.data != null) {
                    //获取上传图片地址 上传服务

                    String path = mBaseResponse.data.get(0).getPath();
                    mBaseResponse.data.get(0).getId();
                    // Turns the server's relative path into the full URL that is sent as head_img.
                    String fileurl = MineRequestApi.getFileUrl(PersonDetailActivity.this, path);
                    Log.e("tag", "onSuccess: "+fileurl );
                    changeInfo(fileurl);


                } else {
                    changeInfo("");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed upload still saves the other fields.
                changeInfo("");
            }
        });


    }


    /**
     * Builds the update from the views, adding each key only when its text is non-blank after
     * trimming; the untrimmed nickname and signature are what get sent. An empty head leaves
     * head_img out of the request.
     */
    public void changeInfo(String head) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (!StringUtils.isEmpty(head))
            params.put("head_img", head);
        if (!StringUtils.isEmpty(edtNickName.getText().toString().trim()))
            params.put("user_nickname", edtNickName.getText().toString());
        if (!StringUtils.isEmpty(tvSex.getText().toString().trim())) {


            // Only the exact label 男 maps to 1; any other non-blank text maps to 2.
            if (tvSex.getText().toString().equals("男")) {
                params.put("sex", 1);
            } else {
                params.put("sex", 2);
            }
        }
        if (!StringUtils.isEmpty(tvBirthday.getText().toString().trim()))
            params.put("birthday", tvBirthday.getText().toString());

        if (!StringUtils.isEmpty(etIntroduce.getText().toString().trim()))
            params.put("autograph", etIntroduce.getText().toString());

        ProRequest.get(this).setUrl(MineRequestApi.getUrl("/api/v1/5cb54af125f1c")).addParams(params)
                .build().uploadFiles(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse data) {

                // A reply the server marks as unsuccessful goes through onFail, so its message is
                // shown and the progress dialog closed.
                if (data.isSucc()) {
                    PersonDetailActivity.this.toast("修改成功");
                    finish();
                } else {
                    onFail(data.code, data.msg);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
                com.ixvera.mysteriousbird.base.popu.ProgressUtils.dissDialog();
            }
        });
    }

    private void setUserInfo(UserInfo ninfo) {
    }


}
