/*
 * Fills HomeFragment's view fields from an inflated layout and clears them again on unbind. Each
 * field is looked up by id and cast to its declared widget type, including views from the banner
 * library and the app's own scroll and marquee widgets. No click handlers are wired here, so
 * unbind only nulls the fields and the target reference.
 */
package com.dorrivan.lws.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.MarqueeTextView;
import com.dorrivan.lws.widget.scrollview.CustomScrollView;
import com.dorrivan.lws.widget.scrollview.NoScrollViewPager;
import com.dorrivan.lws.widget.scrollview.VerticalMarqueeView;
import com.dorrivan.lws.widget.scrollview.VerticalScrollTextView;
import com.wikikii.bannerlib.banner.LoopLayout;
import com.wikikii.bannerlib.banner.view.BannerBgContainer;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it.
   */
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view is
    // of another type.
    target.bannerBgContainer = Utils.findRequiredViewAsType(source, R.id.banner_bg_container, "field 'bannerBgContainer'", BannerBgContainer.class);
    target.loopLayout = Utils.findRequiredViewAsType(source, R.id.loop_layout, "field 'loopLayout'", LoopLayout.class);
    target.linOrderDeal = Utils.findRequiredViewAsType(source, R.id.lin_order_deal, "field 'linOrderDeal'", LinearLayout.class);
    target.tvOrderDeal = Utils.findRequiredViewAsType(source, R.id.tv_order_deal, "field 'tvOrderDeal'", VerticalScrollTextView.class);
    target.linRecruit = Utils.findRequiredViewAsType(source, R.id.lin_recruit, "field 'linRecruit'", LinearLayout.class);
    // Here the id view_recruit must be a VerticalMarqueeView, unlike the layout behind
    // HistoryApplyFragment, where the same id is a plain View.
    target.viewRecruit = Utils.findRequiredViewAsType(source, R.id.view_recruit, "field 'viewRecruit'", VerticalMarqueeView.class);
    target.rcyRecruitOrder = Utils.findRequiredViewAsType(source, R.id.rcy_recruit_order, "field 'rcyRecruitOrder'", RecyclerView.class);
    target.rcySkillCategory = Utils.findRequiredViewAsType(source, R.id.rcy_skill_category, "field 'rcySkillCategory'", RecyclerView.class);
    // The id is tv_locate while the field is tvLocation, so a rename in either place must update
    // this line.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_locate, "field 'tvLocation'", MarqueeTextView.class);
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.custom_scroll_view, "field 'customScrollView'", CustomScrollView.class);
    target.viewTopBg = Utils.findRequiredView(source, R.id.view_top_bg, "field 'viewTopBg'");
    // The pager with id view_page_skill fills the field viewPagerContain.
    target.viewPagerContain = Utils.findRequiredViewAsType(source, R.id.view_page_skill, "field 'viewPagerContain'", NoScrollViewPager.class);
    target.rlPageSkill = Utils.findRequiredViewAsType(source, R.id.rl_page_skill, "field 'rlPageSkill'", RelativeLayout.class);
    target.tvRecruitTitle = Utils.findRequiredViewAsType(source, R.id.tv_recruit_title, "field 'tvRecruitTitle'", TextView.class);
    target.activityViewPager = Utils.findRequiredViewAsType(source, R.id.activity_viewpage, "field 'activityViewPager'", ViewPager.class);
    target.ivSend=Utils.findRequiredViewAsType(source,R.id.iv_send,"field 'ivSend'",ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws, because the target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field set in the constructor means the fragment holds no views after its own
    // view is gone.
    target.bannerBgContainer = null;
    target.loopLayout = null;
    target.linOrderDeal = null;
    target.tvOrderDeal = null;
    target.linRecruit = null;
    target.viewRecruit = null;
    target.rcyRecruitOrder = null;
    target.rcySkillCategory = null;
    target.tvLocation = null;
    target.customScrollView = null;
    target.viewTopBg = null;
    target.viewPagerContain = null;
    target.rlPageSkill = null;
    target.tvRecruitTitle = null;
    target.activityViewPager = null;
    target.ivSend=null;
  }
}
