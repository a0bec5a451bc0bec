package com.dorrivan.lws.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.GeneralOrderModel;

import java.util.List;

/**
 * Job type cells. Each name starts unselected: grey background and a false tag, which the
 * callers' tv_name click handler toggles.
 */
public class JobCategoryAdapter extends BaseQuickAdapter<GeneralOrderModel, BaseViewHolder> {

    public JobCategoryAdapter(int layoutResId, @Nullable List<GeneralOrderModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GeneralOrderModel item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.getView(R.id.tv_name).setTag(false);
        helper.getView(R.id.tv_name).setBackgroundResource(R.drawable.shape_bg_color4);
        helper.addOnClickListener(R.id.tv_name);
    }
}
