/*
 * Shows HistoryApplyFragment, with its back control visible, as the single page of a
 * NoScrollViewPager with swiping turned off. Each time the activity resumes, it tells the fragment
 * that it is visible.
 */
package com.dorrivan.lws.activity.order;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.ViewPageAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.fragment.HistoryApplyFragment;
import com.dorrivan.lws.widget.scrollview.NoScrollViewPager;

import java.util.ArrayList;

public class HistoryApplyActivity extends BaseActivity {

    @BindView(R.id.view_page)
    public NoScrollViewPager viewPagerContain;

    public HistoryApplyFragment applyFragment;
    public ArrayList<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_apply;
    }

    @Override
    public void initViews() {

        fragments = new ArrayList<>();

        applyFragment = new HistoryApplyFragment();
        applyFragment.setBackVisible(true);

        fragments.add(applyFragment);

        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        viewPagerContain.setAdapter(viewPageAdapter);
        // With only one page, swiping is turned off so the pager never tries to move to another.
        viewPagerContain.setScrollable(false);
        viewPagerContain.setOffscreenPageLimit(0);
        viewPagerContain.setCurrentItem(0, false);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The fragment is the only page, so every resume counts as it becoming visible, for
        // example after returning from another screen.
        if (applyFragment != null) {
            applyFragment.onVisibilityChanged(true);
        }

    }



}
