/*
 * Hosts the category screen that opens when the user orders a service or adds a skill. It places
 * one SendOrderFragmentNew in a pager that cannot be swiped and passes it the category extras
 * "type_id", "name" and "position". It also passes the "add_skill" flag that selects add-skill
 * mode. On API 23 and above it requests runtime permissions. While the fragment's search panel is
 * visible, a key press closes that panel before the activity handles the key.
 */
package com.dorrivan.lws.activity.skill;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.ViewPageAdapter;
import app.util.PermissionUtils;
import app.util.StatusBarUtils;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.fragment.SendOrderFragmentNew;
import com.dorrivan.lws.widget.scrollview.NoScrollViewPager;

import java.util.ArrayList;

public class AddSkillActivityNew extends BaseActivity {

    @BindView(R.id.view_page)
    public NoScrollViewPager viewPagerContain;
    public ArrayList<Fragment> fragments;
    public SendOrderFragmentNew sendOrderFragment;
    public String name;
    public String typeId;
    public int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_skill;
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        // With no extras, typeId and name stay null and position stays 0, and these defaults are
        // still passed to updateCategory below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            typeId = extras.getString("type_id");
            name = extras.getString("name");
            position = extras.getInt("position");
        }

        fragments = new ArrayList<>();
        sendOrderFragment = new SendOrderFragmentNew();

        fragments.add(sendOrderFragment);
        // The pager holds only this one fragment, so page 0 is always the send-order fragment.
        viewPagerContain.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments));
        viewPagerContain.setScrollable(false);
        viewPagerContain.setOffscreenPageLimit(1);
        // setCurrentPage also sets the fragment's user-visible hint, and the pager's own switch
        // does not do that here.
        setCurrentPage(0);

        sendOrderFragment.updateCategory(position, typeId, name);
        // Opened from skill management, the screen adds skills instead of ordering a service.
        sendOrderFragment.addSkill = getIntent().getBooleanExtra("add_skill", false);

        // The runtime permission model starts at API 23, so older devices skip the request.
        if (Build.VERSION.SDK_INT > 22) {
            PermissionUtils.requestAllPermissions(this);
        }

    }

    public void setCurrentPage(int currentPage) {
        viewPagerContain.setCurrentItem(currentPage,false);
        // Only page 0 exists, so only the send-order fragment is marked visible.
        if (currentPage == 0) {
            sendOrderFragment.setUserVisibleHint(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This check is not limited to the back key: any key pressed while the search panel is
        // showing hides it, clears the query and is consumed. Otherwise the key goes to the
        // default handling.
        if (sendOrderFragment != null && sendOrderFragment.getLinSearch() != null && sendOrderFragment.getLinSearch().getVisibility() == View.VISIBLE) {
            sendOrderFragment.getLinSearch().setVisibility(View.GONE);
            sendOrderFragment.getSearchView().clearText();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
