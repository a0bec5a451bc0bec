/*
 * Shows a full-width category search box that is focused as soon as the screen opens and has a Go
 * action on the keyboard. The text-change and submit listeners both return false, so the
 * SearchView's default handling still runs. A cancel view closes the screen.
 */
package com.dorrivan.lws.activity.skill;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivan.lws.R;
import app.util.StatusBarUtils;
import com.dorrivan.lws.base.BaseActivity;

import java.lang.reflect.Field;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.view_search)
    public SearchView mSearchView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    private void setupSearchListener() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's defaults.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                TextUtils.isEmpty(newText);
                return false;
            }
        });
    }

    //通过反射去掉搜索框输入区域的背景
    private void hideSearchPlate(SearchView searchView) {
        try {
            Field mSearchPlate = searchView.getClass().getDeclaredField("mSearchPlate");
            mSearchPlate.setAccessible(true);
            View mSearchPlateView = (View) mSearchPlate.get(searchView);
            // Any lookup or access exception is only printed, so on a SearchView without this
            // field the input area keeps its normal background.
            mSearchPlateView.setBackgroundColor(Color.TRANSPARENT);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this, false, true, Color.WHITE);

        // Setting the view non-iconified and requesting focus opens the text field straight away
        // instead of showing only a search icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setFocusable(true);
        mSearchView.setIconified(false);
        mSearchView.requestFocusFromTouch();
        mSearchView.setQueryHint("搜索分类");
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_GO);
        hideSearchPlate(mSearchView);
        setupSearchListener();
    }

    /**
     * Both ids route here, but only the cancel view has a case, and it finishes the activity.
     */
    @OnClick({R.id.tv_cancel, 2131296603})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
