/*
 * Binds category tiles, each with an optional name and an image loaded by Glide into a view given
 * a 0.35 aspect ratio. One placeholder and rounded-corner option is shared by all tiles.
 */
package com.dorrivan.lws.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.util.AspectRatioUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.GeneralOrderModel;

import java.util.List;

public class RecruitCategoryAdapter extends BaseQuickAdapter<GeneralOrderModel, BaseViewHolder> {
    public Context context;
    public RequestOptions requestOptions;

    public RecruitCategoryAdapter(int layoutResId, @Nullable List<GeneralOrderModel> data, Context context){
        super(layoutResId, data);
        this.context = context;
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_default);
        // The same options object is reused for every tile, with a corner radius of 20 pixels.
        this.requestOptions = requestOptions.transform(new RoundedCorners(20));
    }


    @Override
    public void convert(BaseViewHolder holder, GeneralOrderModel item) {
        // The name is shown only when showText equals 1. Any other value sets empty text, so a
        // recycled tile doesn't keep an old name.
        holder.setText(R.id.tv_category_name, item.getShowText() == 1 ? item.getName() : "");
        ImageView icon = (ImageView) holder.getView(R.id.iv_production);
        AspectRatioUtil.applyAspectRatio(icon, 0.35F);
        Glide.with(context)
                .load(item.getImage())
                .apply(requestOptions)
                .into(icon);
    }
}
