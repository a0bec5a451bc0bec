/*
 * Binds TaskOrderModel rows into a BaseQuickAdapter list. A row with no order number shows only
 * its bottom view. Any other row shows the type name, the formatted start time and the type image,
 * and in mode 1 it also shows a colored status label instead of the apply button. Taps on the
 * check-info and apply views are registered with the base adapter, so its child-click listener
 * receives them.
 */
package com.dorrivan.lws.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.TaskOrderModel;

import java.util.List;

public class TaskOrderAdapter extends BaseQuickAdapter<TaskOrderModel, BaseViewHolder> {

    public Context context;
    /**
     * Built once in the constructor and reused for every bind, so each row loads its image with
     * the same placeholder and corner rounding.
     */
    public final com.bumptech.glide.request.RequestOptions options;
    //为1时显示工单状态
    public int mode;

    public TaskOrderAdapter(int layoutResId, @Nullable List<TaskOrderModel> data, Context mContext, int mode) {
        super(layoutResId, data);
        this.context = mContext;
        this.mode = mode;
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.add_picture);
        // Glide's RoundedCorners takes its radius in pixels, so 20 is not scaled by screen
        // density.
        options = requestOptions.transform(new RoundedCorners(20));
    }

    @Override
    public void convert(BaseViewHolder helper, TaskOrderModel item) {
        // A null or empty order number marks the row as the bottom item. Both branches set the
        // visibility of both views, because a recycled row may arrive in either state.
        if(TextUtils.isEmpty(item.getOrderNo())){
            helper.getView(R.id.lin_content).setVisibility(View.GONE);
            helper.getView(R.id.tv_bottom).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.lin_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_bottom).setVisibility(View.GONE);
            helper.setText(R.id.tv_title, item.getTypeName());
            helper.setText(R.id.tv_datetime, CommonUtils.formatDateTime(item.getDateBegin()));
            helper.addOnClickListener(R.id.tv_check_info);
            helper.addOnClickListener(R.id.tv_apply);

            ImageView iv_work = helper.getView(R.id.iv_logo);
            TextView tv_apply = helper.getView(R.id.tv_apply);
            TextView tv_state = helper.getView(R.id.tv_state);

            // Outside mode 1 the apply and state views are never touched here, so they keep
            // whatever the layout gives them.
            if(mode ==1){
                tv_apply.setVisibility(View.GONE);
                tv_state.setVisibility(View.VISIBLE);

                // Each status code sets a label and a color; for example, 12 gives the
                // waiting-for-payment label in red5. Code 40 sets only the text, and any unlisted
                // code sets nothing, so the view keeps the color, and for unlisted codes also the
                // text, that it had before.
                switch (item.getStatus()) {
                    case 10:
                        tv_state.setText("等待报价");
                        tv_state.setTextColor(context.getResources().getColor(R.color.red5));
                        break;
                    case 11:
                        tv_state.setText("已报价");
                        tv_state.setTextColor(context.getResources().getColor(R.color.text_green7));
                        break;
                    case 12:
                        tv_state.setText("等待支付");
                        tv_state.setTextColor(context.getResources().getColor(R.color.red5));
                        break;
                    case 13:
                        tv_state.setText("已支付");
                        tv_state.setTextColor(context.getResources().getColor(R.color.text_green7));
                        break;
                    case 20:
                        tv_state.setText("工作中");
                        tv_state.setTextColor(context.getResources().getColor(R.color.text_green7));
                        break;
                    case 21:
                        tv_state.setText("已完成");
                        tv_state.setTextColor(context.getResources().getColor(R.color.text_green7));
                        break;
                    case 30:
                        tv_state.setText("已结算");
                        tv_state.setTextColor(context.getResources().getColor(R.color.black2));
                        break;
                    case 40:
                        tv_state.setText("已取消");
                        break;
                    default:
                        break;
                }
            }

            // Runs for every content row, whatever the mode. The add_picture placeholder shows
            // until the type image has loaded.
            Glide.with(context)
                    .load(item.getTypeImage())
                    .apply(options)
                    .into(iv_work);
        }
    }
}
