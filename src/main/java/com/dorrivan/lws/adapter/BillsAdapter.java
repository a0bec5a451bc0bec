/*
 * Renders bill rows in one of two forms. A real entry shows its remark, time and signed amount. A
 * filler row hides those fields and shows tv_bottom only far down the list. A row counts as real
 * only when its type is non-negative and its remark is non-empty.
 */
package com.dorrivan.lws.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.BillModel;

import app.util.CommonUtils;

import java.util.List;

public class BillsAdapter extends BaseQuickAdapter<BillModel, BaseViewHolder> {

    public BillsAdapter(int layoutResId, @Nullable List<BillModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BillModel model) {
        if (model.getType() >= 0 && !TextUtils.isEmpty(model.getRemark())) {
            helper.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_money).setVisibility(View.VISIBLE);
            // Each branch sets the visibility of every view because recycled holders keep the
            // state of the row they showed last.
            helper.getView(R.id.tv_bottom).setVisibility(View.GONE);

            helper.setText(R.id.tv_remark, model.getRemark());
            helper.setText(R.id.tv_date, CommonUtils.formatDateTime(model.getTime()));
            // Types above 3 are shown red with a minus sign, and types 0 to 3 green with a plus
            // sign. Example: type 5 shows "-" followed by formatMoney(fee) in red, and type 2
            // shows "+" in green.
            helper.setTextColor(R.id.tv_money,Color.parseColor(model.getType() > 3 ? "#F93F39" : "#549B43"));
            helper.setText(R.id.tv_money,(model.getType() > 3 ? "-" : "+") + CommonUtils.formatMoney(model.getFee()));
        } else {
            helper.getView(R.id.tv_remark).setVisibility(View.GONE);
            helper.getView(R.id.tv_date).setVisibility(View.GONE);
            helper.getView(R.id.tv_money).setVisibility(View.GONE);
            // The bottom text appears only on filler rows past position 20. Below that, it is
            // hidden.
            if (helper.getPosition() > 20) {
                helper.getView(R.id.tv_bottom).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_bottom).setVisibility(View.GONE);
            }
        }
    }
}
