/*
 * Shows two exhibition-hall tabs, a horizontal title strip over a two-page ViewPager, and uploads
 * pictures chosen in a picker into the hall selected by the request code. Title clicks and page
 * swipes keep each other in sync through the select flags on the title models. After a pick,
 * onActivityResult converts the media to DataBeans, and upImage and upRoom call each other to
 * handle one image at a time: first the file upload, then registering it in the hall. The count
 * strings three_count and four_count drive the tab labels. Both uploads and RemoveBean events
 * change them, and each finished or failed batch is posted as a RoomEvenBean.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.adapter.ViewPagerAdapter;
import com.ixvera.mysteriousbird.base.bean.FileBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.popu.ProgressUtils;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.adapter.MineRoomTitleAdapter;
import com.ixvera.mysteriousbird.mine.bean.BoothModel;
import com.ixvera.mysteriousbird.mine.bean.MineRoomTitleModel;
import com.ixvera.mysteriousbird.mine.bean.RemoveBean;
import com.ixvera.mysteriousbird.mine.bean.RoomEvenBean;
import com.ixvera.mysteriousbird.mine.fragment.BoothFragment;
import com.ixvera.mysteriousbird.mine.fragment.BoothTwoFragment;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineRoomActivity extends BaseActivity {

    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    private MineRoomTitleAdapter titleAdapter;
    /**
     * Image count of hall one as a decimal string. It is parsed and rewritten on every upload
     * batch and removal, so it must always hold an integer.
     */
    private String three_count;
    /**
     * Defaults to 1 when the extra is absent, and is handed to BoothTwoFragment.
     */
    private int power_type;
    /**
     * Image count of hall two, kept the same way as three_count.
     */
    private String four_count;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_room;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("我的展厅");
        // getExtras is dereferenced directly, so the starting intent must carry extras, including
        // both count strings.
        Bundle extras = getIntent().getExtras();
        three_count = extras.getString("three_count");
        four_count = extras.getString("four_count");
        power_type = extras.getInt("power_type", 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(linearLayoutManager);
        // The adapter receives the screen width, so it can size the title cells to it.
        titleAdapter = new MineRoomTitleAdapter(DensityUtil.getScreenWidth(this));
        recycler.setAdapter(titleAdapter);
        // Page order must match title order: index 0 is hall one and index 1 is hall two, and both
        // the click and page listeners rely on equal indices.
        List<BaseFragment> list = new ArrayList<>();
        list.add(new BoothFragment());
        list.add(BoothTwoFragment.getInstance(power_type));
        List<MineRoomTitleModel> data = new ArrayList<>();
        // A count of "0" shows the bare title. Any other value is appended in parentheses, for
        // example "3" gives the hall-one title followed by "(3)".
        if (three_count.equals("0")) {
            data.add(new MineRoomTitleModel("展厅一", true));
        } else {
            data.add(new MineRoomTitleModel("展厅一(" + three_count + ")", true));
        }
        if (four_count.equals("0")) {
            data.add(new MineRoomTitleModel("展厅二", false));
        } else {
            data.add(new MineRoomTitleModel("展厅二(" + four_count + ")", false));
        }
        titleAdapter.addNewData(data);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
      // With two pages, a limit of 2 keeps both fragments alive instead of recreating them when
      // the user switches pages.
      viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(adapter);

        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Marks only the clicked title as selected. setCurrentItem then changes the page,
                // which also fires onPageSelected below.
                for (int j = 0; j < titleAdapter.getData().size(); j++) {
                    if (j == position) {
                        titleAdapter.getData().get(j).setSelect(true);
                    } else {
                        titleAdapter.getData().get(j).setSelect(false);
                    }
                }
                viewPager.setCurrentItem(position);
                titleAdapter.notifyDataSetChanged();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the click handler so a swipe moves the highlight too, then scrolls the
                // strip so the selected title is visible.
                for (int j = 0; j < titleAdapter.getData().size(); j++) {
                    if (j == position) {
                        titleAdapter.getData().get(j).setSelect(true);
                    } else {
                        titleAdapter.getData().get(j).setSelect(false);
                    }
                }
                titleAdapter.notifyDataSetChanged();

                recycler.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @OnClick(R2.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is uploaded unless data is present and the result is RESULT_OK. A cancelled
        // picker is ignored.
        if (data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // The request code travels through the whole chain: 200 targets hall one, and any
                // other value targets hall two.
                upImage(initList(selectList), requestCode);
            }
        }
    }

    /**
     * Shows the progress dialog once per batch, then starts the recursion with an empty list of
     * successfully registered images.
     */
    private void upImage(List<BoothModel.DataBean> initList, int requestCode) {
        ProgressUtils.showDialog(MineRoomActivity.this, "图片上传中...");
        upImage(initList, new ArrayList<>(), requestCode);
    }

    /**
     * Consumes initList from its head, so the caller's list shrinks as images finish. dataBeans
     * collects only the images the server registered.
     */
    private void upImage(List<BoothModel.DataBean> initList, ArrayList<BoothModel.DataBean> dataBeans, int requestCode) {
        // An empty list ends the batch. The hall count grows by the number registered, for example
        // three_count "3" plus 2 uploaded gives "5" and a matching title.
        if (initList.isEmpty() || "-1".equals(initList.get(0))) {
            ProgressUtils.dissDialog();
            if (requestCode == 200) {
                titleAdapter.getData().get(0).setName("展厅一(" + (Integer.parseInt(three_count) + dataBeans.size()) + ")");
                three_count = String.valueOf((Integer.parseInt(three_count) + dataBeans.size()));
            } else {
                titleAdapter.getData().get(1).setName("展厅二(" + (Integer.parseInt(four_count) + dataBeans.size()) + ")");
                four_count = String.valueOf((Integer.parseInt(four_count) + dataBeans.size()));
            }
            titleAdapter.notifyDataSetChanged();
            // Subscribers receive only the newly registered beans, each carrying the server's
            // exhibition id and the uploaded file path.
            EventBus.getDefault().post(new RoomEvenBean(requestCode, dataBeans));
            return;
        }
        // Images whose path already starts with "http" are dropped without uploading and are not
        // counted.
        if (initList.get(0).getImg().startsWith("http")) {
            initList.remove(0);
            upImage(initList, dataBeans, requestCode);
            return;
        }
        // Sends a single local path under the "file" key, so each request uploads exactly one
        // image.
        Map<String, Object> map = new HashMap<>();
        List<String> urls = new ArrayList<>();
        urls.add(initList.get(0).getImg());
        map.put("file", urls);
        ProRequest.get(this)
                .setUrl(MineRequestApi.getUrl("/api/v1/5d5fa8984f0c2"))
                .upLoadImages(map)
                .build().uploadFiles(new ICallback<MyBaseResponse<List<FileBean>>>() {
            @Override
            public void onSuccess(MyBaseResponse<List<FileBean>> myBaseResponse) {
                Log.e("tag", "upImage: ");
                if (myBaseResponse.data != null && myBaseResponse.data != null) {

                    // Only the first returned FileBean is used, matching the single file sent.
                    FileBean fileBean = myBaseResponse.data.get(0);
                    // Maps request code 200 to hall type 1 and anything else to type 2 for the
                    // registration call.
                    if (requestCode == 200) {
                        upRoom(fileBean, dataBeans, initList, requestCode, 1);
                    } else {
                        upRoom(fileBean, dataBeans, initList, requestCode, 2);
                    }
                } else {
                    // This calls the callback's own onFail, so an empty response ends the batch
                    // the same way a network failure does.
                    onFail(myBaseResponse.code, myBaseResponse.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                toast(errorMsg);
                ProgressUtils.dissDialog();
                if (requestCode == 200) {
                    titleAdapter.getData().get(0).setName("展厅一(" + (Integer.parseInt(three_count) + dataBeans.size()) + ")");
                    three_count = String.valueOf((Integer.parseInt(three_count) + dataBeans.size()));
                } else {
                    titleAdapter.getData().get(1).setName("展厅二(" + (Integer.parseInt(four_count) + dataBeans.size()) + ")");
                    four_count = String.valueOf((Integer.parseInt(four_count) + dataBeans.size()));
                }
                titleAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new RoomEvenBean(requestCode, dataBeans));
            }
        });

    }

    /**
     * Registers one uploaded file with a hall by type and file id. On success it records the new
     * entry and continues the recursion with the next image.
     */
    private void upRoom(FileBean fileBean, ArrayList<BoothModel.DataBean> dataBeans, List<BoothModel.DataBean> initList, int requestCode, int type) {
        ProRequest.get(this)
                .setUrl(MineRequestApi.getUrl("/api/v1/6180b340cbfeb"))
                .addParam("type", type)
                .addParam("img", fileBean.getId())
                .build().uploadFiles(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse myBaseResponse) {
                // The response data is taken as the new exhibition id, replacing the local media
                // id that initList had put there.
                if (myBaseResponse.isSucc()) {
                    BoothModel.DataBean model = new BoothModel.DataBean();
                    model.setExhibition_id("" + myBaseResponse.data);
                    model.setImg(fileBean.getPath());
                    dataBeans.add(model);
                    // The head is removed only after registration succeeds, so on failure initList
                    // still starts with the image that failed.
                    initList.remove(0);
                    upImage(initList, dataBeans, requestCode);
                } else {
                    onFail(myBaseResponse.code, myBaseResponse.msg);
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                toast(errorMsg);
                ProgressUtils.dissDialog();
                // Chooses the hall by type instead of requestCode. Both give the same hall because
                // type was derived from requestCode.
                if (type == 1) {
                    titleAdapter.getData().get(0).setName("展厅一(" + (Integer.parseInt(three_count) + dataBeans.size()) + ")");
                    three_count = String.valueOf((Integer.parseInt(three_count) + dataBeans.size()));
                } else {
                    titleAdapter.getData().get(1).setName("展厅二(" + (Integer.parseInt(four_count) + dataBeans.size()) + ")");
                    four_count = String.valueOf((Integer.parseInt(four_count) + dataBeans.size()));
                }
                titleAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new RoomEvenBean(requestCode, dataBeans));
            }
        });
    }

    /**
     * Builds one DataBean per selected item, in selection order. A media entry with no usable path
     * still yields a bean.
     */
    private List<BoothModel.DataBean> initList(List<LocalMedia> selectList) {
        List<BoothModel.DataBean> list = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            BoothModel.DataBean model = new BoothModel.DataBean();
            LocalMedia localMedia = selectList.get(i);
            // Tries each path the picker may fill in order (real, original, Android Q copy,
            // compressed, cropped, then plain path) and keeps the first that is not empty.
            String url = localMedia.getRealPath();
            if (StringUtils.isEmpty(url)) {
                url = localMedia.getOriginalPath();
            }
            if (StringUtils.isEmpty(url)) {
                url = localMedia.getAndroidQToPath();
            }
            if (StringUtils.isEmpty(url)) {
                url = localMedia.getCompressPath();
            }
            if (StringUtils.isEmpty(url)) {
                url = localMedia.getCutPath();
            }
            if (StringUtils.isEmpty(url)) {
                url = localMedia.getPath();
            }
            model.setImg(url);
            // A placeholder id taken from the local media. A successful upRoom replaces it with
            // the server's id.
            model.setExhibition_id(localMedia.getId() + "");
            list.add(model);
        }
        return list;
    }


    /**
     * Runs on the main thread because it edits the adapter's data and refreshes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addData(RemoveBean model) {
        Log.e("tag", "addData: " + model.getType());
        if (model.getType() == 1) {
            // Type 1 lowers hall one's count, and any other type lowers hall two's. When it
            // reaches "0", for example going from "1" to "0", the title drops the parenthesised
            // count.
            three_count = String.valueOf(Integer.parseInt(three_count) - 1);
            if (three_count.equals("0")) {
                titleAdapter.getData().get(0).setName("展厅一");
            } else {
                titleAdapter.getData().get(0).setName("展厅一(" + three_count + ")");
            }
        } else {
            four_count = String.valueOf(Integer.parseInt(four_count) - 1);
            if (four_count.equals("0")) {
                titleAdapter.getData().get(1).setName("展厅二");
            } else {
                titleAdapter.getData().get(1).setName("展厅二(" + four_count + ")");
            }
        }
        titleAdapter.notifyDataSetChanged();
    }
}
