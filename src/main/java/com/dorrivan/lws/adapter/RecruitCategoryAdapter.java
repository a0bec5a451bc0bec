package com.dorrivan.lws.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import c.b.a.b_2;
import c.b.a.p.r.d.e0;
import c.b.a.t.h_2;

import app.util.AspectRatioUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.GeneralOrderModel;

import java.util.List;

public class RecruitCategoryAdapter extends BaseQuickAdapter<GeneralOrderModel, BaseViewHolder> {
    public Context context;
    public h_2 requestOptions;

    public RecruitCategoryAdapter(int layoutResId, @Nullable List<GeneralOrderModel> data, Context context){
        super(layoutResId, data);
        this.context = context;
        h_2 requestOptions = new h_2()
                .z(R.mipmap.icon_default);
        this.requestOptions = h_2.V0(new e0(20));
    }


    @Override
    public void A(BaseViewHolder holder, GeneralOrderModel item) {
        // The name is shown only when showText is 1. Any other value sets empty text, so a reused
        // row drops the previous name.
        holder.N(R.id.tv_category_name, item.getShowText() == 1 ? item.getName() : "");
        ImageView icon = (ImageView) holder.k(R.id.iv_production);
        // The ratio is applied on every bind before the image load, since holders are reused
        // across items.
        AspectRatioUtil.applyAspectRatio(icon, 0.35F);
        b_2.D(context)
                .r(item.getImage())
                .a(requestOptions)
                .l1(icon);
    }
}
