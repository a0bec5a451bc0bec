/*
 * Binds the order-detail layout to an OrderDetailActivity and routes clicks to it. The constructor
 * looks up each view by id, checks its type and stores it in a field on the activity. Thirteen of
 * those views also get a click listener that forwards to target.onClickView, and this class keeps
 * its own reference to each of them. unbind() reverses the binding: it clears the activity's
 * fields, then removes the listeners. It is meant to run once, after the constructor, on the UI
 * thread.
 */
package com.dorrivan.lws.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.onlyloveyd.slidetoggleview.SlideToggleView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.CustomRelativeLayout;
import com.romainpiel.shimmer.ShimmerTextView;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() sets it to null, and that null is the only marker that
     * the bindings are already cleared.
     */
    public OrderDetailActivity target;

    /**
     * The thirteen fields from here on hold each view that got a click listener, so unbind() can
     * remove it. For iv_location and iv_close these fields are the only references, because the
     * activity has no field for them.
     */
    public View linBackView;
    public View tvRightView;
    public View tvCancelOrderView;
    public View tvChangePriceView;
    public View tvCallPhoneView;
    public View ivHeadView;
    public View tvQuotePriceView;
    public View ivRemindView;
    public View ivCallPhoneView;
    public View rlyRepeatPriceView;
    public View tvMoreView;
    public View ivLocationView;
    public View ivCloseView;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the window's decor view as the root for every lookup, so the activity's content
        // view must already be set. Otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // One temporary reused for every view that needs both a field and a listener, because it
        // must be stored twice.
        View view;
        view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClickView'");
        // castView only checks and casts the view that findRequiredView already found. Splitting
        // the two steps lets the same instance go to the activity field, the linBackView field and
        // the listener.
        target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
        linBackView = view;
        // Butterknife's DebouncingOnClickListener uses one enable flag shared by all its
        // instances. After a click is handled, further clicks on any of these views are dropped
        // until the main thread re-enables the flag on its next pass. A fast double tap therefore
        // calls onClickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this class calls this same method, so onClickView must branch
                // on clickedView's id to tell the thirteen sources apart.
                target.onClickView(clickedView);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check in one call. It is used
        // for views that need a field but no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRightTitle' and method 'onClickView'");
        target.tvRightTitle = Utils.castView(view, R.id.tv_right, "field 'tvRightTitle'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // The field type is the map SDK's TextureMapView, so the layout must declare that class or
        // a subclass at map_view_order.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view_order, "field 'mapView'", TextureMapView.class);
        target.tvPublishName = Utils.findRequiredViewAsType(source, R.id.tv_publish_name, "field 'tvPublishName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvAppointmentDate = Utils.findRequiredViewAsType(source, R.id.tv_appointment_date, "field 'tvAppointmentDate'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDesc'", TextView.class);
        target.recyOrderView = Utils.findRequiredViewAsType(source, R.id.rcy_work_order, "field 'recyOrderView'", RecyclerView.class);
        target.recyCommentView = Utils.findRequiredViewAsType(source, R.id.rcy_comments, "field 'recyCommentView'", RecyclerView.class);
        target.rlAppointment = Utils.findRequiredViewAsType(source, R.id.rl_appointment, "field 'rlAppointment'", RelativeLayout.class);
        // Bound as a plain View with no type check. Any widget at view_line is accepted.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.linEvalu = Utils.findRequiredViewAsType(source, R.id.lin_evalu, "field 'linEvalu'", LinearLayout.class);
        target.linEvaluContent = Utils.findRequiredViewAsType(source, R.id.lin_evalu_content, "field 'linEvaluContent'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDiffPrice = Utils.findRequiredViewAsType(source, R.id.tv_diff_price, "field 'tvDiffPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onClickView'");
        target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
        tvCancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_price, "field 'tvChangePrice' and method 'onClickView'");
        target.tvChangePrice = Utils.castView(view, R.id.tv_change_price, "field 'tvChangePrice'", TextView.class);
        tvChangePriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.linDescrible = Utils.findRequiredViewAsType(source, R.id.lin_describle, "field 'linDescrible'", LinearLayout.class);
        // The id is lin_content but the required type is CustomRelativeLayout. The layout element
        // at that id must be that class or a subclass, or binding throws here.
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'rlContent'", CustomRelativeLayout.class);
        target.rlyBottom = Utils.findRequiredViewAsType(source, R.id.rly_bottom, "field 'rlyBottom'", RelativeLayout.class);
        target.rlyDiffPrice = Utils.findRequiredViewAsType(source, R.id.rly_diff_price, "field 'rlyDiffPrice'", RelativeLayout.class);
        target.linOrderDetail = Utils.findRequiredViewAsType(source, R.id.lin_order_detail, "field 'linOrderDetail'", LinearLayout.class);
        target.tvEvaluContent = Utils.findRequiredViewAsType(source, R.id.tv_evalu_content, "field 'tvEvaluContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onClickView'");
        target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
        tvCallPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
        target.tvRemarks2 = Utils.findRequiredViewAsType(source, R.id.tv_remarks2, "field 'tvRemarks2'", TextView.class);
        // The view at id head_image goes into ivHead and also gets the click listener.
        view = Utils.findRequiredView(source, R.id.head_image, "field 'ivHead' and method 'onClickView'");
        target.ivHead = Utils.castView(view, R.id.head_image, "field 'ivHead'", ImageView.class);
        ivHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // Requires a ShimmerTextView at tv_quote_state; a plain TextView there would fail the type
        // check.
        target.tvQuoteState = Utils.findRequiredViewAsType(source, R.id.tv_quote_state, "field 'tvQuoteState'", ShimmerTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_quote_price, "field 'tvQuotePrice' and method 'onClickView'");
        target.tvQuotePrice = Utils.castView(view, R.id.tv_quote_price, "field 'tvQuotePrice'", TextView.class);
        tvQuotePriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_remind, "field 'ivRemind' and method 'onClickView'");
        target.ivRemind = Utils.castView(view, R.id.iv_remind, "field 'ivRemind'", ImageView.class);
        ivRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        // Five separate fields, ivStart0 to ivStart4, bound in index order. No array is built, so
        // code that walks them must list each field.
        target.ivStart0 = Utils.findRequiredViewAsType(source, R.id.iv_start0, "field 'ivStart0'", ImageView.class);
        target.ivStart1 = Utils.findRequiredViewAsType(source, R.id.iv_start1, "field 'ivStart1'", ImageView.class);
        target.ivStart2 = Utils.findRequiredViewAsType(source, R.id.iv_start2, "field 'ivStart2'", ImageView.class);
        target.ivStart3 = Utils.findRequiredViewAsType(source, R.id.iv_start3, "field 'ivStart3'", ImageView.class);
        target.ivStart4 = Utils.findRequiredViewAsType(source, R.id.iv_start4, "field 'ivStart4'", ImageView.class);
        // Five ImageView fields, ivTepOne to ivTepFive, are bound here. The four lingOne to
        // lingFour views below are untyped Views.
        target.ivTepOne = Utils.findRequiredViewAsType(source, R.id.iv_tep_one, "field 'ivTepOne'", ImageView.class);
        target.ivTepTwo = Utils.findRequiredViewAsType(source, R.id.iv_tep_two, "field 'ivTepTwo'", ImageView.class);
        target.ivTepThree = Utils.findRequiredViewAsType(source, R.id.iv_tep_three, "field 'ivTepThree'", ImageView.class);
        target.ivTepFour = Utils.findRequiredViewAsType(source, R.id.iv_tep_four, "field 'ivTepFour'", ImageView.class);
        target.ivTepFive = Utils.findRequiredViewAsType(source, R.id.iv_tep_five, "field 'ivTepFive'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onClickView'");
        target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
        ivCallPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // Plain View lookups: the only check is that a view exists at each id.
        target.lingOne = Utils.findRequiredView(source, R.id.ling_one, "field 'lingOne'");
        target.lingTwo = Utils.findRequiredView(source, R.id.ling_two, "field 'lingTwo'");
        target.lingThree = Utils.findRequiredView(source, R.id.ling_three, "field 'lingThree'");
        target.lingFour = Utils.findRequiredView(source, R.id.ling_four, "field 'lingFour'");
        // Five TextView labels, tvAgreePrice to tvSettled, bound one after another.
        target.tvAgreePrice = Utils.findRequiredViewAsType(source, R.id.tv_agree_price, "field 'tvAgreePrice'", TextView.class);
        target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
        target.tvWorking = Utils.findRequiredViewAsType(source, R.id.tv_working, "field 'tvWorking'", TextView.class);
        target.tvFinishJob = Utils.findRequiredViewAsType(source, R.id.tv_finish_job, "field 'tvFinishJob'", TextView.class);
        target.tvSettled = Utils.findRequiredViewAsType(source, R.id.tv_settled, "field 'tvSettled'", TextView.class);
        // A RelativeLayout acting as a clickable area. Its listener is set on the layout itself,
        // not on its children.
        view = Utils.findRequiredView(source, R.id.rly_repeat_price, "field 'rlyRepeatPrice' and method 'onClickView'");
        target.rlyRepeatPrice = Utils.castView(view, R.id.rly_repeat_price, "field 'rlyRepeatPrice'", RelativeLayout.class);
        rlyRepeatPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        target.rlyPrice = Utils.findRequiredViewAsType(source, R.id.rly_price, "field 'rlyPrice'", RelativeLayout.class);
        // Typed as View even though the name suggests a layout, so the activity can only use View
        // methods on it without a cast.
        target.linRemarks = Utils.findRequiredView(source, R.id.lin_remarks, "field 'linRemarks'");
        target.rlyInfo = Utils.findRequiredViewAsType(source, R.id.rly_info, "field 'rlyInfo'", RelativeLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClickView'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // Requires the third-party SlideToggleView at slide_unlock_view. No listener is attached
        // here, so any slide callback must be set by the activity.
        target.slideUnlockView = Utils.findRequiredViewAsType(source, R.id.slide_unlock_view, "field 'slideUnlockView'", SlideToggleView.class);
        // A method-only binding: the view is looked up and given a listener but never assigned to
        // the activity.
        view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClickView'");
        ivLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // Same method-only pattern as iv_location. ivCloseView is the only reference used to
        // detach its listener later.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickView'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first, because this.target is set to null before the activity's fields
        // are cleared.
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so that a repeated call fails at the guard instead of
        // running again.
        this.target = null;

        // After this block, activity code that reads any of these fields gets null. Calls to the
        // activity after unbind must not touch them.
        target.linBack = null;
        target.tvTitle = null;
        target.tvRightTitle = null;
        target.mapView = null;
        target.tvPublishName = null;
        target.tvAddress = null;
        target.tvDate = null;
        target.tvAppointmentDate = null;
        target.tvDesc = null;
        target.recyOrderView = null;
        target.recyCommentView = null;
        target.rlAppointment = null;
        target.viewLine = null;
        target.linEvalu = null;
        target.linEvaluContent = null;
        target.tvPrice = null;
        target.tvDiffPrice = null;
        target.tvCancelOrder = null;
        target.tvChangePrice = null;
        target.tvNumber = null;
        target.linDescrible = null;
        target.rlContent = null;
        target.rlyBottom = null;
        target.rlyDiffPrice = null;
        target.linOrderDetail = null;
        target.tvEvaluContent = null;
        target.tvCallPhone = null;
        target.tvRemarks = null;
        target.tvRemarks2 = null;
        target.ivHead = null;
        target.tvQuoteState = null;
        target.tvQuotePrice = null;
        target.ivRemind = null;
        target.tvTimer = null;
        target.ivStart0 = null;
        target.ivStart1 = null;
        target.ivStart2 = null;
        target.ivStart3 = null;
        target.ivStart4 = null;
        target.ivTepOne = null;
        target.ivTepTwo = null;
        target.ivTepThree = null;
        target.ivTepFour = null;
        target.ivTepFive = null;
        target.ivCallPhone = null;
        target.lingOne = null;
        target.lingTwo = null;
        target.lingThree = null;
        target.lingFour = null;
        target.tvAgreePrice = null;
        target.tvPayment = null;
        target.tvWorking = null;
        target.tvFinishJob = null;
        target.tvSettled = null;
        target.rlyRepeatPrice = null;
        target.rlyPrice = null;
        target.linRemarks = null;
        target.rlyInfo = null;
        target.tvInfo = null;
        target.tvMore = null;
        target.slideUnlockView = null;

        // Each anonymous listener captures target, so a view that outlives this binding would keep
        // the activity reachable. Setting the listener to null drops that link, and then the
        // stored view reference is dropped too.
        linBackView.setOnClickListener(null);
        linBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvCancelOrderView.setOnClickListener(null);
        tvCancelOrderView = null;
        tvChangePriceView.setOnClickListener(null);
        tvChangePriceView = null;
        tvCallPhoneView.setOnClickListener(null);
        tvCallPhoneView = null;
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        tvQuotePriceView.setOnClickListener(null);
        tvQuotePriceView = null;
        ivRemindView.setOnClickListener(null);
        ivRemindView = null;
        ivCallPhoneView.setOnClickListener(null);
        ivCallPhoneView = null;
        rlyRepeatPriceView.setOnClickListener(null);
        rlyRepeatPriceView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        // iv_location and iv_close are detached only here, since they have no activity field to
        // clear above.
        ivLocationView.setOnClickListener(null);
        ivLocationView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
