/*
 * Screen for the user's works: a two-tab strip above a ViewPager that shows the video list and
 * then the audio list. onCreate turns the title array into tab beans. onPrepare links the strip
 * and the pager both ways: tapping a tab moves the pager, and selecting a page moves the strip.
 * Title-bar back and VIP clicks come through the Butter Knife binding. An ad is loaded when the
 * layout is set up.
 */
package com.norrotix.ffmpeg.video.ui.work;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.base.BaseFragment;
import com.norrotix.ffmpeg.video.base.BasePagerAdapter;
import com.norrotix.ffmpeg.video.base.activity.FragmentParameter;
import com.norrotix.ffmpeg.video.tool.CommonUtils;
import com.norrotix.ffmpeg.video.ui.VideoAlbumFragment;
import com.norrotix.ffmpeg.video.ui.VipFragment;
import com.norrotix.ffmpeg.video.utils.AppScreenMgr;
import com.norrotix.ffmpeg.video.utils.StorageUtils;
import com.ruiwenliu.Horizontallibrary.HorizontalScrollview;
import com.ruiwenliu.Horizontallibrary.adapter.BaseRecyclerviewAdapter;
import com.ruiwenliu.Horizontallibrary.adapter.RecylcerViewHolder;
import com.ruiwenliu.Horizontallibrary.inter.ItemValue;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class WorksFragment extends BaseFragment {

    public static final String TAG = VideoAlbumFragment.class.getName();

    /**
     * 水平滑动
     */
    @BindView(R.id.xi_horizontal_scrollview)
    HorizontalScrollview horizontalScrollview;

    /**
     * 水平滑动Adapter
     */
    private HorizontalAdapter horizontalAdapter;

    /**
     * viewpager
     */
    @BindView(R.id.xi_main_view_pager)
    ViewPager viewPager;

    private PagerAdapter pagerAdapter;

    private List<HorizontalBean> list;

    /**
     * Order here sets the page order: index 0 is the video list and 1 the audio list, matching
     * getFragment and the strip.
     */
    private final String[] title = new String[]{"我的视频","我的音频"};

    public WorksFragment() {

    }

    /**
     * Opens this screen through CommonUtils.jumpFragment with an empty argument bundle.
     */
    public static void launch(Context context) {
        CommonUtils.jumpFragment(context, new FragmentParameter(WorksFragment.class, new Bundle()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        list = new ArrayList<>();
        for(String t : title) {
            list.add(new HorizontalBean(t));
        }

        StorageUtils.getVideoWorksPath();

    }

    @Override
    public void layoutInit(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);

        // 加载广告
        loadShowAd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_works;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        /* 数据 */
        horizontalAdapter = new HorizontalAdapter(R.layout.hold_work_title,list);
        horizontalScrollview.setCustomAdapter(horizontalAdapter);
        // A tab click selects the pager page at the same index; this works because tabs and pages
        // share the title order.
        horizontalScrollview.setOnItemClickListerter((adapter, view, position) -> viewPager.setCurrentItem(position));

        /* 设置Viewpager */
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // ViewPager raises any limit below 1 to 1, so with only two pages both stay created.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the strip in step when the user swipes instead of tapping a tab.
                horizontalScrollview.setScrollPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.xi_title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.xi_title_vip)
    void onClickVIP() {

        VipFragment.launch(getContext());
    }

    public class PagerAdapter extends BasePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getFragment(int position) {

            // Any position other than 0 gives the audio list, and each call makes a new fragment
            // instance.
            if(position == 0) {
                return WorksVideoFragment.newInstance();
            }else {
                return WorksAudioFragment.newInstance();
            }
        }

        @Override
        public String[] getTitle() {
            // Page titles come from the same array as the tab beans, so both stay in step.
            return WorksFragment.this.title;
        }
    }

    /**
     * 水平滑动Adapter
     */
    public class HorizontalAdapter extends BaseRecyclerviewAdapter<HorizontalBean, RecylcerViewHolder> {

        public HorizontalAdapter(int layoutResId, List<HorizontalBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(RecylcerViewHolder helper, HorizontalBean item, int position) {

            TextView textView = (TextView) helper.getView(R.id.tv_title);
            textView.setText(item.getItemValue());
            // The selected tab gets blue text and a visible underline; the others get grey text
            // and no line.
            textView.setTextColor(ContextCompat.getColor(mContext,position == getSelectPostion() ? R.color.xc_blue : R.color.xc_999999));
            helper.setVisible(R.id.view_line,position == getSelectPostion());

            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            // Each tab is half the screen width, so the two tabs fill the row: a 1080 px screen
            // gives 540 px per tab.
            layoutParams.width = AppScreenMgr.getScreenWidth(WorksFragment.this.getContext()) / 2;
            textView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 水平滑动实体
     */
    public class HorizontalBean implements ItemValue {

        /**
         * Tab entry whose getItemValue returns this title, which convert shows as the tab text.
         */
        public String title;

        public HorizontalBean(String title) {
            this.title = title;
        }
        @Override
        public String getItemValue() {
            return title;
        }
    }
}
