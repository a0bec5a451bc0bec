/*
 * Connects HistoryApplyFragment's @BindView fields and its onClickView handler to the views of an
 * inflated layout, and undoes that on unbind. The constructor looks up each id in the source view,
 * casts it to the field's type and stores it on the target. The four clickable views also get a
 * debouncing listener that forwards to onClickView, and they are kept here so unbind can detach
 * their listeners. unbind may run only once per binding.
 */
package com.dorrivan.lws.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.scrollview.NoScrollViewPager;

public class HistoryApplyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, so a non-null value means the bindings are live.
     */
    public HistoryApplyFragment target;

    /**
     * Held only so that unbind can remove the click listener set on each view.
     */
    public View backView;
    public View instantView;
    public View taskView;
    public View recruitView;

    @UiThread
    public HistoryApplyFragment_ViewBinding(HistoryApplyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the layout. The message names both the
        // field and the method, so a layout mismatch shows which binding broke.
        view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClickView'");
        target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
        backView = view;
        // DebouncingOnClickListener drops further clicks until it re-enables on the next
        // main-thread post. It then passes the clicked view to onClickView, which switches on the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Bound without a listener because only its text is set.
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenterTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_instant, "field 'tvInstant' and method 'onClickView'");
        target.tvInstant = Utils.castView(view, R.id.tv_instant, "field 'tvInstant'", TextView.class);
        instantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_task_apply, "field 'tvTaskApply' and method 'onClickView'");
        target.tvTaskApply = Utils.castView(view, R.id.tv_task_apply, "field 'tvTaskApply'", TextView.class);
        taskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recruit_apply, "field 'tvRecruitApply' and method 'onClickView'");
        target.tvRecruitApply = Utils.castView(view, R.id.tv_recruit_apply, "field 'tvRecruitApply'", TextView.class);
        recruitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tvInstantDot = Utils.findRequiredViewAsType(source, R.id.tv_instant_dot, "field 'tvInstantDot'", TextView.class);
        target.tvTaskDot = Utils.findRequiredViewAsType(source, R.id.tv_task_dot, "field 'tvTaskDot'", TextView.class);
        target.tvRecruitDot = Utils.findRequiredViewAsType(source, R.id.tv_recruit_dot, "field 'tvRecruitDot'", TextView.class);
        // The three underline views are bound as plain View, since only their visibility changes.
        target.viewInstant = Utils.findRequiredView(source, R.id.view_instant, "field 'viewInstant'");
        target.viewTask = Utils.findRequiredView(source, R.id.view_task, "field 'viewTask'");
        target.viewRecruit = Utils.findRequiredView(source, R.id.view_recruit, "field 'viewRecruit'");
        target.viewPagerContain = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPagerContain'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryApplyFragment target = this.target;
        // A second unbind throws instead of doing nothing. HistoryApplyFragment nulls its unbinder
        // to avoid this.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the guard above trips on any later call.
        this.target = null;

        target.linBack = null;
        target.tvCenterTitle = null;
        target.tvInstant = null;
        target.tvTaskApply = null;
        target.tvRecruitApply = null;
        target.tvInstantDot = null;
        target.tvTaskDot = null;
        target.tvRecruitDot = null;
        target.viewInstant = null;
        target.viewTask = null;
        target.viewRecruit = null;
        target.viewPagerContain = null;

        // Removing the listeners drops the anonymous listeners' references to the target along
        // with the held views.
        backView.setOnClickListener(null);
        backView = null;
        instantView.setOnClickListener(null);
        instantView = null;
        taskView.setOnClickListener(null);
        taskView = null;
        recruitView.setOnClickListener(null);
        recruitView = null;
    }
}
