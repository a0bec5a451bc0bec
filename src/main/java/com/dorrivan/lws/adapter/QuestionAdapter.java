/*
 * Binds question rows: a row with a non-empty question shows lin_content with the question as its
 * title, and a row whose question is empty or null shows only tv_bottom.
 */
package com.dorrivan.lws.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.QuesAnswerModel;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<QuesAnswerModel, BaseViewHolder> {

    public QuestionAdapter(int layoutResId, @Nullable List<QuesAnswerModel> data){
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder holder, QuesAnswerModel item) {
        // Both branches set both visibilities because a recycled holder may still carry the other
        // state.
        if (!TextUtils.isEmpty(item.getQuestion())){
            holder.getView(R.id.lin_content).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_bottom).setVisibility(View.GONE);
            holder.setText(R.id.tv_title, item.getQuestion());
        } else {
            holder.getView(R.id.lin_content).setVisibility(View.GONE);
            holder.getView(R.id.tv_bottom).setVisibility(View.VISIBLE);
        }
    }
}
