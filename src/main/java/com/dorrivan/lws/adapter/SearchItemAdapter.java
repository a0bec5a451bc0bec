/*
 * Binds a grid of child search items, setting each tile's name and loading its image through
 * Glide. SearchResultAdapter creates one of these for each result row.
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

public class SearchItemAdapter extends BaseQuickAdapter<WoCaItemModel, BaseViewHolder> {
    public Context context;

    public SearchItemAdapter(int layoutResId, @Nullable List<WoCaItemModel> data, Context context){
        super(layoutResId, data);
        // Used only as the Glide context in convert.
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, WoCaItemModel item) {
        holder.setText(R.id.tv_child_name, item.getName());
        ImageView childImg = (ImageView) holder.getView(R.id.iv_child);
        Glide.with(context)
                .load(item.getImage())
                .into(childImg);
    }
}
