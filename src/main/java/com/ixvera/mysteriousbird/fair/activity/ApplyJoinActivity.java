/*
 * Screen where a user enters a product description and picks images for two booths, then submits a
 * join application. Booth images are chosen in the /fair/booth screen, started with request codes
 * 100 and 200, and the picks come back through onActivityResult. On submit, booth one's images and
 * then booth two's are uploaded one at a time by recursive upImage calls, and the returned file
 * ids are gathered into comma-joined strings. upData then posts an order with both id strings and
 * the description. A positive price routes to the pay screen; otherwise the screen closes. An
 * EventBus "finish" string also closes it.
 */
package com.ixvera.mysteriousbird.fair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.FairRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.bean.FileBean;
import com.ixvera.mysteriousbird.base.bean.OrderMoel;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.popu.ProgressUtils;
import com.ixvera.mysteriousbird.fair.R;
import com.ixvera.mysteriousbird.fair.R2;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyJoinActivity extends BaseActivity {
    @BindView(R2.id.et_description)
    EditText etDescription;
    @BindView(R2.id.ll_booth_one)
    LinearLayout llBoothOne;
    @BindView(R2.id.ll_booth_two)
    LinearLayout llBoothTwo;
    @BindView(R2.id.tv_cost)
    TextView tvCost;
    @BindView(R2.id.tv_pay_submit)
    TextView tvPaySubmit;
    @BindView(R2.id.tv_booth_one)
    TextView tvBoothOne;
    @BindView(R2.id.tv_booth_two)
    TextView tvBoothTwo;
    /**
     * Product id from the "id" extra, sent as product_id.
     */
    private String id_2;
    /**
     * Price string from the intent, parsed as a double both to choose the button label and to
     * decide whether payment follows.
     */
    private String price;
    /**
     * Request parameters, rebuilt on each upData call.
     */
    private Map<String, Object> map;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_apply_join;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitle("上传资料");

        id_2 = getIntent().getStringExtra("id");
        price = getIntent().getStringExtra("price");
        // parseDouble throws if the "price" extra is missing or not numeric, so the caller must
        // supply it. With "0", the cost line is blanked and the button reads submit.
        if (Double.parseDouble(price) > 0) {
            tvCost.setText("费用 : " + price);
        } else {
            tvCost.setText("");
            tvPaySubmit.setText("提交");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Selections for booths one and two. Each result from the booth screen replaces them
     * wholesale, and they are passed back to that screen so earlier picks stay selected.
     */
    private ArrayList<LocalMedia> boothOne = new ArrayList<>();
    private ArrayList<LocalMedia> boothTwo = new ArrayList<>();

    @OnClick({R2.id.rl_back, R2.id.ll_booth_one, R2.id.ll_booth_two, R2.id.tv_pay_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {

            finish();

        } else if (id == R.id.ll_booth_one) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putParcelableArrayList("list", boothOne);
            // Request code 100 marks booth one in onActivityResult; the current list is passed so
            // the booth screen starts from it.
            routeActivity(this, "/fair/booth", bundle, 100);
        } else if (id == R.id.ll_booth_two) {

            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putParcelableArrayList("list", boothTwo);

            routeActivity(this, "/fair/booth", bundle, 200);

        } else if (id == R.id.tv_pay_submit) {
            // Booth one needs at least one image, while booth two is optional.
            if (StringUtils.isEmpty(etDescription.getText().toString().trim())) {
                toast("请输入产品描述");
                return;
            }
            if (boothOne == null || boothOne.isEmpty()) {
                toast("请上传展厅一数据");
                return;
            }

            ProgressUtils.showDialog(this, "资料上传中...");
            // The upload starts with booth one, and the fresh ids list collects the returned file
            // ids. The dialog stays up until upData answers or an upload fails.
            upImage(initList(boothOne), new ArrayList<String>(), 1);

        }
    }

    /**
     * Comma-joined file ids per booth, filled by upImage and read by upData.
     */
    private String booth_one = "";
    private String booth_two = "";

    /**
     * Uploads the first path in booth, then calls itself on the rest, so uploads run strictly one
     * after another; booth and ids are changed in place. When booth is empty the ids are joined,
     * e.g. ["12","15"] becomes "12,15". Type 1 then moves on to booth two or straight to upData,
     * and type 2 ends with upData.
     */
    private void upImage(final List<String> booth, final List<String> ids, int type) {
        if (booth.isEmpty()) {
            String joinedIds = "";
            for (int i = 0; i < ids.size(); i++) {
                String imageId = ids.get(i);
                if (i == ids.size() - 1) {
                    joinedIds += imageId;
                } else {
                    joinedIds += imageId + ",";
                }
            }
            Log.e("tag", "upImage: " + type);
            if (type == 1) {
                booth_one = joinedIds;
                // An empty booth two skips its upload and sends an empty booth_two.
                if (initList(boothTwo).isEmpty()) {
                    booth_two = "";
                    upData();
                } else {
                    upImage(initList(boothTwo), new ArrayList<String>(), 2);
                }

            } else {
                booth_two = joinedIds;
                upData();
            }

            return;

        }
        // 已是网络地址的图片无需上传
        if (booth.get(0).startsWith("http")) {
            booth.remove(0);
            upImage(booth, ids, type);
            return;
        }
        HashMap<String, List<String>> map = new HashMap<>();
        ArrayList<String> files = new ArrayList<>();
        // One file per request; the first FileBean in the reply supplies its id.
        files.add(booth.get(0));
        map.put("file", files);
        ProRequest.get(this)
                .setUrl(FairRequestApi.getUrl("/api/v1/5d5fa8984f0c2"))
                .upLoadImages(map)
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<List<FileBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<FileBean>> data) {

                        // A null data list ends the chain: the dialog closes and the server
                        // message is shown.
                        if (data.data != null && data.data != null) {
                            FileBean fileBean = data.data.get(0);
                            ids.add(fileBean.getId() + "");
                            booth.remove(0);
                            upImage(booth, ids, type);
                        } else {
                            ProgressUtils.dissDialog();
                            toast(data.msg);
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed upload stops the whole chain, and the next submit starts again
                        // from fresh lists.
                        ProgressUtils.dissDialog();
                        toast(msg);
                    }
                });

    }


    /**
     * Posts the application order. order_info is a JSON object holding both booth id strings and
     * the description, while order_type 19 and pay_type wxpay are fixed values.
     */
    private void upData() {
        Log.e("tag", "upData: " + map);

        JSONObject jsonObject = new JSONObject();
        try {
            map = new HashMap<>();

            map.put("product_id", id_2);
            map.put("order_money", price);
            map.put("order_type", 19);
            map.put("pay_type", "wxpay");
            jsonObject.put("booth_two", booth_two);
            jsonObject.put("booth_one", booth_one);
            jsonObject.put("describe", etDescription.getText().toString());
            map.put("order_info", jsonObject);

            ProRequest.get(this)
                    .setUrl(FairRequestApi.getUrl("/api/v1/5d784b976769e"))
                    .addParams(map)
                    .build()
                    .uploadFiles(new ICallback<MyBaseResponse<OrderMoel>>() {
                        @Override
                        public void onSuccess(MyBaseResponse<OrderMoel> data) {
                            ProgressUtils.dissDialog();
                            // Only a success result moves on; otherwise the server message is
                            // shown and the screen stays open.
                            if (data.isSucc()) {

                                // The same price test used at start chooses between paying and
                                // closing.
                                if (Double.parseDouble(price) > 0) {


                                    String orderSn = data.data.getOrder_sn();

                                    toast("上传成功");

                                    Bundle bundle = new Bundle();
                                    // The pay screen gets type 3, the price and the order number
                                    // from the reply.
                                    bundle.putInt("type", 3);
                                    bundle.putString("price", price);
                                    bundle.putString("order_sn", orderSn);
                                    routeActivity("/fair/pay", bundle);

                                } else {
                                    toast("上传成功");
                                    finish();
                                }
                            } else {
                                toast(data.msg);
                            }

                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ProgressUtils.dissDialog();
                            toast(msg);
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A booth screen closed with back returns no intent, leaving the current lists and labels
        // as they were.
        if (data == null) return;
        if (resultCode == RESULT_OK && requestCode == 100) {
            // The whole list is replaced, so deletions made in the booth screen carry over; the
            // label shows the count, e.g. three images give "3张".
            boothOne = data.getParcelableArrayListExtra("data");
            if (boothOne.isEmpty()) {
                tvBoothOne.setText("去上传");
            } else {
                tvBoothOne.setText(boothOne.size() + "张");
            }
        } else if (resultCode == RESULT_OK && requestCode == 200) {
            boothTwo = data.getParcelableArrayListExtra("data");
            if (boothTwo.isEmpty()) {
                tvBoothTwo.setText("去上传");
            } else {
                tvBoothTwo.setText(boothTwo.size() + "张");
            }
        }


    }

    /**
     * Turns each selection into one file path, taking the first non-empty of real, original,
     * Android Q copy, compressed, cropped and plain path. It returns a new list, so upImage can
     * remove entries without touching boothOne or boothTwo.
     */
    private List<String> initList(List<LocalMedia> list) {
        List<String> strings = new ArrayList<>();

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
     * Every EventBus String post reaches this method, but only "finish" closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(String tag) {
        if (tag.equals("finish")) {
            finish();
        }

    }
}
