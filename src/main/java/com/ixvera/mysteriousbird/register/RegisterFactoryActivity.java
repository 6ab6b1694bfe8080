/*
 * Collects the company profile a user must complete for certification, either for a new role
 * picked by the launch type or by editing the record already on the server. For types 1 to 4 the
 * type sets the labels, the row visibility and auth_code, and types 3 and 4 also fetch a product
 * category list; any other type loads the saved record into the form through loadData and setData.
 * The region picker reads a province, city and district tree that is cached or fetched, and its
 * choice fills areaCode and region_code. Submitting checks the fields into the shared map. A newly
 * picked local business licence image is uploaded first and the handler then posts the map;
 * otherwise it is posted at once. After a successful post the approval status is queried and the
 * user is routed to the details or review screen.
 */
package com.ixvera.mysteriousbird.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.baseapp.AppManager;
import com.ixvera.base.utils.DensityUtil;
import com.ixvera.base.utils.OnClickEventUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.LoginRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.ConstantConfig;
import com.ixvera.mysteriousbird.base.bean.AddressModel;
import com.ixvera.mysteriousbird.base.bean.CertificationDetailsModel;
import com.ixvera.mysteriousbird.base.bean.FileBean;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.base.popu.ProgressUtils;
import com.ixvera.mysteriousbird.base.utils.CommonConfig;
import com.ixvera.mysteriousbird.login.R;
import com.ixvera.mysteriousbird.login.R2;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.network.noHttp.core.NetSetting;
import com.ixvera.picture.selectgvimage.GlideEngine;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * des:完善资料
 */


public class RegisterFactoryActivity extends BaseActivity {


