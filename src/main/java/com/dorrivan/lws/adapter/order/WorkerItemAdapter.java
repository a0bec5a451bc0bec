/*
 * Binds WorkerInfoModel rows. A row with no worker name shows only its bottom view. Any other row
 * shows name, city and area, optional working years, an authentication icon, a five-star rating
 * from the credit score and a rounded avatar. Taps on the content area, apply button and avatar
 * are registered as child clicks with the base adapter.
 */
package com.dorrivan.lws.adapter.order;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.WorkerInfoModel;

import java.util.List;

public class WorkerItemAdapter extends BaseQuickAdapter<WorkerInfoModel, BaseViewHolder> {

    public final com.bumptech.glide.request.RequestOptions options;

    public WorkerItemAdapter(int layoutResId, @Nullable List<WorkerInfoModel> data) {
        super(layoutResId, data);
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.img_head);
        // Built once for all rows: the img_head placeholder with 20-pixel rounded corners.
        options = requestOptions.transform(new RoundedCorners(20));
    }

    @Override
    public void convert(BaseViewHolder helper, WorkerInfoModel item) {
        // A null or empty worker name marks the bottom item. Both views are set in each branch
        // because rows are recycled.
        if (TextUtils.isEmpty(item.getWorkerName())) {
            helper.getView(R.id.lin_content).setVisibility(View.GONE);
            helper.getView(R.id.tv_bottom).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.lin_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_bottom).setVisibility(View.GONE);

            helper.addOnClickListener(R.id.lin_content);
            helper.addOnClickListener(R.id.tv_apply);
            helper.addOnClickListener(R.id.iv_head);

            helper.setText(R.id.tv_worker_name, item.getWorkerName());
            // City and area are joined with no separator. By Java string concatenation, a null
            // part appears as the text null.
            helper.setText(R.id.tv_address_detail, item.getCityName() + item.getAreaName());
            // Only a positive entry time shows the years line; for example, 3 shows 3年 in #F93F39
            // after the label. Zero or a negative value hides the view.
            if(item.getWorkerEntryTime()>0){
                helper.setVisible(R.id.tv_working_years, true);
                helper.setText(R.id.tv_working_years, Html.fromHtml("工龄：<font color='#F93F39'>"+ item.getWorkerEntryTime() +"年</font>"));
            } else {
                helper.getView(R.id.tv_working_years).setVisibility(View.GONE);
            }
            // A value of 0 shows the no-auth icon. Any other value shows the auth icon.
            helper.setImageResource(R.id.iv_worker_auth, item.getIsWorkAuth() == 0 ? R.mipmap.icon_no_worker_auth : R.mipmap.icon_worker_auth);
            setStars(helper, item.getWorkCreditScore());

            ImageView imageView = helper.getView(R.id.iv_head);
            Glide.with(mContext)
                    .load(item.getWorkerAvatar())
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Star i (from 0) is lit when the score is at least 60 × (i + 1). For example, a score of 150
     * lights stars 0 and 1 and leaves 2 to 4 dim. Below 60 lights none, and 300 or more lights all
     * five.
     */
    private void setStars(BaseViewHolder helper, int workCreditScore) {
        helper.setImageResource(R.id.iv_start0, workCreditScore < 60 ? R.mipmap.starb : R.mipmap.stara);
        helper.setImageResource(R.id.iv_start1, workCreditScore < 120 ? R.mipmap.starb : R.mipmap.stara);
        helper.setImageResource(R.id.iv_start2, workCreditScore < 180 ? R.mipmap.starb : R.mipmap.stara);
        helper.setImageResource(R.id.iv_start3, workCreditScore < 240 ? R.mipmap.starb : R.mipmap.stara);
        helper.setImageResource(R.id.iv_start4, workCreditScore < 300 ? R.mipmap.starb : R.mipmap.stara);
    }
}
