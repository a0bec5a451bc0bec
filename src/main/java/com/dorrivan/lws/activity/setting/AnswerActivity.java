/*
 * Shows the answer to one common question. The question id and title arrive as extras, and the
 * title is shown at once. QuesAnswerPresenter.loadQuesAnswer then fetches the answer, which comes
 * back through showAnswer into tvAnswer. The list callback required by QuestionView does nothing
 * here.
 */
package com.dorrivan.lws.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import app.presenter.QuesAnswerPresenter;
import app.ui.contract.QuestionView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.QuesAnswerModel;

import java.util.List;

public class AnswerActivity extends BaseActivity<QuesAnswerPresenter> implements QuestionView{

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.tv_question_title)
    public TextView tvTitle;
    @BindView(R.id.tv_answer)
    public TextView tvAnswer;


    @Override
    public void initViews() {
        Bundle bundle= getIntent().getExtras();
        // A missing id defaults to 0, and that 0 is still passed to the presenter.
        int id = bundle.getInt("id",0);
        String title = bundle.getString("title");

        linBack.setVisibility(View.VISIBLE);

        tvCenterTitle.setText("常见问题");
        tvTitle.setText(title);

        // The presenter has to exist before loadQuesAnswer, which is called on it right away.
        setPresenter(new QuesAnswerPresenter(this));
        presenter.loadQuesAnswer(id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    public void showAnswerList(List<QuesAnswerModel> data) {

    }

    @Override
    public void showAnswer(ApiResult<QuesAnswerModel> data) {
        // Expects both the result and its data to be non-null.
        tvAnswer.setText(data.getData().getAnswer());
    }

    @OnClick(R.id.lin_back)
    public void onClickView() {
        finish();
    }
}
