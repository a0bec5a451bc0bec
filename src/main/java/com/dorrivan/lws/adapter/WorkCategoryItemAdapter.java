/*
 * Binds each WoCaItemModel to a cell: its name goes into tv_child_name, and Glide loads its image
 * URL into iv_child using the context passed to the constructor.
 */
package com.dorrivan.lws.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.WoCaItemModel;

import java.util.List;

public class WorkCategoryItemAdapter extends BaseQuickAdapter<WoCaItemModel, BaseViewHolder> {

    public Context context;

    public WorkCategoryItemAdapter(int layoutResId, @Nullable List<WoCaItemModel> data, Context mContext) {
        super(layoutResId, data);
        this.context = mContext;
    }

    @Override
    public void convert(BaseViewHolder helper, WoCaItemModel item) {
        helper.setText(R.id.tv_child_name,item.getName());
        ImageView imageView = helper.getView(R.id.iv_child);
        // No request options are applied, so unlike the order adapters there is no placeholder or
        // rounding. The previous image of a recycled cell is replaced when the new request starts.
        Glide.with(context)
                .load(item.getImage())
                .into(imageView);
    }
}
