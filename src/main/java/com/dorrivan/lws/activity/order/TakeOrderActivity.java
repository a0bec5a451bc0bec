package com.dorrivan.lws.activity.order;

import androidx.fragment.app.Fragment;

import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.ViewPageAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.fragment.OrderRecipientFragment;
import com.dorrivan.lws.widget.scrollview.NoScrollViewPager;

import java.util.ArrayList;

/**
 * Order taking for workers ("立即接单"): hosts OrderRecipientFragment (grab orders on the map,
 * appointment orders) in a pager that cannot be swiped, like HistoryApplyActivity.
 */
public class TakeOrderActivity extends BaseActivity {

    public OrderRecipientFragment recipientFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_order;
    }

    @Override
    public void initViews() {
        NoScrollViewPager viewPager = findViewById(R.id.view_page);
        recipientFragment = new OrderRecipientFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(recipientFragment);
        viewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments));
        viewPager.setScrollable(false);
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager sends no visibility callback; the fragment skips the first one itself.
        recipientFragment.onVisibilityChanged(true);
    }
}
