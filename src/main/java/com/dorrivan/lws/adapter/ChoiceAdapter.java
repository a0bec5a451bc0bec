package com.dorrivan.lws.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.WoCaItemModel;

import java.util.List;

/**
 * Chips of the skills chosen so far; a tap on a chip removes it (handled by the caller).
 */
public class ChoiceAdapter extends BaseQuickAdapter<WoCaItemModel, BaseViewHolder> {

    public ChoiceAdapter(int layoutResId, @Nullable List<WoCaItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WoCaItemModel item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
