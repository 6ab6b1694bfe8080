/*
 * Hosts the user's collections in two pages, news and short videos, under a horizontal row of tab
 * titles. The tab models and the ViewPager are kept in step from both sides. A tab click marks
 * that model selected and moves the pager. A swipe marks the matching model and scrolls the tab
 * row to it. The right-hand title button switches between edit and cancel labels and posts a plain
 * string event on the default EventBus for any subscriber to act on.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.adapter.ViewPagerAdapter;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.adapter.MineRoomTitleAdapter;
import com.ixvera.mysteriousbird.mine.bean.MineRoomTitleModel;
import com.ixvera.mysteriousbird.mine.fragment.MineNewsCollectFragment;
import com.ixvera.mysteriousbird.mine.fragment.MineVideoCollectFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineCollectActivity extends BaseActivity {

    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.right_title)
    TextView rightTitle;

    private MineRoomTitleAdapter titleAdapter;

    /**
     * True while the button shows the edit label. Each click sets the label and then flips the
     * flag, so the first click shows cancel and leaves this false.
     */
    private boolean isManage = true;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitle("我的收藏");
        rightTitle.setText("编辑");
        rightTitle.setTextColor(Color.parseColor("#333333"));
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setTextSize(16f);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(manager);


        titleAdapter = new MineRoomTitleAdapter(DensityUtil.getScreenWidth(this));
        recycler.setAdapter(titleAdapter);


        // Fragment order must match the title order in data (0 is news, 1 is short video), because
        // tab clicks and page swipes share positions.
        List<BaseFragment> fragments = new ArrayList<>();

        fragments.add(MineNewsCollectFragment.getInstance("1",0));
        fragments.add(MineVideoCollectFragment.getInstance("1",0));

        List<MineRoomTitleModel> data = new ArrayList<>();
        // Only the first tab starts selected, matching the pager's starting page 0.
        data.add(new MineRoomTitleModel("资讯", true));
        data.add(new MineRoomTitleModel("短视频", false));
        titleAdapter.addNewData(data);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // The limit equals the page count, here 2, so neither fragment is torn down when switching
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Leaves exactly one model selected, the clicked one.
                for (int i = 0; i < titleAdapter.getData().size(); i++) {
                    if (i == position) {
                        titleAdapter.getData().get(i).setSelect(true);
                    } else {
                        titleAdapter.getData().get(i).setSelect(false);
                    }
                }


                // When the page actually changes, this also fires onPageSelected below, which
                // repeats the selection and scrolls the tab row.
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
                for (int i = 0; i < titleAdapter.getData().size(); i++) {
                    if (i == position) {
                        titleAdapter.getData().get(i).setSelect(true);
                    } else {
                        titleAdapter.getData().get(i).setSelect(false);
                    }
                }


                titleAdapter.notifyDataSetChanged();

                // Keeps the selected title visible in the horizontal row after a swipe.
                recycler.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and both click targets through MineCollectActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.rl_back, R2.id.right_title})
    public void onViewClicked(View view) {
        // The back button and the right title share this handler, so it branches on the clicked
        // view's id.
        int i = view.getId();
        if (i == R.id.rl_back) {
            finish();
        } else if (i == R.id.right_title) {

            if(isManage){
                rightTitle.setText("取消");
            }else{
                rightTitle.setText("编辑");
            }

            isManage = !isManage;

            // The event is only a string, so each subscriber must check its text. It carries no
            // flag, and subscribers see only that a toggle happened, not which mode is now active.
            EventBus.getDefault().post("管理收藏");

        }
    }
}
