/*
 * Home screen fragment that fills a set of sections from the presenter: a top image carousel, a
 * deal ticker, recruit categories, a city recruitment ticker, paged skill grids and an activity
 * banner pager. initViews runs from onActivityCreated, after the views are bound. It creates the
 * lists, builds the skill page indicator and then calls loadCachedData. loadCachedData first takes
 * each list from a static SoftReference cache that outlives the fragment. A section is drawn at
 * once when it has data and requested from the presenter when it is empty. The show* callbacks
 * refill the same list objects, replace the caches and redraw. Visibility changes start and stop
 * the carousels, and NetReceiver reloads the data when a connection returns.
 */
package com.dorrivan.lws.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dialog.AddSkillDialog;
import app.dialog.CustomAutoDialog;
import com.app.common.listener.ImageLoader2;
import com.app.common.listener.ItemClickListener;
import app.net.ApiResult;
import app.presenter.HomeDataPresenter;
import app.ui.contract.HomeView;
import app.ui.widget.ScrollChangeListener;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.util.UserManager;
import com.wikikii.bannerlib.banner.IndicatorLocation;
import com.wikikii.bannerlib.banner.FixedSpeedScroller;
import com.wikikii.bannerlib.banner.LoopStyle;
import com.wikikii.bannerlib.banner.OnLoadImageViewListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.recruit.JobDetailsActivity;
import com.dorrivan.lws.activity.recruit.SendRecruitActivity;
import com.dorrivan.lws.activity.skill.SkillManageActivity;
import com.dorrivan.lws.adapter.ActivityBannerAdapter;
import com.dorrivan.lws.adapter.RecruitCategoryAdapter;
import com.dorrivan.lws.adapter.ViewPageAdapter;
import com.dorrivan.lws.adapter.WorkCategoryItemAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.base.BaseFragment;
import com.dorrivan.lws.model.ActivityBannerModel;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.JobRecruitModel;
import com.dorrivan.lws.model.SkillBean;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.WoCaSubItemModel;
import com.dorrivan.lws.widget.MarqueeTextView;
import com.dorrivan.lws.widget.scrollview.CustomScrollView;
import com.dorrivan.lws.widget.scrollview.NoScrollViewPager;
import com.dorrivan.lws.widget.scrollview.VerticalMarqueeView;
import com.dorrivan.lws.widget.scrollview.VerticalScrollTextView;
import com.wikikii.bannerlib.banner.LoopLayout;
import com.wikikii.bannerlib.banner.bean.BannerInfo;
import com.wikikii.bannerlib.banner.view.BannerBgContainer;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<HomeDataPresenter> implements HomeView {

    /**
     * Message code used by autoScrollHandler; the touch listener and visibility callbacks post and
     * remove only this code.
     */
    public static final int AUTO_SCROLL_WHAT = 5; //自动轮播
    /**
     * Delay in milliseconds between automatic steps of activityViewPager, and the delay before
     * auto scroll resumes after a touch ends.
     */
    public static final int LOOP_INTERVAL_MS = 5000;
    @BindView(R.id.tv_locate)
    public MarqueeTextView tvLocation; //位置
    @BindView(R.id.loop_layout)
    public LoopLayout loopLayout; //循环播放的广告条
    @BindView(R.id.view_page_skill)
    public NoScrollViewPager viewPagerContain;
    @BindView(R.id.view_recruit)
    public VerticalMarqueeView viewRecruit;
    @BindView(R.id.tv_order_deal)
    public VerticalScrollTextView tvOrderDeal;
    @BindView(R.id.rcy_recruit_order)
    public RecyclerView rcyRecruitOrder;
    @BindView(R.id.rcy_skill_category)
    public RecyclerView rcySkillCategory;
    @BindView(R.id.banner_bg_container)
    public BannerBgContainer bannerBgContainer;
    @BindView(R.id.custom_scroll_view)
    public CustomScrollView customScrollView;
    @BindView(R.id.lin_order_deal)
    public LinearLayout linOrderDeal;
    @BindView(R.id.lin_recruit)
    public LinearLayout linRecruit;
    @BindView(R.id.view_top_bg)
    public View viewTopBg;
    @BindView(R.id.tv_recruit_title)
    public TextView tvRecruitTitle;
    @BindView(R.id.iv_send)
    public ImageView ivSend;
    @BindView(R.id.rl_page_skill)
    public RelativeLayout rlPageSkill;
    @BindView(R.id.activity_viewpage)
    public ViewPager activityViewPager;
    public ViewGroup rootView;
    public List<String> bannerImages; //首页广告条图片
    public List<String> bannerBgColors;
    public List<GeneralOrderModel> orderList;
    public List<WoCaItemModel> skillList;
    public List<String> orderDealTexts;
    public List<JobRecruitModel> recruitList;
    public List<ActivityBannerModel> activityBannerList;
    public RecruitCategoryAdapter recruitCategoryAdapter;
    public WorkCategoryItemAdapter workCategoryAdapter;

    /**
     * Side of one indicator dot in pixels, from 8dp in initViews; the same value is used as the
     * gap between dots.
     */
    public int dotSize;

    public NetReceiver netReceiver;
    /**
     * Starts true; NetReceiver sets it false when the network is lost and checks it to decide
     * whether to reload on reconnect.
     */
    public boolean netConnected = true;
    public CustomAutoDialog cityDialog;
    /**
     * Empty until a city is restored from preferences or given to updateCity; updateCity treats
     * the empty value as "no city chosen yet".
     */
    public String currentCity = "";

    /**
     * Skill pages of up to ten items each, rebuilt by setupSkillPages; its size also drives the
     * dot count and the dot offset maths.
     */
    public ArrayList<Fragment> fragments;

    /**
     * Row of unselected dots, created in createIndicatorLayout; it must exist before setupPageDots
     * runs.
     */
    public LinearLayout dotContainer;

    /**
     * Overlay row holding the single selected dot, which is moved by translation over the row of
     * unselected dots.
     */
    public LinearLayout selectedDotContainer;
    public SkillFragment currentSkillFragment;
    public SkillPageListener skillPageListener;
    public IndicatorLocation indicatorLocation = IndicatorLocation.Center;
    public ImageView[] dotViews;
    public ImageView selectedDot;
    /**
     * Horizontal distance in pixels from the first dot to the last; with dotSize d and n pages it
     * is 2·d·(n−1), because each dot takes d of width plus d of gap.
     */
    public int translationRange;
    public ActivityBannerAdapter activityBannerAdapter;
    /**
     * Static caches shared by every instance of this fragment. The garbage collector may clear
     * them under memory pressure, so get() can return null and loadCachedData falls back to the
     * current field.
     */
    public static SoftReference<List<String>> bannerImageCache;
    public static SoftReference<List<String>> bannerBgCache;

    public static SoftReference<List<GeneralOrderModel>> orderCache;
    public static SoftReference<List<WoCaItemModel>> skillCache;
    public static SoftReference<List<ActivityBannerModel>> activityBannerCache;

    public AddSkillDialog skillDialog;

    /**
     * Runs on the main looper and drives the activity banner. Each AUTO_SCROLL_WHAT message moves
     * the pager one page forward with animation and schedules the next step LOOP_INTERVAL_MS
     * later.
     */
    public Handler autoScrollHandler =  new Handler(Looper.getMainLooper()){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if(msg.what == AUTO_SCROLL_WHAT){
                // Auto scroll stops when there is at most one banner, or when the item index
                // reaches 32766 near the top of the pager's range, because no further message is
                // scheduled.
                if(activityBannerList!=null && activityBannerList.size() > 1 && activityViewPager.getCurrentItem() < 32766){
                    activityViewPager.setCurrentItem(activityViewPager.getCurrentItem() + 1, true);
                    // Clearing pending messages before posting keeps at most one step queued, so
                    // duplicate posts from touch or visibility events collapse into a single
                    // timer.
                    autoScrollHandler.removeMessages(AUTO_SCROLL_WHAT);
                    sendEmptyMessageDelayed(AUTO_SCROLL_WHAT, LOOP_INTERVAL_MS);
                }

            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it, and ButterKnife fills the @BindView fields
        // from it; initViews relies on these bindings later.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private static boolean isNetConnected(HomeFragment homeFragment) {
        return homeFragment.netConnected;
    }

    /**
     * Returns the value it stores, so a caller can set the flag and test it in one expression.
     */
    private static boolean setNetConnected(HomeFragment homeFragment,boolean isNetConnected) {
        homeFragment.netConnected = isNetConnected;
        return isNetConnected;
    }

    /**
     * Lets NetReceiver rerun the full cache-or-request pass after the connection comes back.
     */
    private static void refreshData(HomeFragment homeFragment) {
        homeFragment.loadCachedData();
    }

    /**
     * Returns the cached list while the soft reference still holds one, and otherwise returns
     * current unchanged; the caller must check that cache itself is not null.
     */
    private static <T> List<T> cachedOr(SoftReference<List<T>> cache, List<T> current) {
        List<T> cached = cache.get();
        return cached != null ? cached : current;
    }

    /**
     * Handles each section in turn: take the cached list if alive, then either render it or ask
     * the presenter for it. Images and background colours are checked together because
     * setupBannerLoop pairs them by index. The deal texts are never cached, so they are requested
     * whenever empty. Integer.parseInt throws NumberFormatException if the default city code is
     * not numeric.
     */
    private void loadCachedData() {
        if (bannerImageCache != null) {
            bannerImages = cachedOr(bannerImageCache, bannerImages);
        }
        if (bannerBgCache != null) {
            bannerBgColors = cachedOr(bannerBgCache, bannerBgColors);
        }
        // Both banner lists must be non-empty to draw the carousel; if either one is missing, the
        // data is requested again.
        if (bannerImages == null || bannerBgColors == null || bannerImages.size() == 0 || bannerBgColors.size() == 0) {
            presenter.loadGeneralOrders();
        }else {
            setupBannerLoop();
        }
        if (orderDealTexts == null || orderDealTexts.size() == 0) {//不设置缓存
            presenter.loadGeneralOrderPage();
        }
        // Unlike the carousel, the recruit category grid is not redrawn here:
        // recruitCategoryAdapter holds the orderList object and is refreshed by showHotOrders.
        if (orderCache != null) {
            orderList = cachedOr(orderCache, orderList);
        }
        if (orderList == null || orderList.size() == 0) {
         presenter.loadOrderPage();
        }
        // The recruitment ticker of the city has no cache and is requested with the rest.
        presenter.loadJobRecruits(Integer.parseInt(AppConstants.defaultCityCode));
        if (skillCache != null) {
            skillList = cachedOr(skillCache, skillList);
        }
        // When cached, the skill list is drawn at once; otherwise, items of type 2 are requested
        // and drawn in showWoCaItems.
        if (skillList == null || skillList.size() == 0) {
            presenter.loadWoCaItemsByType(2);

        }else {
            setupSkillPages();
        }
        if (activityBannerCache != null) {
            activityBannerList = cachedOr(activityBannerCache, activityBannerList);
        }
        // When cached, the activity banners are drawn at once; otherwise, page 1 is requested and
        // drawn in showBanners.
        if (activityBannerList == null || activityBannerList.size() == 0) {
            presenter.loadBanners(1);

        }else {
            setupActivityBanners();
        }
    }

    /**
     * Rebuilds the activity banner pager from activityBannerList, which must be non-empty because
     * its size is used as a divisor below.
     */
    private void setupActivityBanners() {
        try {
            // Through reflection, ViewPager's private mScroller is replaced with a
            // FixedSpeedScroller whose page change lasts 2000 ms, slower than the default. On any
            // reflection failure the stack trace is printed and the default scroller stays in
            // place.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getActivity());
            scroller.setmDuration(2000);//时间越短速度越快
            mField.set(activityViewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new adapter is built on every call, so the pager always shows the current list.
        activityBannerAdapter = new ActivityBannerAdapter(getContext(), activityBannerList, new ItemClickListener<List<ActivityBannerModel>>() {
            @Override
            public void onItemClick(int position, List<ActivityBannerModel> list) {
                // Only banners of type 1 react to a click, by opening the orders screen; other
                // types do nothing.
                if (list.get(position).getType() == 1) {
                 AppUtils.openOrders(getActivity());
                }
            }
        }, new ImageLoader2() {
            @Override
            public View createView(Context context, boolean hasNetwork) {
                return null;
            }

            @Override
            public void display(ImageView imageView, Object model) {
                Glide.with(imageView.getContext()).load(model).into(imageView);
            }
        });
        activityViewPager.setAdapter(activityBannerAdapter);
        // 从中间位置开始，便于左右循环滑动
        int startPosition = 16383;
        // Rounds the middle position down to a multiple of the list size, so the first page shown
        // has remainder 0. Example: with 4 banners, 16383 % 4 = 3 and the start is 16380; with 3
        // banners, 16383 % 3 = 0 and the start stays 16383.
        startPosition = startPosition - startPosition % activityBannerList.size();
        activityViewPager.setCurrentItem(startPosition);

    }

    /**
     * Rebuilds the top carousel: it clears old views, sets a 5000 ms interval with a 500 ms
     * transition and scale animation, then loads one BannerInfo per image and starts looping.
     */
    private void setupBannerLoop() {
        loopLayout.removeAllViews();
        loopLayout.setLoop_ms(5000);
        loopLayout.setLoop_duration(500);
        loopLayout.setScaleAnimation(true);
        loopLayout.setLoop_style(LoopStyle.Empty);// 设置轮播指示器的模式
        loopLayout.setIndicatorLocation(IndicatorLocation.Center);// 居中
        loopLayout.initializeData(getActivity());
        List<BannerInfo> infos = new ArrayList<>();
        List<String> bgPicInfos = new ArrayList<>();
        // Images and colours are read at the same index, so bannerBgColors must be at least as
        // long as bannerImages; showNearbyOrders fills both lists together from the same items.
        for (int i=0;i<bannerImages.size(); i++) {
            BannerInfo bannerInfo = new BannerInfo(bannerImages.get(i), "广告"+i);
            infos.add(bannerInfo);
            bgPicInfos.add(bannerBgColors.get(i));

        }
        loopLayout.setOnLoadImageViewListener(new OnLoadImageViewListener() {
            @Override
            public void onLoadImageView(ImageView loadImageView, Object o) {
                Glide.with(loadImageView.getContext()).load(o).into(loadImageView);
            }
        });
        loopLayout.setLoopData(infos);

        loopLayout.startLoop();// 开始轮播
    }

    /**
     * Adds one unselected dot per skill page. Every dot except the last gets a right margin of
     * dotSize, so consecutive dots are 2·dotSize apart, which is what translationRange assumes.
     */
    private void setupPageDots()
    {
        dotContainer.removeAllViews();

        dotViews = new ImageView[fragments.size()];
        // Example: with dotSize 16 px and 3 pages, the range is 16·2·2 = 64 px, so the selected
        // dot moves 32 px per page.
        translationRange = dotSize * 2 * (dotViews.length - 1);

        for (int i = 0; i < dotViews.length; i++)
        {
            dotViews[i] = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            if (i != dotViews.length - 1)
                layoutParams.setMargins(0, 0, dotSize, 0);
            else
                layoutParams.setMargins(0, 0, 0, 0);
            dotViews[i].setLayoutParams(layoutParams);

            dotViews[i].setImageResource(R.drawable.page_unselected);
            dotContainer.addView(dotViews[i]);
        }
    }

    /**
     * Places the one selected dot at the start of the overlay row; updateSelectedDot then shifts
     * it with setTranslationX rather than moving it between containers.
     */
    private void setupSelectedDot()
    {
        selectedDotContainer.removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);

        selectedDot = new ImageView(getContext());
        selectedDot.setImageResource(R.drawable.shape_dote_select2);
        selectedDotContainer.addView(selectedDot, layoutParams);
    }

    /**
     * Splits skillList into pages of ten for the skill ViewPager and draws the matching dots. An
     * empty list hides the whole section.
     */
    private void setupSkillPages() {
        if (skillList == null || skillList.size() == 0) {
            rlPageSkill.setVisibility(View.GONE);
            return;
        }
        rlPageSkill.setVisibility(View.VISIBLE);
        List<WoCaItemModel> sonSkillList = new ArrayList<>();
        // Old pages and views are dropped before rebuilding, so repeated data callbacks do not add
        // extra pages.
        fragments.clear();
        viewPagerContain.removeAllViews();
        int i=0;
        for(; i<skillList.size(); i++) {
            sonSkillList.add(skillList.get(i));
            // A page is closed every ten items. Example: with 23 skills, pages 0 and 1 close at i
            // = 9 and i = 19, and the remaining 3 items become page 23/10 = 2 after the loop.
            if (sonSkillList.size() == 10) {
                currentSkillFragment = new SkillFragment(i/10, sonSkillList);
                currentSkillFragment.setSkillPageListener(skillPageListener);
                fragments.add(currentSkillFragment);
                sonSkillList = new ArrayList<>();

            }
        }
        // When the count is an exact multiple of ten, the remainder list is empty and no extra
        // page is added.
        if (sonSkillList.size()>0) {
            currentSkillFragment = new SkillFragment(i/10, sonSkillList);
            currentSkillFragment.setSkillPageListener(skillPageListener);
            fragments.add(currentSkillFragment);
        }
        // The activity's fragment manager hosts the pages, and getActivity() must not be null at
        // this point.
        viewPagerContain.setAdapter(new ViewPageAdapter(getActivity().getSupportFragmentManager(), fragments));
        viewPagerContain.setScrollable(true);
        viewPagerContain.setOffscreenPageLimit(1);
        viewPagerContain.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {

            }

            @Override
            public void onPageSelected(int i)
            {
                updateSelectedDot(i);
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }
        });
        // The dots are built after the fragments list is filled, because their count and spacing
        // come from fragments.size().
        setupPageDots();
        setupSelectedDot();

    }

    /**
     * Runs once per view, after ButterKnife binding. The presenter must be set and the lists
     * created before loadCachedData, and the indicator containers must exist before
     * setupSkillPages can draw dots.
     */
    private void initViews() {
        setPresenter(new HomeDataPresenter(this));
        // dotSize is in pixels, so the dot sizes and margins are consistent across screen
        // densities.
        dotSize = AppUtils.dpToPx(getActivity(), 8.0F);
        tvRecruitTitle.setText("临时工招聘");
        ivSend.setImageResource(R.mipmap.icon_send);
        // Restores the city saved under "current_city" by updateCity or the switch dialog; an
        // empty value leaves the label as laid out.
        currentCity = SpUtils.getString(getActivity(),"current_city");
        if (!TextUtils.isEmpty(currentCity)) {
            tvLocation.setText(currentCity);
        }
        bannerImages = new ArrayList<>();
        bannerBgColors = new ArrayList<>();
        orderList = new ArrayList<>();
        skillList = new ArrayList<>();
        orderDealTexts = new ArrayList<>();
        recruitList = new ArrayList<>();
        activityBannerList = new ArrayList<>();
        fragments = new ArrayList<>();
        // 设置公告滚动文本item样式
        tvOrderDeal.setTextStyle(14.0F, 5, Color.WHITE);
        //设置文字显示时间,ms为单位
        tvOrderDeal.setTextStillTime(5000);
        //设置动画显示时间,ms为单位
        tvOrderDeal.setAnimTime(500);

        // 设置公告滚动文本item样式
        viewRecruit.setTextStyle(16, 1, Color.BLACK);
        //设置文字显示时间,ms为单位
        viewRecruit.setTextStillTime(5000);
        //设置动画显示时间,ms为单位
        viewRecruit.setAnimTime(500);
        // 设置指示器的位置
        createIndicatorLayout();
        // The adapter is created after this call, so it binds to whatever list object orderList
        // holds once the cache lookup is done.
        loadCachedData();
        // Two columns laid out in reverse, with vertical scrolling disabled; together with nested
        // scrolling turned off, the outer CustomScrollView does all the scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, true) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recruitCategoryAdapter = new RecruitCategoryAdapter(R.layout.layout_category_recruit, orderList, getContext());
        rcyRecruitOrder.setNestedScrollingEnabled(false);
        rcyRecruitOrder.setLayoutManager(layoutManager);
        rcyRecruitOrder.setAdapter(recruitCategoryAdapter);
        setupListeners();
        // The receiver is registered on the host activity and unregistered in onDestroyView.
        registerNetReceiver();
    }

    /**
     * Builds a bottom strip in rlPageSkill that is 20dp tall with 10dp side margins. It is a
     * FrameLayout that stacks the unselected dot row and the selected dot overlay. The frame wraps
     * the dot row, so the overlay's start edge lines up with the first dot.
     */
    private void createIndicatorLayout() {
        final float scale = getResources().getDisplayMetrics().density;
        FrameLayout horizontalLayout = new FrameLayout(getContext());
        RelativeLayout.LayoutParams hParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (scale * 20));
        hParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        hParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The default location is Center, which needs no rule beyond CENTER_HORIZONTAL; Left and
        // Right add a parent-edge alignment on top of it.
        switch (indicatorLocation) {
            case Left:
                hParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case Right:
                hParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            default:
                break;
        }
        int distance = (int) (10 * scale);
        hParams.setMargins(distance, 0, distance, 0);
        rlPageSkill.addView(horizontalLayout, hParams);

        dotContainer = new LinearLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        dotContainer.setGravity(Gravity.CENTER);
        dotContainer.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLayout.addView(dotContainer, layoutParams);

        selectedDotContainer = new LinearLayout(getContext());
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        selectedDotContainer.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        selectedDotContainer.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLayout.addView(selectedDotContainer, layoutParams2);
    }

    private void registerNetReceiver() {
        netReceiver = new NetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The filter covers Wi-Fi state, Wi-Fi network state and general connectivity changes, but
        // only the connectivity action can trigger a reload in NetReceiver.
        getActivity().registerReceiver(netReceiver, filter);
    }

    private void setupListeners() {
        viewRecruit.setOnItemClickListener(new VerticalMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rapid repeat clicks are ignored, so the detail screen is not opened twice.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                // The position indexes recruitList, the same list handed to the ticker in
                // showJobRecruits. The host activity must be a BaseActivity for the navigation
                // cast.
                String recruitNo = recruitList.get(position).getRecruitNo();
                Bundle bundle = new Bundle();
                bundle.putString("recruitNoPublic", recruitNo);
                ((BaseActivity) getActivity()).navigateToWithBundle(JobDetailsActivity.class, bundle);
            }
        });
        recruitCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                // Without a saved token the user is sent to login and the recruit form is not
                // opened.
                if (!CommonUtils.isTokenPresent(getActivity())) {
                    UserManager.getInstance().openLogin(getActivity());
                    return;
                }
                Intent intent = new Intent(getActivity(), SendRecruitActivity.class);
                // The clicked category's id is passed as "typeId", and its name is reported to
                // EventTracker after the activity starts.
                intent.putExtra("typeId", orderList.get(position).getId());
                startActivity(intent);
                EventTracker.trackRecruitType(getActivity(), orderList.get(position).getTypeName());
            }
        });

        customScrollView.setOnScrollChangeListener(new ScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
               // The top background fades in with scroll: from 0 to 150 px the alpha is
               // scrollY/200. Example: 100 px gives 0.5, and 150 px gives 0.75. Beyond 150 px it
               // stays at 0.75, so there is no jump, and overscroll below 0 makes it transparent.
               if (scrollY >= 0 && scrollY <= 150) {
                    int height = scrollY;
                    float alpha = height / 200f;
                    viewTopBg.setAlpha(alpha);
                }else if (scrollY >= 0) {
                    float alpha = 0.75f;
                    viewTopBg.setAlpha(alpha);

                }else if (scrollY < 0) {
                   viewTopBg.setAlpha(0);
               }

            }});

        activityViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Auto scroll pauses while a finger is down or moving and restarts
                // LOOP_INTERVAL_MS after the finger lifts.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        //当手指按下的时候停止自动播放
                        autoScrollHandler.removeMessages(AUTO_SCROLL_WHAT);
                        break;
                    case MotionEvent.ACTION_UP:
                        //当手指松开的时候开始自动播放
                        autoScrollHandler.sendEmptyMessageDelayed(AUTO_SCROLL_WHAT, LOOP_INTERVAL_MS);
                        break;
                }
                // Returns false so the ViewPager still receives the touch and handles swipes
                // itself.
                return false;
            }
        });
    }

    /**
     * Moves the selected dot over the dot for page index. The offset is
     * translationRange·index/(n−1), which equals index·2·dotSize. The modulo keeps index within
     * the page count.
     */
    public void updateSelectedDot(int index)
    {
        index = index % fragments.size();
        selectedDot.setTranslationX((float) translationRange * index / (fragments.size() - 1));
    }

    @Override
    public void showHotOrders(List<GeneralOrderModel> result) {
        // Null or empty results are ignored, so the grid keeps its current items.
        if (result == null || result.size() <= 0) {
            return;
        }
        // The list is refilled in place because recruitCategoryAdapter holds this same object;
        // notifyDataSetChanged is then enough.
        orderList.clear();
        orderList.addAll(result);
        recruitCategoryAdapter.notifyDataSetChanged();
        if (orderCache != null) {
            orderCache.clear();
        }
        // The cache holds the live list itself, so later changes to orderList also show up through
        // the cache.
        orderCache = new SoftReference<>(orderList);

    }

    @Override
    public void showWoCaItems(ApiResult<List<WoCaItemModel>> result) {
        // Null data is ignored. An empty list still clears skillList, and setupSkillPages then
        // hides the section.
        if (result.getData() == null) {
            return;
        }
        skillList.clear();
        skillList.addAll(result.getData());
        if (skillCache != null) {
            skillCache.clear();
        }
        skillCache = new SoftReference<>(skillList);
         setupSkillPages();
    }

    @Override
    public void showWoCaSubItems(ApiResult<List<WoCaSubItemModel>> result) {
        // Shows a dialog of sub-items. Picking one submits a SkillBean whose workId list holds
        // only that id.
        skillDialog = new AddSkillDialog(getActivity(), result.getData());
        skillDialog.setCanceledOnTouchOutside(true);
        skillDialog.setListener(new AddSkillDialog.AddSkillListener() {
            @Override
            public void onSkillSelected(String workId) {
                SkillBean skillBean = new SkillBean();
                List<String> list = new ArrayList<>();
                list.add(workId);
                skillBean.setWorkId(list);
                presenter.submitSkill(skillBean);
            }
        });
        skillDialog.show();
    }

    @Override
    public void showRecommendOrders(List<GeneralOrderModel> result) {
        if (result == null || result.size() <= 0) {
            return;
        }
        // Each order becomes one ticker line made of the nickname and a fixed suffix; the lines
        // are rebuilt from scratch on each call.
        orderDealTexts.clear();
        for (int i=0; i<result.size(); i++) {
            orderDealTexts.add(result.get(i).getNickName() + "成交了一单");
        }
        if (orderDealTexts == null || orderDealTexts.size() == 0) {
            linOrderDeal.setVisibility(View.INVISIBLE);
            return;
        }
        linOrderDeal.setVisibility(View.VISIBLE);
        tvOrderDeal.setTextList(orderDealTexts);
        tvOrderDeal.startScroll();
    }

    @Override
    public void showBanners(ApiResult<List<ActivityBannerModel>> result) {
        // A null result, null data or empty data keeps the current banners; otherwise the list is
        // replaced, cached and the pager rebuilt.
        if (result == null || result.getData() == null || result.getData().isEmpty()) {
            return;
        }

        activityBannerList.clear();
        activityBannerList.addAll(result.getData());
        if (activityBannerCache != null) {
            activityBannerCache.clear();
        }
        activityBannerCache = new SoftReference<>(activityBannerList);

        setupActivityBanners();
    }

    @Override
    public void showNearbyOrders(List<GeneralOrderModel> result) {
        // An empty result keeps the current carousel. Otherwise, each item adds one image and one
        // colour at the same index.
        if (result == null || result.size() ==0) {
            return;
        }
        bannerImages.clear();
        bannerBgColors.clear();
        for (int i=0; i<result.size(); i++) {
            bannerImages.add(result.get(i).getImage());
            bannerBgColors.add(result.get(i).getBg());
        }
        if (bannerImageCache != null) {
            bannerImageCache.clear();
        }
        bannerImageCache = new SoftReference<>(bannerImages);

        if (bannerBgCache != null) {
            bannerBgCache.clear();
        }
        bannerBgCache = new SoftReference<>(bannerBgColors);

        // The carousel is redrawn only after both caches point at the new lists.
        setupBannerLoop();
    }

    @Override
    public void showJobRecruits(List<JobRecruitModel> result) {
        // The result must not be null. An empty list hides the recruitment section and leaves the
        // previous ticker items in recruitList.
        if (result.size() > 0) {
            linRecruit.setVisibility(View.VISIBLE);
        }else {
            linRecruit.setVisibility(View.GONE);
            return;
        }
        recruitList.clear();
        recruitList.addAll(result);
        viewRecruit.setTextList(recruitList);
        viewRecruit.startScroll();
    }

    /**
     * Shows a success toast for 1000 ms and opens the skill management screen.
     */
    @Override
    public void onRefresh(ApiResult result) {
        ToastUtil.showMessage(getContext(), "添加成功",1000);
        Intent intent = new Intent(getActivity(), SkillManageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Becoming visible reloads the data, restarts the carousel if it has data and schedules
        // auto scroll. Becoming hidden stops both.
        if (visible) {

            // presenter is null until initViews has run, so an early visibility change skips the
            // reload.
            if (presenter != null) {
                loadCachedData();
            }
            if(loopLayout != null && bannerBgColors.size() >0) {
                loopLayout.startLoop();
            }
            // This post does not clear earlier messages, but the handler's next step removes any
            // duplicate, so the banner still advances once per interval.
            autoScrollHandler.sendEmptyMessageDelayed(AUTO_SCROLL_WHAT, LOOP_INTERVAL_MS);
        }else {

            if (loopLayout != null&& bannerBgColors.size() >0) {
                loopLayout.stopLoop();
            }
            autoScrollHandler.removeMessages(AUTO_SCROLL_WHAT);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initViews runs here rather than in onCreateView, so the host activity is available for
        // getActivity() calls and receiver registration.
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in registerNetReceiver; without it the activity would keep
        // delivering broadcasts to this fragment after its view is gone.
        if (netReceiver != null) {
            getActivity().unregisterReceiver(netReceiver);
        }
    }

    /**
     * Asks the user whether to switch to the located city. A dialog that is already showing blocks
     * a second one.
     */
    private void showCitySwitchDialog(String city) {
        if (cityDialog != null && cityDialog.isShowing()){
            return;
        }
        cityDialog = new CustomAutoDialog(getActivity());
        cityDialog.setCanceledOnTouchOutside(false);
        cityDialog.show();
        cityDialog.setTitleText("提示");
        cityDialog.setTitleTextSize(20);
        cityDialog.setSureText("立即切换");
        cityDialog.setCancelText("取消");
        // The description begins with three non-breaking space entities for indentation and shows
        // the city name in black.
        Spanned spanned = Html.fromHtml("&#160&#160&#160定位显示你在<font color='#000000'>\"" + city + "\"</font>，<br>是否切换到当前城市");
        cityDialog.setDescText(spanned);
        cityDialog.setDescTextColor(getResources().getColor(R.color.textColorGrey));
        cityDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
            @Override
            public void onSure() {
                //切换
                currentCity = city;
                // Confirming updates the field, the label and the "current_city" preference
                // together, so the next initViews restores the same city.
                tvLocation.setText(city);
                SpUtils.putString(getActivity(), "current_city", city);
            }
            @Override
            public void onCancel() {
                //记录，当天不再弹窗
                SpUtils.putString(getActivity(),"date_for_city", CommonUtils.getCurrentDate()) ;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the carousel only when banner colours exist, matching the condition used to start
        // it in onVisibilityChanged.
        if (loopLayout != null&& bannerBgColors.size() >0) {
            loopLayout.stopLoop();
        }
    }

    public void setSkillPageListener(SkillPageListener skillPageListener) {this.skillPageListener = skillPageListener;}

    /**
     * Callback given to every SkillFragment page through setSkillPageListener;
     * setSkillPageListener should be called before the pages are built so they receive it.
     */
    public interface SkillPageListener
    {
        void onSkillSelected(int workCategory, String workId, String workName);
    }

    /**
     * The first city given is adopted without asking. A later, different city opens the switch
     * dialog unless the user cancelled it today.
     */
    public void updateCity(String city) {
        if (currentCity.equals("")) {
            currentCity = city;
            // When the view or activity is already gone, the city is kept only in the field and is
            // neither shown nor saved.
            if (tvLocation == null || getActivity() == null) {
                return;
            }
            tvLocation.setText(city);
            SpUtils.putString(getActivity(), "current_city", city);
        }else {
            if (city!=null && !currentCity.equals(city)) {
                //更换过城市
                String dataYesterday = SpUtils.getString(getActivity(), "date_for_city");
                // The date saved on cancel is compared with today's date, so the prompt is
                // suppressed until the date changes.
                if (!CommonUtils.getCurrentDate().equals(dataYesterday)) {
                    showCitySwitchDialog(city);
                }
            }
        }
    }

    /**
     * Inner receiver that tracks connectivity for the fragment and reloads the home data when a
     * connection comes back.
     */
    public class NetReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Losing the network only marks the flag; no data is cleared.
            if (!AppUtils.isNetworkAvailable(context)) {
                setNetConnected(HomeFragment.this, false);
                return;
            }
            String action = intent.getAction();
            if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if(activeNetInfo != null && activeNetInfo.isConnected()) {
                    if(ConnectivityManager.TYPE_WIFI == activeNetInfo.getType()) {
                    } else if(ConnectivityManager.TYPE_MOBILE == activeNetInfo.getType()) {
                    }
                    // Data is reloaded only when a connected network appears after the flag was
                    // set false, so repeated connectivity broadcasts while online do not trigger
                    // reloads.
                    if (!isNetConnected(HomeFragment.this)) {
                        refreshData(HomeFragment.this);
                    }
                }
            }
        }

    }

}
