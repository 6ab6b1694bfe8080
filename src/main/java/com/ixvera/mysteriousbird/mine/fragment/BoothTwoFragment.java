/*
 * Shows the type-2 booth images in the same four-column grid as BoothFragment and adds a control
 * for the booth's visibility. getInstance stores a power type in the arguments, and
 * initViewsAndEvents turns that value into the label in tvType. Paging, the "-1" placeholder at
 * position 0, and deletion work as in the type-1 screen. Deletion posts RemoveBean(2), and the
 * picker and the EventBus handler are matched on code 300. Tapping ll_booth_root opens a
 * three-choice popup. Two of the choices call modif directly, and the third goes through
 * showDialog, which checks a password before calling modif with power type 3.
 */
package com.ixvera.mysteriousbird.mine.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.base.utils.DialogUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.PreviewImageActivity;
import com.ixvera.mysteriousbird.base.dialog.SelectThreePopup;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.adapter.BoothAdapter;
import com.ixvera.mysteriousbird.mine.bean.BoothModel;
import com.ixvera.mysteriousbird.mine.bean.RemoveBean;
import com.ixvera.mysteriousbird.mine.bean.RoomEvenBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.picture.selectgvimage.GlideEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoothTwoFragment extends BaseFragment {
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    /**
     * Bound to R.id.refresh in fragment_booth_mine_two, unlike the refreshs id used by the type-1
     * layout.
     */
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R2.id.ll_booth_root)
    LinearLayout llBoothRoot;
    @BindView(R2.id.ll_add_image)
    LinearLayout llAddImage;

    @BindView(R2.id.tv_type)
    TextView tvType;

    private BoothAdapter adapter;
    private List<BoothModel.DataBean> localMedia = new ArrayList<>();
    /**
     * One-based page number shared by refresh, load-more and the failure rollback in loadData.
     */
    private int page = 1;
    private int pagesize = 20;

    @BindView(R2.id.ll_root)
    LinearLayout llRoot;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_booth_mine_two;
    }

    /**
     * Factory that stores powerType under "power_type". initViewsAndEvents reads getArguments()
     * without a null check, so the fragment needs arguments set as this method does.
     */
    public static BoothTwoFragment getInstance(int powerType) {
        BoothTwoFragment fragment = new BoothTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("power_type", powerType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        int powerType = getArguments().getInt("power_type");
        // A missing key reads as 0, and any value other than 1, 2 or 3 leaves tvType showing
        // whatever text the layout gives it.
        switch (powerType) {
            case 1:
                tvType.setText("公开");
                break;
            case 2:
                tvType.setText("私密");
                break;
            case 3:
                tvType.setText("输入密码可见");
                break;
        }

        GridLayoutManager girdLayoutManager = new GridLayoutManager(getActivity(), 4);
        recycle.setLayoutManager(girdLayoutManager);
        // Same cell sizing as the type-1 screen: screen width minus 56 dp, divided by four
        // columns.
        int width = (DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(56.0F)) / 4;
        adapter = new BoothAdapter(width);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position 0 is the placeholder tile, so it opens the picker instead of the
                // preview.
                if (position == 0) {
                    addImage();
                } else {
                    List<BoothModel.DataBean> data = BoothTwoFragment.this.adapter.getData();
                    ArrayList<String> list = new ArrayList<>();

                    // Builds the preview list without the placeholder, so position - 1 indexes the
                    // matching image.
                    for (int i = 0; i < data.size(); i++) {
                        if (!"-1".equals(data.get(i).getExhibition_id())) {
                            list.add(data.get(i).getImg());
                        }
                    }
                    PreviewImageActivity.startPreviewImage(getActivity(), position - 1, list);
                }
            }
        });

        adapter.setOnDelete(new BoothAdapter.OnDelete() {
            @Override
            public void onDelete(BoothModel.DataBean dataBean, int position) {
                remove(dataBean);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page, and loadData steps it back if the request fails.
                page += 1;
                loadData();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        // Fires the refresh listener, which loads the first page on startup.
        refresh.autoRefresh();

    }

    /**
     * Deletes the item on the server. Only after success does it update the grid and post
     * RemoveBean(2).
     */
    private void remove(BoothModel.DataBean dataBean) {
        ProRequest.get(getActivity()).setUrl(MineRequestApi.getUrl("/api/v1/6180b37dd7c76"))
                .addParam("id", dataBean.getExhibition_id())
                .build()
                .uploadFiles(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            EventBus.getDefault().post(new RemoveBean(2));
                            adapter.remove(dataBean);
                            // When only the placeholder remains, the list is cleared and the
                            // empty-state add view is shown again.
                            if (adapter.getData().size() == 1 && "-1".equals(adapter.getData().get(0)
                                    .getExhibition_id())) {
                                llAddImage.setVisibility(View.VISIBLE);
                                adapter.setNewInstance(new ArrayList<BoothModel.DataBean>());
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Same paging logic as the type-1 screen, but requests type 2.
     */
    public void loadData() {
        ProRequest.get(mActivity).setUrl(MineRequestApi.getUrl("/api/v1/6178b9a18a610"))
                .addParam("other_user_id", AccountManger.getInstance(getActivity()).getUserId())
                .addParam("type", 2)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .build().postAsync(new ICallback<MyBaseResponse<BoothModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<BoothModel> data) {
                        // A missing payload only shows the empty-state view, and only on page 1.
                        // There is no activity-finishing check here.
                        if (data.data == null || data.data.getData() == null) {
                            if (page == 1) {
                                llAddImage.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (page == 1) {
                                if (data.data.getData().isEmpty()) {
                                    llAddImage.setVisibility(View.VISIBLE);
                                } else {
                                    llAddImage.setVisibility(View.GONE);
                                    BoothModel.DataBean bean = new BoothModel.DataBean();
                                    bean.setExhibition_id("-1");
                                    List<BoothModel.DataBean> dataBeanList = data.data.getData();
                                    // Prepends the placeholder to the returned page so adapter
                                    // position n maps to image n.
                                    dataBeanList.add(0, bean);
                                    adapter.setNewInstance(dataBeanList);
                                }
                            } else {
                                // Pages after the first are appended without another placeholder.
                                adapter.addData(data.data.getData());
                            }
                        }
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Rolls back the failed load-more page but never goes below 1, and the
                        // indicator is still finished.
                        if (page > 1) page--;
                        finishRefresh(refresh);
                    }
                });
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Same picker settings as the type-1 screen, but with request code 300 to match the code that
     * addData accepts.
     */
    private void addImage() {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(50)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .isCompress(false)
                .isEnableCrop(false)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .scaleEnabled(true)
                .rotateEnabled(true)
                .showCropGrid(false)
                .isDragFrame(true)
                .isGif(false)
                .minimumCompressSize(100)
                .isPreviewEggs(true)
                .forResult(300);
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addData(RoomEvenBean event) {
        // Only events with code 300 are handled. If the grid is empty, the placeholder is inserted
        // into the event's list before it is added.
        if (event.getCode() == 300) {
            if (adapter.getData().isEmpty()) {
                List<BoothModel.DataBean> dataBeans = event.getDataBeanList();
                BoothModel.DataBean bean = new BoothModel.DataBean();
                bean.setExhibition_id("-1");
                dataBeans.add(0, bean);
                adapter.addData(dataBeans);
                llAddImage.setVisibility(View.GONE);
            } else {
                llAddImage.setVisibility(View.GONE);
                adapter.addData(event.getDataBeanList());
            }
        }
    }

    @OnClick({R2.id.ll_booth_root, R2.id.ll_add_image})
    public void onViewClicked(View view) {
        // ll_booth_root opens the visibility popup, and ll_add_image opens the picker.
        if (view.getId() == R.id.ll_booth_root) {
            SelectThreePopup popup = new SelectThreePopup(getActivity());
            popup.setOnPopupOnClick(new SelectThreePopup.OnPopupOnClick() {
                @Override
                public void onClick(View view, int position) {
                    // The popup passes the tapped view's id as `position`. Public sends power_type
                    // 1, private sends 2, the third choice opens the password dialog, and any
                    // other id does nothing.
                    if (position == R.id.tv_public) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("power_type", 1);
                        modif(map, 1);
                    } else if (position == R.id.tv_private) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("power_type", 2);
                        modif(map, 2);
                    } else if (position == R.id.tv_visible) {
                        showDialog();
                    }
                }
            });
            // The popup is anchored to llRoot at the bottom of the screen.
            popup.show(llRoot, Gravity.BOTTOM);
        } else if (view.getId() == R.id.ll_add_image) {
            addImage();
        }
    }

    /**
     * Sends the visibility change and updates tvType only after a successful response. type 1 and
     * 2 pick their own labels, and any other value gets the password label. A response that is not
     * a success changes nothing and shows no message.
     */
    public void modif(Map<String, Object> map, int type) {
        ProRequest.get(getActivity()).setUrl(MineRequestApi.getUrl("/api/v1/5cb54af125f1c")).addParams(map).build()
                .uploadFiles(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            if (type == 1) {
                                tvType.setText("公开");
                            } else if (type == 2) {
                                tvType.setText("私密");
                            } else {
                                tvType.setText("输入密码可见");
                            }
                            toast("修改成功");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    private void showDialog() {
        // The dialog layout must contain btn_left, btn_right and et_text, because they are used
        // below without null checks.
        Dialog centerCancelDialog = DialogUtils.getInstance().getCenterCancelDialog(getActivity(), R.layout.dialog_edit);
        TextView btnLeft = centerCancelDialog.findViewById(R.id.btn_left);
        TextView btnRight = centerCancelDialog.findViewById(R.id.btn_right);
        EditText etText = centerCancelDialog.findViewById(R.id.et_text);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button only closes the dialog and sends nothing.
                centerCancelDialog.dismiss();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = etText.getText().toString().trim();
                if (StringUtils.isEmpty(trim)) {
                    // An empty entry shows the field's hint text as the message.
                    toast(etText.getHint().toString());
                    return;
                }

                // Lengths outside 6 to 12 also get the hint message rather than the format error,
                // although the pattern below enforces the same range.
                if (!(trim.length() >= 6 && trim.length() <= 12)) {
                    toast(etText.getHint().toString());
                    return;
                }

                // 6-12 letters and digits, must contain both
                if (!Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", trim)) {
                    // Reached for "123456" (digits only), "abcdef" (letters only) or "abc-12" (an
                    // extra character). "abc123" passes.
                    toast("密码格式错误");
                    return;
                }

                Map<String, Object> map = new HashMap<>();
                map.put("power_type", 3);
                // The password travels with power_type 3 in one request, so the visibility mode
                // and the password are set together.
                map.put("access_pwd", trim);
                modif(map, 3);

                // The dialog closes right after the request is sent. A server failure is reported
                // by modif's toast, and the label keeps its old value.
                centerCancelDialog.dismiss();
            }
        });


        centerCancelDialog.show();
    }
}
