/*
 * Lists the user's devices and offers rename, unbind and bind actions. Each action is an
 * asynchronous POST through ProRequest whose callback updates the adapter, the refresh indicators
 * or a toast. The list is loaded only from the pull-to-refresh callback, which autoRefresh
 * triggers at start-up and after a rename. Load-more just closes its indicator, since the list is
 * not paged. Tapping the scan icon fetches a region code for the stored city into cityId, which
 * bindDevice later sends as city_code.
 */
package com.ixvera.mysteriousbird.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.base.utils.SPUtils;
import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.mine.adapter.DeviceAdapter;
import com.ixvera.mysteriousbird.mine.bean.BindCityBean;
import com.ixvera.mysteriousbird.mine.bean.DeviceDataBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.bean.BaseResponse;
import com.ixvera.network.noHttp.core.ICallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class DeviceActivity extends BaseActivity {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private DeviceAdapter adapter;
    /**
     * Row last chosen for renaming; bindDevice passes it to initWarnPop again when the bind
     * response code is 1.
     */
    private DeviceDataBean.DataBean dataBean;
    /**
     * Adapter position of that same row, set together with dataBean.
     */
    private int pos;
    /**
     * Region code from getBindCity; it stays null until that request returns data, and bindDevice
     * sends whatever it holds.
     */
    private String cityId;
    PopupWindow popWarn;
    View warnView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("我的设备");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_scan_black);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        adapter = new DeviceAdapter();
        recycler.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_no_data);
        adapter.setOnChangeNameClick(new DeviceAdapter.OnChangeNameClick() {
            @Override
            public void onChangeNameClick(int position, DeviceDataBean.DataBean bean) {
                dataBean = bean;
                pos = position;
                initWarnPop(bean);
            }

            @Override
            public void onUnboundClick(int position, DeviceDataBean.DataBean bean) {
               unBundling(bean);
            }
        });
        // The list is not paged, so load-more only closes its indicator.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh.finishLoadMore();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
               loadData();
            }
        });
        // Starts the first load through onRefresh and loadData, so the user sees the refresh
        // animation.
        refresh.autoRefresh();
    }

    private void loadData() {
        ProRequest.get(DeviceActivity.this)
                .setUrl(MineRequestApi.getUrl("/api/v1/6140508b41ac8"))
                .build().postAsync(new ICallback<MyBaseResponse<DeviceDataBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<DeviceDataBean> response) {
                // Rows are replaced only when the response carries a list; otherwise the old rows
                // stay. Both indicators are closed on success and on failure, so neither spinner
                // stays open.
                if(response.data!=null&&response.data.getData()!=null){
                    adapter.addNewData(response.data.getData());
                }
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_right:
                // Reads the stored "city" value, with "长沙市" as the default when nothing is saved.
                // The request only fills cityId; it does not start a bind.
                getBindCity((String) SPUtils.getInstance().get(this,"city","长沙市"));
                break;
        }
    }

    private void initWarnPop(final DeviceDataBean.DataBean dataBean) {
    }

    /**
     * On success, shows the server's message and triggers autoRefresh, so the list is reloaded
     * with the new name.
     */
    public void modifyDevice(String name ,String code){
        ProRequest.get(DeviceActivity.this)
                .setUrl(MineRequestApi.getUrl("/api/v1/6139dca0be2f8"))
                .addParam("name",name)
                .addParam("device_code",code)
                .build().postAsync(new ICallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                toast(response.msg);
                refresh.autoRefresh();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * The row is removed from the adapter only after the server accepts the unbind; on failure the
     * list is unchanged and the error is shown.
     */
    public void unBundling(DeviceDataBean.DataBean dataBean){
        ProRequest.get(DeviceActivity.this)
                .setUrl(MineRequestApi.getUrl("/api/v1/6140547473b90"))
                .addParam("device_code",dataBean.getDevice_code())
                .build().postAsync(new ICallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                adapter.remove(dataBean);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Sends the current cityId, which is still null if getBindCity has not yet returned a region
     * code.
     */
    public void bindDevice(String code){
        ProRequest.get(DeviceActivity.this)
                .setUrl(MineRequestApi.getUrl("/api/v1/6139def366c88"))
                .addParam("device_code",code)
                .addParam("city_code",cityId)
                .build().postAsync(new ICallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                toast(response.msg);
                // The message is shown for any response, but initWarnPop runs only when the
                // response code is 1.
                if(response.code == 1) {
                    initWarnPop(dataBean);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    public void getBindCity(String cityName){
        ProRequest.get(DeviceActivity.this)
                .setUrl(MineRequestApi.getUrl("/api/v1/61556a0d72420"))
                .addParam("city_name", cityName)
                .build().postAsync(new ICallback<MyBaseResponse<BindCityBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<BindCityBean> response) {
                // If the response has no data or the request fails, cityId keeps its previous
                // value.
                if(response.data != null) {
                    cityId = response.data.getRegion_code();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }
}
