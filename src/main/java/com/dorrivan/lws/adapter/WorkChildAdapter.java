/*
 * Binds one sub-skill per row, always setting the name. It loads the item's image with Glide only
 * when the row layout contains the image view, so the same adapter serves layouts with and without
 * pictures.
 */
package com.dorrivan.lws.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.WoCaSubItemModel;

import java.util.List;

/**
 * Sub-skill rows of the skill dialogs: name and, where the row layout has one, the image.
 */
public class WorkChildAdapter extends BaseQuickAdapter<WoCaSubItemModel, BaseViewHolder> {

    public Context context;

    public WorkChildAdapter(int layoutResId, @Nullable List<WoCaSubItemModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, WoCaSubItemModel item) {
        helper.setText(R.id.tv_name, item.getName());
        // BaseViewHolder.getView looks the id up in the row, so it is null when the layout has no
        // iv_image.
        ImageView image = helper.getView(R.id.iv_image);
        if (image != null) {
            // Glide is bound to the context given at construction.
            Glide.with(context).load(item.getImage()).into(image);
        }
    }
}
