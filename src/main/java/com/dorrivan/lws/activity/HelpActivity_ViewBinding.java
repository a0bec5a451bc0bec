/*
 * Connects HelpActivity to its layout for the ButterKnife Unbinder contract. The constructor looks
 * up each required view by id and assigns the activity's fields. It routes clicks on back, hotline
 * and customer views to onClickView, and text changes in the search box to editTextDetailChange.
 * The listener views and the TextWatcher are kept in fields so unbind can detach them and clear
 * the activity's references.
 */
package com.dorrivan.lws.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.ObservableRecyclerView;
import com.dorrivan.lws.widget.SearchView;

public class HelpActivity_ViewBinding implements Unbinder {
  public HelpActivity target;

  public View linBackView;

  /**
   * Kept so unbind can remove exactly this watcher from the search view.
   */
  public TextWatcher searchWatcher;

  public View searchView;

  public View hotlineView;

  public View customerView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup fails with an error that includes this description string.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClickView'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before onClickView, which also
    // does its own ClickThrottle check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenterTitle'", TextView.class);
    target.rcyQuestion = Utils.findRequiredViewAsType(source, R.id.rcy_question, "field 'rcyQuestion'", ObservableRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'editTextDetailChange'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", SearchView.class);
    searchView = view;
    // Only afterTextChanged is forwarded; the other two callbacks are deliberately empty.
    searchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextDetailChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(searchWatcher);
    // The hotline and customer views have no activity fields. They are held here only so unbind
    // can clear their click listeners.
    view = Utils.findRequiredView(source, R.id.rey_hotline, "method 'onClickView'");
    hotlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rey_customer, "method 'onClickView'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind call throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call is detected even if later steps fail.
    this.target = null;

    target.linBack = null;
    target.tvCenterTitle = null;
    target.rcyQuestion = null;
    target.etSearch = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
    ((TextView) searchView).removeTextChangedListener(searchWatcher);
    // The watcher is removed before the references are dropped, so the search view no longer calls
    // into the released activity.
    searchWatcher = null;
    searchView = null;
    hotlineView.setOnClickListener(null);
    hotlineView = null;
    customerView.setOnClickListener(null);
    customerView = null;
  }
}
