/*
 * Shows the current user's own posts in two pages, news and short videos, under a horizontal tab
 * row. The tabs and the ViewPager are kept in step both ways: tab clicks select the model and move
 * the pager, and swipes select the model and scroll the row. Tab titles also show counts.
 * updataTitle receives TotalEvenBean events on the main thread and renames the matching model in
 * data, where type 1 means the news tab and any other type means the video tab.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.adapter.ViewPagerAdapter;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.adapter.MineRoomTitleAdapter;
import com.ixvera.mysteriousbird.mine.bean.MineRoomTitleModel;
import com.ixvera.mysteriousbird.mine.bean.TotalEvenBean;
import com.ixvera.mysteriousbird.mine.fragment.MineNewsFragment;
import com.ixvera.mysteriousbird.mine.fragment.MineVideoFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineReleaseActivity extends BaseActivity {

    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    private MineRoomTitleAdapter titleAdapter;

    /**
     * The title models are kept here so updataTitle can rename them by index: 0 is news and 1 is
     * short video.
     */
    private List<MineRoomTitleModel> data;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_release;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitle("我的发布");


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(manager);
        titleAdapter = new MineRoomTitleAdapter(DensityUtil.getScreenWidth(this));
        recycler.setAdapter(titleAdapter);

        // The logged-in user's id is given to both fragments, with 1 for the news page and 2 for
        // the video page.
        String userID = AccountManger.getInstance(this).getUserId();

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(MineNewsFragment.getInstance(userID,1));
        fragments.add(MineVideoFragment.getInstance(userID,2));

        data = new ArrayList<>();
        data.add(new MineRoomTitleModel("资讯", true));
        data.add(new MineRoomTitleModel("短视频", false));
        titleAdapter.addNewData(data);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // The limit equals the page count, here 2, so both fragments stay alive while switching
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Leaves only the clicked model selected before moving the pager. setCurrentItem
                // then fires onPageSelected, which repeats this selection.
                for (int i = 0; i < titleAdapter.getData().size(); i++) {
                    if (i == position) {
                        titleAdapter.getData().get(i).setSelect(true);
                    } else {
                        titleAdapter.getData().get(i).setSelect(false);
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

                // Mirrors a swipe into the tab models so the highlighted title follows the page.
                for (int i = 0; i < titleAdapter.getData().size(); i++) {
                    if (i == position) {
                        titleAdapter.getData().get(i).setSelect(true);
                    } else {
                        titleAdapter.getData().get(i).setSelect(false);
                    }
                }

                titleAdapter.notifyDataSetChanged();

                // Scrolls the title row so the selected tab stays visible.
                recycler.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    /**
     * Renames one tab from a count event. A total of "0" restores the bare name, and any other
     * total is appended in brackets: type 1 with total "12" gives 资讯(12), and type 2 with "3"
     * gives 短视频(3).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataTitle(TotalEvenBean bean){

        int type = bean.getType();
        String total = bean.getTotal();
        // Only type 1 selects the news tab; every other type, not just 2, updates the video tab.
        if(type == 1){

            MineRoomTitleModel mineRoomTitleModel = data.get(0);
            // The total is compared as a string, so only exactly "0" counts as zero.
            if("0".equals(total)){
                mineRoomTitleModel.setName("资讯");
            }else{
                mineRoomTitleModel.setName("资讯"+"("+total+")");
            }
        }else{

            MineRoomTitleModel mineRoomTitleModel = data.get(1);
            if("0".equals(total)){
                mineRoomTitleModel.setName("短视频");
            }else{
                mineRoomTitleModel.setName("短视频"+"("+total+")");
            }
        }
        // Redraws the tab row, since the models were changed in place.
        titleAdapter.notifyDataSetChanged();
    }


    @OnClick(R2.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected boolean isUseEventBus() {
        // updataTitle only receives TotalEvenBean events while this activity is registered with
        // EventBus's default instance.
        return true;
    }
}
