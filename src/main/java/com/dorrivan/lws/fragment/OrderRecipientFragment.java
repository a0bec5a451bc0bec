/*
 * Hosts two order lists in a pager with swiping turned off, and switches between them from two tab
 * labels. onCreateView inflates and binds the layout. onActivityCreated then registers with the
 * default EventBus and builds the pager, so initViews relies on views bound earlier. currentTab is
 * the shared state: setCurrentTab updates the labels, the indicators and the pager page from it,
 * and both onVisibilityChanged and onClickView read it to tell the matching child fragment it is
 * visible.
 */
package com.dorrivan.lws.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.AppUtils;
import app.util.ClickThrottle;

import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.ViewPageAdapter;
import com.dorrivan.lws.base.BaseFragment;
import com.dorrivan.lws.widget.scrollview.NoScrollViewPager;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class OrderRecipientFragment extends BaseFragment {

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_instant)
    public TextView tvInstant;
    @BindView(R.id.tv_task_apply)
    public TextView tvTaskApply;
    @BindView(R.id.view_instant)
    public View viewInstant;
    @BindView(R.id.view_task)
    public View viewTask;
    @BindView(R.id.view_page)
    public NoScrollViewPager viewPagerContain;

    /**
     * Null until initViews selects ZERO; its value also serves as the pager index.
     */
    public OrderTab currentTab;
    public ArrayList<Fragment> fragments;
    public GrabOrderFragment grabOrderFragment;
    public SubscribeOrderFragment subscribeOrderFragment;
    public boolean isFirstVisible = true;


    /**
     * Each constant's value is the index of its page in fragments: ZERO is grabOrderFragment at 0
     * and ONE is subscribeOrderFragment at 1, matching the order in which initViews adds them.
     */
    public enum OrderTab {
        ZERO(0), ONE(1);

        public int value;

        OrderTab(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The selected tab's label turns text_red1 and its indicator shows. The other label turns
     * textColor3 and its indicator goes INVISIBLE, which keeps its layout space so the tabs do not
     * shift. The pager jumps to the page with no scroll animation.
     */
    private void setCurrentTab(OrderTab tab) {
        currentTab = tab;
        tvInstant.setTextColor(tab == OrderTab.ZERO ? getResources().getColor(R.color.text_red1) : getResources().getColor(R.color.textColor3));
        viewInstant.setVisibility(tab == OrderTab.ZERO ? View.VISIBLE: View.INVISIBLE);
        tvTaskApply.setTextColor(tab == OrderTab.ONE ? getResources().getColor(R.color.text_red1) : getResources().getColor(R.color.textColor3));
        viewTask.setVisibility(tab == OrderTab.ONE ? View.VISIBLE: View.INVISIBLE);
        viewPagerContain.setCurrentItem(tab.getValue(),false);
    }


    private void initViews(){
        linBack.setVisibility(View.VISIBLE);
        fragments =  new ArrayList<>();
        grabOrderFragment = new GrabOrderFragment();
        subscribeOrderFragment = new SubscribeOrderFragment();
        fragments.add(grabOrderFragment);
        fragments.add(subscribeOrderFragment);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        ViewPageAdapter adapter = new ViewPageAdapter(getChildFragmentManager(), fragments);
        viewPagerContain.setAdapter(adapter);
        // With swiping disabled, the tab labels are the only way to change page, so currentTab
        // stays in step with the pager.
        viewPagerContain.setScrollable(false);
        viewPagerContain.setOffscreenPageLimit(0);
        setCurrentTab(OrderTab.ZERO);
    }

    /**
     * On later visible events, only the page for currentTab is told it is visible; the other page
     * is not notified.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // The first visibility event is skipped
            if (isFirstVisible) {
                isFirstVisible = false;
                return;
            }
            if(visible){
                switch (currentTab){
                    case ZERO:
                        grabOrderFragment.onVisibilityChanged(true);
                        break;
                    case ONE:
                        subscribeOrderFragment.onVisibilityChanged(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_recipient, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        initListeners();
    }

    private void initListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.lin_back,R.id.tv_instant,R.id.tv_task_apply})
    public void onClickView(View view) {

        // The click is ignored entirely when ClickThrottle reports a repeated call, on top of the
        // debouncing in the binding.
        if (ClickThrottle.isRepeatedCall()){
            return;
        }

        switch (view.getId()) {
            case R.id.lin_back:
                AppUtils.openHome(getActivity());
                break;
            case R.id.tv_instant:

                // Tapping the tab already shown does nothing, so its page is not notified again.
                if (currentTab == OrderTab.ZERO) {
                    return;
                }

                setCurrentTab(OrderTab.ZERO);
                // The newly shown page is notified directly, because switching tabs does not go
                // through this fragment's onVisibilityChanged.
                grabOrderFragment.onVisibilityChanged(true);
                break;
            case R.id.tv_task_apply:

                if (currentTab == OrderTab.ONE) {
                    return;
                }

                setCurrentTab(OrderTab.ONE);
                subscribeOrderFragment.onVisibilityChanged(true);
                break;
        }
    }
}