    @BindView(R2.id.et_name_person_charge)
    EditText etNamePersonCharge;
    @BindView(R2.id.et_id_number)
    EditText etIdNumber;
    @BindView(R2.id.iv_front)
    ImageView ivFront;
    @BindView(R2.id.iv_negative)
    ImageView ivNegative;
    @BindView(R2.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R2.id.et_plant_name)
    EditText etPlantName;
    @BindView(R2.id.et_factory_profile)
    EditText etFactoryProfile;
    @BindView(R2.id.tv_product_category)
    TextView tvProductCategory;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.et_address)
    EditText etAddress;
    @BindView(R2.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.nsv)
    NestedScrollView nsv;
    @BindView(R2.id.tv_plant_name)
    TextView tvPlantName;
    @BindView(R2.id.tv_information)
    TextView tvInformation;
    @BindView(R2.id.tv_factory_profile)
    TextView tvFactoryProfile;

    /**
     * These three rows are hidden in every branch of initViewsAndEvents and setData, so ID number
     * and ID photo input never shows on this page.
     */
    @BindView(R2.id.ll_card_information)
    LinearLayout llCardInformation;
    @BindView(R2.id.ll_product_category)
    LinearLayout llProductCategory;
    @BindView(R2.id.ll_id_number)
    LinearLayout llIdNumber;

    /**
     * models and classification are parallel lists: picker index i shows classification.get(i) and
     * maps to models.get(i).getId(). Both stay null until loadClassification succeeds, and
     * onViewClicked uses that null to trigger a reload.
     */
    private List<ClassificationModel> models;
    private List<String> classification;

    /**
     * productCategoryCode, areaCode (district) and region_code (city) come from the pickers or
     * from setData. submit rejects a null areaCode, and a null productCategoryCode for the
     * material and equipment roles.
     */
    private String productCategoryCode, areaCode, region_code;
    /**
     * Each holds either a remote URL set by setData or a local file path set by onActivityResult.
     * submit uploads businessLicense only when it does not start with "http".
     */
    private String front, negative, businessLicense;
    /**
     * Set by the type switch or taken from the server in setData. It drives the product category
     * rule in submit and is saved into the stored user info after a post.
     */
    private String auth_code;//厂家审核类型
    /**
     * A new map is built on each submit() call; the upload callback adds the licence URL to that
     * same instance before the handler posts it.
     */
    private Map<String, Object> map;

    /**
     * The handler posts only when all three are true. submit sets isFront and isNegative itself
     * before the licence upload, so the licence upload callback alone completes the set.
     */
    boolean isFront = false, isNegative = false, isBusinessLicense = false;
    /**
     * Values 1 to 4 choose a role. Any other value, including the default -1 when the extra is
     * missing, loads saved data. Only -1 also makes back log the user out and sends is_edit=1.
     */
    private int type;//-1 时加载并修改已有认证资料
    /**
     * A no-arg Handler binds to the looper of the thread that builds the activity, so submit(map)
     * runs there. The message content is ignored; only the flags decide.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFront && isNegative && isBusinessLicense) {
                submit(map);
            }
        }
    };

    //启动页面
    public static void startRegisterFactoryActivity(Context context, int type) {
        // The type extra is read back in initViewsAndEvents with -1 as its default.
        Intent intent = new Intent(context, RegisterFactoryActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register_factory;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("完善资料");
        type = getIntent().getIntExtra("type", -1);
        // Cases 3 and 4 differ from 1 and 2 by showing the category row and fetching categories
        // under pid 4 or 5. Those are the same pids onViewClicked uses when it reloads.
        switch (type) {
            case 1:
                tvPlantName.setText("鞋厂名称");
                tvInformation.setText("鞋厂信息");
                llIdNumber.setVisibility(View.GONE);
                llCardInformation.setVisibility(View.GONE);
                tvFactoryProfile.setText("鞋厂简介");
                llProductCategory.setVisibility(View.GONE);
                auth_code = "shoe_factory";
                break;
            case 2:
                tvPlantName.setText("批发商名称");
                tvInformation.setText("批发商信息");
                tvFactoryProfile.setText("批发商简介");
                llIdNumber.setVisibility(View.GONE);
                llCardInformation.setVisibility(View.GONE);
                llProductCategory.setVisibility(View.GONE);
                auth_code = "wholesaler";
                break;
            case 3:
                tvPlantName.setText("原料厂名称");
                tvInformation.setText("原料厂信息");
                tvFactoryProfile.setText("原料厂简介");
                llIdNumber.setVisibility(View.GONE);
                llCardInformation.setVisibility(View.GONE);
                llProductCategory.setVisibility(View.VISIBLE);
                loadClassification(4);
                auth_code = "material";
                break;
            case 4:
                tvPlantName.setText("设备厂名称");
                tvInformation.setText("设备厂信息");
                tvFactoryProfile.setText("设备厂简介");
                llIdNumber.setVisibility(View.GONE);
                llCardInformation.setVisibility(View.GONE);
                llProductCategory.setVisibility(View.VISIBLE);
                loadClassification(5);
                auth_code = "equipment";
                break;
            // auth_code stays null here until loadData's response reaches setData.
            default:
                loadData();
                break;
        }

        // initAddrest appends to the picker lists, so it runs once per activity, either from the
        // cached tree or from the fetched one.
        if (ConstantConfig.addressModel != null) {
            initAddrest(ConstantConfig.addressModel);
        } else {
            getAddress();
        }

        //键盘弹出监听
        View root = getWindow().getDecorView();
        // Runs on every layout pass of the window. Keyboard presence is inferred from the gap
        // between the root height and the visible frame bottom; for example, 2340 minus 1500 gives
        // 840 px, which is over 200, so the submit button gets a 300dp bottom margin and the form
        // can scroll above the keyboard.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvSubmit.getLayoutParams();
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int screenHeight = root.getRootView().getHeight();
                int heightDifference = screenHeight - rect.bottom;
                // 边距已是要设的值时不再设置：setLayoutParams 会再次布局并回到这里，页面会不停地重新布局
                if (params.bottomMargin == DensityUtil.dp2px(heightDifference > 200 ? 300 : 16)) {
                    return;
                }
                if (heightDifference > 200) {
                    // 键盘弹出
                    params.setMargins(DensityUtil.dp2px(16), DensityUtil.dp2px(16), DensityUtil.dp2px(16), DensityUtil.dp2px(300));
                    tvSubmit.setLayoutParams(params);
                } else {
                    // 键盘隐藏
                    params.setMargins(DensityUtil.dp2px(16), DensityUtil.dp2px(16), DensityUtil.dp2px(16), DensityUtil.dp2px(16));
                    tvSubmit.setLayoutParams(params);
                }
            }
        });
        //地址监听
        etAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                nsv.scrollBy(0, DensityUtil.getScreenHeight(RegisterFactoryActivity.this));
            }
        });
        // Returns false so the EditText still receives the touch and takes focus.
        etAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    nsv.scrollBy(0, DensityUtil.getScreenHeight(RegisterFactoryActivity.this));
                }
                return false;
            }
        });
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Repeats the scroll on each text change so the field stays visible while the user
                // types.
                nsv.scrollBy(0, DensityUtil.getScreenHeight(RegisterFactoryActivity.this));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }


    /**
     * Fetches the saved certification record for edit mode. A failure or a null data payload
     * leaves the form empty with no message.
     */
    private void loadData() {
        ProRequest.get(this).setUrl(LoginRequestApi.getUrl("/api/v1/61778e262fff8")).build().postAsync(new ICallback<MyBaseResponse<CertificationDetailsModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<CertificationDetailsModel> data) {
                if (data.data != null) {
                    setData(data.data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Fills the form from the saved record. The ID fields are still stored into front and negative
     * even though both ID rows stay hidden.
     */
    private void setData(CertificationDetailsModel data) {
        etNamePersonCharge.setText(data.getName());
        etPhoneNumber.setText(data.getMobile());

        if (StringUtils.isEmpty(data.getId_card())) {
            llIdNumber.setVisibility(View.GONE);
            llCardInformation.setVisibility(View.GONE);
        } else {
            llIdNumber.setVisibility(View.GONE);
            llCardInformation.setVisibility(View.GONE);
            etIdNumber.setText(data.getId_card());
            front = data.getId_card_front();
            negative = data.getId_card_back();

            Glide.with(this).load(data.getId_card_front()).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(ivFront);
            Glide.with(this).load(data.getId_card_back()).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(ivNegative);
        }
        etPlantName.setText(data.getFactory_name());
        etFactoryProfile.setText(data.getFactory_brief());
        if (StringUtils.isEmpty(data.getProduct_cat_name())) {
            llProductCategory.setVisibility(View.GONE);
        } else {
            llProductCategory.setVisibility(View.VISIBLE);
            tvProductCategory.setText(data.getProduct_cat_name());
            // Keeping the server's category id lets submit pass the category check without the
            // user picking it again.
            productCategoryCode = data.getProduct_cat_id();
        }


        tvArea.setText(data.getDistrict_name());
        areaCode = data.getDistrict_code();
        region_code = data.getCity_code();
        etAddress.setText(data.getAddress());
        // Usually a remote URL, so submit sends it as it is and does not upload it again unless
        // the user picks a new image.
        businessLicense = data.getBusiness_license();

        Glide.with(this).load(data.getBusiness_license()).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(ivBusinessLicense);

        auth_code = data.getAuth_code();
        // Reapplies the role-specific labels from the server's auth_code; a value matching no case
        // leaves the current labels.
        switch (auth_code) {
            case "shoe_factory":
                tvPlantName.setText("鞋厂名称");
                tvInformation.setText("鞋厂信息");
                llIdNumber.setVisibility(View.GONE);
                llCardInformation.setVisibility(View.GONE);
                tvFactoryProfile.setText("鞋厂简介");
                llProductCategory.setVisibility(View.GONE);
                break;
            case "wholesaler":
                tvPlantName.setText("批发商名称");
                tvInformation.setText("批发商信息");
                tvFactoryProfile.setText("批发商简介");
                llIdNumber.setVisibility(View.GONE);
                llCardInformation.setVisibility(View.GONE);
                llProductCategory.setVisibility(View.GONE);
                break;
            case "material":
                tvPlantName.setText("原料厂名称");
                tvFactoryProfile.setText("原料厂简介");
                tvInformation.setText("原料厂信息");
                llIdNumber.setVisibility(View.GONE);
                llCardInformation.setVisibility(View.GONE);
                llProductCategory.setVisibility(View.VISIBLE);
                loadClassification(4);
                break;
            case "equipment":
                tvPlantName.setText("设备厂名称");
                tvFactoryProfile.setText("设备厂简介");
                tvInformation.setText("设备厂信息");
                llIdNumber.setVisibility(View.GONE);
                llCardInformation.setVisibility(View.GONE);
                llProductCategory.setVisibility(View.VISIBLE);
                loadClassification(5);
                break;

        }
    }



    /**
     * Fetches the category list under the given pid with is_index 0. On success it rebuilds both
     * parallel lists; a failure leaves them as they were.
     */
    private void loadClassification(int pid) {
        ProRequest.get(this).setUrl(LoginRequestApi.getUrl("/api/v1/5da6e49d7373a")).addParam("pid", pid).addParam("is_index", 0).build().getAsync(new ICallback<MyBaseResponse<List<ClassificationModel>>>() {
            @Override
            public void onSuccess(MyBaseResponse<List<ClassificationModel>> data) {
                if (data.isSucc()) {
                    models = data.data;
                    classification = new ArrayList<>();

                    for (int i = 0; i < models.size(); i++) {
                        classification.add(models.get(i).getName());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });

    }

    /**
     * 获取全国三级地址
     */
    private void getAddress() {
        // Fetches the full province, city and district tree when no cached copy exists; it has no
        // effect on failure.
        ProRequest.get(this).setUrl(LoginRequestApi.getUrl("/api/v1/617c9db24b7d0")).build().postAsync(new ICallback<MyBaseResponse<List<AddressModel>>>() {
            @Override
            public void onSuccess(MyBaseResponse<List<AddressModel>> data) {
                if (data.isSucc()) {
                    initAddrest(data.data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }


    /**
     * et_address is bound here but no branch below matches its id, so its clicks take no action in
     * this method.
     */
    @OnClick({R2.id.rl_back, R2.id.iv_front, R2.id.iv_negative, R2.id.tv_product_category, R2.id.tv_area, R2.id.iv_business_license, R2.id.tv_submit, R2.id.et_address})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_back) {
            //拦截返回
            if (type == -1) {
                toast("身份审核未通过,退出登录");
                AccountManger.getInstance(this).logout(this);
                AppManager.getAppManager().finishAllActivity();
                routeActivity("/main/main");
                NetSetting.getInstance().setHeaders(CommonConfig.getHeaders(this));
            } else {
                finish();
            }
        } else if (view.getId() == R.id.iv_front) {
            //正面证件照
            hideInput();
            // The request codes 200, 300 and 400 are matched in onActivityResult to pick the slot
            // and the ImageView.
            selectPhoto(200);
        } else if (view.getId() == R.id.iv_negative) {
            //反面证件照
            hideInput();
            selectPhoto(300);
        } else if (view.getId() == R.id.tv_product_category) {
            //产品类型
            hideInput();
            // 分类还没加载成功时不弹空的选择器，重新加载分类
            if (classification == null) {
                // The pid is chosen from auth_code: equipment gives 5, any other value gives 4.
                // The picker is not opened, so the user taps again after the load.
                loadClassification("equipment".equals(auth_code) ? 5 : 4);
            } else {
                showPickerViewCategory(classification);
            }
        } else if (view.getId() == R.id.tv_area) {
            //所在地区
            hideInput();
            showPickerView();
        } else if (view.getId() == R.id.iv_business_license) {
            //营业执照
            hideInput();
            selectPhoto(400);
        } else if (view.getId() == R.id.tv_submit) {
            hideInput();
            submit();
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Checks the fields in order and stops at the first failure with a toast, usually the
        // field hint. Any partly filled map is replaced on the next call.
        map = new HashMap<>();
        String name = etNamePersonCharge.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            toast(etNamePersonCharge.getHint().toString());
            return;
        } else {
            map.put("name", "" + name);
        }
        // The ID number text is read but not used. id_card is sent empty except for wholesalers,
        // who get no id_card key.
        etIdNumber.getText().toString().trim();
        if (!"wholesaler".equals(auth_code)) {
            map.put("id_card", "");
        }

        String phone = etPhoneNumber.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            toast(etPhoneNumber.getHint().toString());
            return;
        } else if (phone.length() < 11) {
            toast("请输入正确的手机号码");
            return;
        } else {
            map.put("mobile", phone);
        }
        String plantName = etPlantName.getText().toString().trim();
        if (StringUtils.isEmpty(plantName)) {
            toast(etPlantName.getHint().toString());
            return;
        } else {
            map.put("factory_name", plantName);
        }
        String factoryBrief = etFactoryProfile.getText().toString().trim();
        if (StringUtils.isEmpty(factoryBrief)) {
            toast(etFactoryProfile.getHint().toString());
            return;
        } else {
            map.put("factory_brief", factoryBrief);
        }

        // Material and equipment need a picked category; wholesaler and shoe_factory send the
        // fixed ids 3 and 2; any other auth_code sends no product_cat_id.
        if ("material".equals(auth_code) || "equipment".equals(auth_code)) {
            if (productCategoryCode == null) {
                toast("请选择产品种类");
                return;
            } else {
                map.put("product_cat_id", productCategoryCode);
            }
        } else if ("wholesaler".equals(auth_code)) {
            map.put("product_cat_id", 3);
        } else if ("shoe_factory".equals(auth_code)) {
            map.put("product_cat_id", 2);
        }

        // region_code is not checked on its own because the region picker sets it together with
        // areaCode.
        if (areaCode == null) {
            toast("请选择地址");
            return;
        } else {
            map.put("district_code", areaCode);
            map.put("city_code", region_code);
        }
        String address = etAddress.getText().toString().trim();
        if (StringUtils.isEmpty(address)) {
            toast(etAddress.getHint().toString());
            return;
        } else {
            map.put("address", address);
        }
        //防止快速点击
        if (!OnClickEventUtils.isFastClick()) {
            return;
        }

        map.put("auth_code", auth_code);
        // is_edit is 1 only for type -1, the edit mode that loaded saved data.
        if (type == -1) {
            map.put("is_edit", 1);
        } else {
            map.put("is_edit", 0);
        }

        // The ID photo keys are always sent empty, whatever front and negative hold.
        map.put("id_card_front", "");
        map.put("id_card_back", "");
        map.put("business_license", StringUtils.isEmpty(businessLicense) ? "" : businessLicense);
        // The progress dialog opened here is closed in the upload and submit callbacks, or once the
        // approval status request answers.
        ProgressUtils.showDialog(this, "正在提交...");
        // 新选的营业执照先上传，上传成功后由 handler 提交；证件照不上传
        if (!StringUtils.isEmpty(businessLicense) && !businessLicense.startsWith("http")) {
            isFront = true;
            isNegative = true;
            // Slot 3 in uploadFile writes business_license into map and signals the handler.
            uploadFile(businessLicense, map, 3);
        } else {
            // The licence is empty or already a remote URL, so the map is posted without an
            // upload.
            submit(map);
        }
    }


    @Override
    public void onBackPressed() {
        //拦截返回
        if (type == -1) {
            toast("身份审核未通过,退出登录");
            AccountManger.getInstance(this).logout(this);
            AppManager.getAppManager().finishAllActivity();
            routeActivity("/main/main");
            NetSetting.getInstance().setHeaders(CommonConfig.getHeaders(this));
        } else {
            finish();
        }
    }


    /**
     * Uploads one file under the "file" part. The first returned FileBean path goes into map under
     * the key chosen by type (1 front, 2 back, 3 licence), then the handler is signalled. A null
     * payload or a failure closes the progress dialog and shows the message.
     */
    private void uploadFile(final String path, final Map<String, Object> map, final int type) {
        final Map<String, List<String>> files = new HashMap<>();
        List<String> filePaths = new ArrayList<>();
        filePaths.add(path);
        files.put("file", filePaths);

        ProRequest.get(this).setUrl(LoginRequestApi.getUrl("/api/v1/5d5fa8984f0c2")).upLoadImages(files).build().uploadFiles(new ICallback<MyBaseResponse<List<FileBean>>>() {
            @Override
            public void onSuccess(MyBaseResponse<List<FileBean>> data) {
                if (data.data != null) {
                    String imgUrl = data.data.get(0).getPath();
                    data.data.get(0).getId();
                    switch (type) {
                        case 1:
                            isFront = true;
                            map.put("id_card_front", imgUrl);
                            handler.sendEmptyMessage(0);
                            break;
                        case 2:
                            isNegative = true;
                            map.put("id_card_back", imgUrl);
                            handler.sendEmptyMessage(0);
                            break;
                        case 3:
                            isBusinessLicense = true;
                            map.put("business_license", imgUrl);
                            handler.sendEmptyMessage(0);
                            break;
                    }
                } else {
                    ProgressUtils.dissDialog();
                    toast(data.msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
                ProgressUtils.dissDialog();
            }
        });
    }

    /**
     * Posts the finished map. The stored user info gets the new auth_code whenever a response
     * arrives, before isSucc is checked; only success goes on to the status query.
     */
    private void submit(Map<String, Object> map) {
        ProRequest.get(this).setUrl(LoginRequestApi.getUrl("/api/v1/61777312e98b8")).addParams(map).build().postAsync(new ICallback<MyBaseResponse<Object>>() {
            @Override
            public void onSuccess(MyBaseResponse<Object> data) {
                SignInBean.UserinfoBean userInfo = AccountManger.getInstance(RegisterFactoryActivity.this).getUserInfo();
                userInfo.setAuth_code(auth_code);
                AccountManger.getInstance(RegisterFactoryActivity.this).setUserInfo(RegisterFactoryActivity.this, userInfo);
                if (data.isSucc()) {
                    getApprovalStatus();
                } else {
                    ProgressUtils.dissDialog();
                    toast(data.msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressUtils.dissDialog();
                toast(msg);
            }
        });
    }

    /**
     * Closes the progress dialog on any response. On success it posts a "finish" string on the
     * default EventBus for subscribers, then routes status 2 to the certification details screen
     * and any other status to the review screen, passing status, apply_id and reason. A null
     * payload goes to review with no bundle.
     */
    private void getApprovalStatus() {
        ProRequest.get(RegisterFactoryActivity.this).setUrl(LoginRequestApi.getUrl("/api/v1/617793a6db628")).build().postAsync(new ICallback<MyBaseResponse<SubmitReviewModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<SubmitReviewModel> data) {
                ProgressUtils.dissDialog();
                if (data.isSucc()) {
                    EventBus.getDefault().post("finish");
                    if (data.data != null) {
                        int status = data.data.getStatus();
                        String reason = data.data.getReason();
                        int apply_id = data.data.getApply_id();
                        Bundle bundle = new Bundle();
                        bundle.putInt("status", status);
                        bundle.putInt("apply_id", apply_id);
                        bundle.putString("reason", reason);
                        if (status == 2) {
                            routeActivity("/mine/mine_certification_details", bundle);
                            finish();
                        } else {
                            routeActivity("/login/review", bundle);
                            finish();
                        }
                    } else {
                        routeActivity("/login/review");
                        finish();
                    }
                } else {
                    // On a failed status response the page stays open so the user can try again.
                    toast(data.msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressUtils.dissDialog();
                toast(msg);
            }
        });
    }

    /**
     * 选择分类
     *
     * @param list
     */
    private void showPickerViewCategory(List<String> list) {
        // options1 indexes both the shown list and models, which loadClassification builds in the
        // same order.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvProductCategory.setText(list.get(options1));
                productCategoryCode = String.valueOf(models.get(options1).getId());
            }
        })
                .setTitleText("选择分类")
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.parseColor("#E92A0C")) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(list);//一级选择器
        //解决底部虚拟导航栏遮挡弹窗选择内容问题
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pvOptions.getDialogContainerLayout().getLayoutParams();
        // Lifts the dialog by the navigation bar height so the bottom wheel and buttons stay clear
        // of it.
        layoutParams.bottomMargin = DensityUtil.getNavigationBarHeight(this);
        pvOptions.getDialogContainerLayout().setLayoutParams(layoutParams);
        pvOptions.show();
    }

    /**
     * Opens a single-image gallery with camera capture, no cropping and compression enabled with a
     * minimum size setting of 100. The result comes back to onActivityResult under the given code.
     */
    private void selectPhoto(int code) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isEnableCrop(false)
                .isCompress(true)
                .minimumCompressSize(100)
                .isPreviewEggs(true)
                .forResult(code);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            if (data == null)
                return;

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia media = selectList.get(0);
            // Takes the first non-null path in this order: real, original, compressed, Android Q
            // copy, cut, then raw. For example, a null real path with an original path present
            // uses the original.
            String path = media.getRealPath();
            if (path == null) {
                path = media.getOriginalPath();
            }
            if (path == null) {
                path = media.getCompressPath();
            }
            if (path == null) {
                path = media.getAndroidQToPath();
            }
            if (path == null) {
                path = media.getCutPath();
            }
            if (path == null) {
                path = media.getPath();
            }
            if (requestCode == 200) {
                front = path;
                Glide.with(this).load(path).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(ivFront);
            } else if (requestCode == 300) {
                negative = path;
                Glide.with(this).load(path).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(ivNegative);
            } else if (requestCode == 400) {
                // A local path never starts with "http", so the next submit uploads this licence
                // before posting.
                businessLicense = path;
                Glide.with(this).load(path).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(ivBusinessLicense);
            }
        }
    }


    //省、市、区list
    private ArrayList<AddressModel> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<AddressModel.CityBeanX>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AddressModel.CityBeanX.CityBean>>> options3Items = new ArrayList<>();

    //省、市、区String
    private ArrayList<String> province = new ArrayList<>();
    private ArrayList<ArrayList<String>> city = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> area = new ArrayList<>();

    //地区选择
    private void showPickerView() {
        // Three-level region picker. The shown text joins the three names, the district's region
        // code becomes areaCode and the city's becomes region_code. The wheels are empty if no
        // address tree has loaded.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvArea.setText(province.get(options1) + city.get(options1).get(option2) + area.get(options1).get(option2).get(options3));
                areaCode = options3Items.get(options1).get(option2).get(options3).getRegion_code();
                region_code = options2Items.get(options1).get(option2).getRegion_code();
            }
        })
                .setTitleText("选择所在地区")
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.parseColor("#E92A0C")) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(province, city, area);//三级选择器
        //解决底部虚拟导航栏遮挡弹窗选择内容问题
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pvOptions.getDialogContainerLayout().getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.getNavigationBarHeight(this);
        pvOptions.getDialogContainerLayout().setLayoutParams(layoutParams);
        pvOptions.show();
    }

    /**
     * Appends the tree into the six parallel lists, adding province, city and district entries
     * together so their indices line up. It does not clear earlier entries.
     */
    private void initAddrest(List<AddressModel> datas) {
        for (int i = 0; i < datas.size(); i++) {
            options1Items.add(datas.get(i));
            province.add(datas.get(i).getName());

            ArrayList<AddressModel.CityBeanX> cityDataList = new ArrayList<>();
            ArrayList<String> cityList = new ArrayList<>();

            ArrayList<ArrayList<AddressModel.CityBeanX.CityBean>> districtDataList = new ArrayList<>();
            ArrayList<ArrayList<String>> districtStrName = new ArrayList<>();

            for (int j = 0; j < datas.get(i).getCity().size(); j++) {
                AddressModel.CityBeanX cityBean = datas.get(i).getCity().get(j);
                cityDataList.add(cityBean);
                cityList.add(cityBean.getName());

                ArrayList<AddressModel.CityBeanX.CityBean> districtDataTemp = new ArrayList<>();
                ArrayList<String> districtTemp = new ArrayList<>();
                // A city with no districts gets one placeholder bean and an empty name, so the
                // third wheel always has index 0 and the district lists stay aligned with the city
                // list.
                if (cityBean == null || cityBean.getCity() == null || cityBean.getCity().size() <= 0) {
                    districtDataTemp.add(new AddressModel.CityBeanX.CityBean());
                    districtTemp.add("");
                } else {
                    for (int k = 0; k < cityBean.getCity().size(); k++) {
                        AddressModel.CityBeanX.CityBean district = cityBean.getCity().get(k);
                        districtDataTemp.add(district);
                        districtTemp.add(district.getName());
                    }
                }
                districtDataList.add(districtDataTemp);
                districtStrName.add(districtTemp);
            }

            options2Items.add(cityDataList);
            city.add(cityList);

            options3Items.add(districtDataList);
            area.add(districtStrName);
        }
    }
}
