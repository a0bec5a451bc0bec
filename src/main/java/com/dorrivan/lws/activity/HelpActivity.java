/*
 * Help screen listing question titles from QuesAnswerPresenter in pages of PAGE_SIZE. A search box
 * queries by keyword and reloads the full list when cleared. Results arrive in showAnswerList:
 * page 1 replaces the list, while later pages are appended after the trailing placeholder is
 * removed. A fresh placeholder is then added at the end. The scroll listener watches for that
 * placeholder reaching the bottom and uses the list size to decide whether to request the next
 * page. page, questions and lastItem are shared by all of these paths. Buttons open a
 * customer-service web page, the phone dialer, or close the screen.
 */
package com.dorrivan.lws.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.net.ApiResult;
import app.presenter.QuesAnswerPresenter;
import app.ui.contract.QuestionView;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.Logger;
import app.ui.widget.ScrollChangeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.setting.AnswerActivity;
import com.dorrivan.lws.adapter.QuestionAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.QuesAnswerModel;
import com.dorrivan.lws.widget.ObservableRecyclerView;
import com.dorrivan.lws.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity<QuesAnswerPresenter> implements QuestionView {

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.rcy_question)
    public ObservableRecyclerView rcyQuestion;
    @BindView(R.id.et_search)
    public SearchView etSearch;

    public QuestionAdapter adapter;
    public List<QuesAnswerModel> questions;
    /**
     * Empty model appended after each non-empty load. It is removed before the next page is
     * appended, so it always stays the final row and is counted by the paging check.
     */
    public QuesAnswerModel lastItem;
    public LinearLayoutManager layoutManager;

    /**
     * 1-based page last requested. Searching and clearing the search text reset it to 1, which
     * makes showAnswerList replace the list instead of appending to it.
     */
    public int page = 1;
    public static final int PAGE_SIZE = 20;

    @OnClick({R.id.lin_back, R.id.rey_customer, R.id.rey_hotline})
    public void onClickView(View view) {
        // A repeated call reported by ClickThrottle is ignored before any button is handled.
        if (ClickThrottle.isRepeatedCall()) return;
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.rey_customer:
                AppUtils.openBrowser(HelpActivity.this, "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1");
                break;
            case R.id.rey_hotline:
                // ACTION_DIAL only opens the dialer with the number filled in; the user must still
                // place the call.
                dialPhone("4001234567");
                break;
        }
    }

    /**
     * Puts "url" and "title" under the same keys H5Activity reads in initViews.
     */
    private void openH5Page(String title, String url) {
        Intent intent = new Intent(HelpActivity.this, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    public void dialPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        questions = new ArrayList<>();
        adapter = new QuestionAdapter(R.layout.layout_question, questions);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcyQuestion.setLayoutManager(layoutManager);
        // Shown by the adapter while questions is empty.
        adapter.setEmptyView(R.layout.layout_empty, rcyQuestion);
        rcyQuestion.setAdapter(adapter);
        // The presenter must be set before the first loadQuesPage call, which goes through the
        // presenter field.
        setPresenter(new QuesAnswerPresenter(this));
        presenter.loadQuesPage(page, PAGE_SIZE);
        setListeners();
    }

    private void setListeners() {
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            int id = questions.get(position).getId();
            // Rows whose id is not positive open nothing. The answer screen receives the id and
            // the question text as its title.
            if (id > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putString("title",questions.get(position).getQuestion());
                navigateToWithBundle(AnswerActivity.class, bundle);
            }
        });

        etSearch.setDrawableRightClick(new SearchView.OnDrawableRightClickListener() {
            @Override
            public void onDrawableRightClick() {
                String key = etSearch.getText().toString().trim();
                // Resetting to page 1 makes the search results replace the current list rather
                // than being appended.
                page = 1;
                presenter.searchQuesPage(key, page, PAGE_SIZE);
            }
        });

        //滚动控制
        rcyQuestion.setOnScrollChangeListener(new ScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only when the last fully visible row is the final row, normally the placeholder,
                // is a further page considered.
                int lastBottomPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastBottomPosition + 1 == questions.size()) {
                    Logger.logInfo("TEEMO", "lastBottomPosition = " + lastBottomPosition);
                    // Loads more only when the real count is a whole number of pages. For example,
                    // 20 questions plus the placeholder is 21, and (21 - 1) % 20 == 0, so page =
                    // 21 / 20 + 1 = 2. After a short page of 7 (27 rows) nothing is requested.
                    // With an empty list, (0 - 1) % 20 is -1, so nothing is requested.
                    // A page that has already been requested is not requested again.
                    int nextPage = questions.size() / PAGE_SIZE + 1;
                    if ((questions.size() - 1) % PAGE_SIZE == 0 && nextPage != page) {
                        page = nextPage;
                        presenter.loadQuesPage(page, PAGE_SIZE);
                    }
                }
            }
        });
    }

    @Override
    public void showAnswer(ApiResult<QuesAnswerModel> result) {

    }

    @Override
    public void showAnswerList(List<QuesAnswerModel> data) {
        // A null or empty response changes nothing, so the list and its placeholder stay as they
        // were.
        if (data != null && data.size() > 0) {
            if (page == 1) {
                questions.clear();
            } else {
                // The old placeholder is removed before appending, so a new page continues
                // straight after the real items.
                if (lastItem != null) {
                    questions.remove(lastItem);
                }
            }
            questions.addAll(data);
            if (questions.size() > 0) {
                lastItem = new QuesAnswerModel();
                questions.add(lastItem);
            }
            // Full refresh, since rows may have been cleared, removed and added in one call.
            adapter.notifyDataSetChanged();
        }
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable s) {
        // Clearing the search text goes back to page 1 of the unsearched list.
        if (s.length() == 0) {
            page = 1;
            presenter.loadQuesPage(page, PAGE_SIZE);
        }
    }
}
