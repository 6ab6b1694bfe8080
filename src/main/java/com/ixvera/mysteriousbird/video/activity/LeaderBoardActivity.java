/*
 * Leaderboard screen with a horizontal row of four category titles above a ViewPager of four
 * LeaderBoardFragment pages. Titles and pages are parallel lists matched by index. Tapping a title
 * switches to that page, and swiping to a page selects its title and scrolls the row to it. Which
 * title is selected lives only in each LeaderBoardTitleModel's select flag, which both listeners
 * rewrite before refreshing the adapter.
 */
package com.ixvera.mysteriousbird.video.activity;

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
import com.ixvera.mysteriousbird.video.R;
import com.ixvera.mysteriousbird.video.R2;
import com.ixvera.mysteriousbird.video.adapter.LeaderBoardTitleAdapter;
import com.ixvera.mysteriousbird.video.fragment.LeaderBoardFragment;
import com.ixvera.mysteriousbird.video.model.LeaderBoardTitleModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardActivity extends BaseActivity {

    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    private LeaderBoardTitleAdapter titleAdapter;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_leader_board;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("排行榜");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycle.setLayoutManager(layoutManager);
        titleAdapter = new LeaderBoardTitleAdapter(DensityUtil.getScreenWidth(this));
        recycle.setAdapter(titleAdapter);

        List<BaseFragment> fragments = new ArrayList<>();
        // Page order must match the title order below: index i of fragments belongs to index i of
        // models.
        fragments.add(LeaderBoardFragment.getInstance("1"));
        fragments.add(LeaderBoardFragment.getInstance("2"));
        fragments.add(LeaderBoardFragment.getInstance("3"));
        fragments.add(LeaderBoardFragment.getInstance("4"));

        List<LeaderBoardTitleModel> models=new ArrayList<>();
        // Only the first title starts selected, matching the ViewPager's initial page 0.
        models.add(new LeaderBoardTitleModel("鞋厂",true));
        models.add(new LeaderBoardTitleModel("批发商",false));
        models.add(new LeaderBoardTitleModel("生产原材料厂",false));
        models.add(new LeaderBoardTitleModel("设备厂",false));
        titleAdapter.addNewData(models);

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit equal to the page count keeps all four fragments attached, so switching tabs
        // does not rebuild their views.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(pagerAdapter);
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Leaves exactly one title selected, the tapped one.
                for (int i=0; i<titleAdapter.getData().size();i++){
                    if (i==position){
                        titleAdapter.getData().get(i).setSelect(true);
                    }else{
                        titleAdapter.getData().get(i).setSelect(false);
                    }
                }
                // Changing the page also fires onPageSelected below, which repeats the same
                // selection loop and then scrolls the title row.
                viewpager.setCurrentItem(position);
                titleAdapter.notifyDataSetChanged();
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title row in step when the user swipes instead of tapping.
                for (int i=0; i<titleAdapter.getData().size();i++){
                    if (i==position){
                        titleAdapter.getData().get(i).setSelect(true);
                    }else{
                        titleAdapter.getData().get(i).setSelect(false);
                    }
                }
                titleAdapter.notifyDataSetChanged();
                // Brings the selected title into view when the row is wider than the screen.
                recycle.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The back area closes the screen.
     */
    @OnClick(R2.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
