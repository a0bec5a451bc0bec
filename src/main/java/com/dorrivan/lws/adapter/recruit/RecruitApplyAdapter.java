/*
 * Renders job applications as list rows. convert picks the agree and refuse button state from the
 * status, lights up to five stars from the work credit score, shows working years when positive,
 * and loads a rounded head image. Clicks on tv_agree and tv_refuse (registered only for status 0)
 * and on iv_call_phone are registered as child clicks, so the host handles them through the
 * adapter's child-click listener. The adapter keeps no selection state of its own.
 */
package com.dorrivan.lws.adapter.recruit;

import android.content.Context;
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
import com.dorrivan.lws.model.recruit.RecruitApplyModel;

import java.util.List;

public class RecruitApplyAdapter extends BaseQuickAdapter<RecruitApplyModel, BaseViewHolder> {
    /**
     * Used only to look up colors; images load through the base adapter's mContext.
     */
    public Context context;
    public final com.bumptech.glide.request.RequestOptions requestOptions;
    /**
     * Built once per adapter: a head placeholder plus 20-pixel rounded corners, applied to every
     * head image load.
     */
    public RecruitApplyAdapter(Context context, int layoutResId, @Nullable List<RecruitApplyModel> data) {
        super(layoutResId, data);
        this.context = context;
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions() .placeholder(R.mipmap.img_head);
        requestOptions = options.transform(new RoundedCorners(20));
    }

    /**
     * Each star needs another 60 points. A score of 150 passes the 60 and 120 thresholds, so stars
     * 0 and 1 use stara and stars 2 to 4 use starb. A score of 300 or more lights all five.
     */
    private void setStarRating(com.chad.library.adapter.base.BaseViewHolder helper, int score) {
        helper.setImageResource(R.id.iv_start0, score >= 60  ? R.mipmap.stara : R.mipmap.starb);
        helper.setImageResource(R.id.iv_start1, score >= 120 ? R.mipmap.stara : R.mipmap.starb);
        helper.setImageResource(R.id.iv_start2, score >= 180 ? R.mipmap.stara : R.mipmap.starb);
        helper.setImageResource(R.id.iv_start3, score >= 240 ? R.mipmap.stara : R.mipmap.starb);
        helper.setImageResource(R.id.iv_start4, score >= 300 ? R.mipmap.stara : R.mipmap.starb);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, RecruitApplyModel item) {
        // Status 0 shows both buttons and registers their clicks. Status 10 shows only the agreed
        // label, and 20 and 30 both show only the refused label. Any other status leaves the
        // buttons as the recycled row had them.
        switch (item.getStatus()) {
            case 0:
                helper.getView(R.id.tv_agree).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_refuse).setVisibility(View.VISIBLE);
                // A reused row may come from an answered application, so the labels are reset.
                helper.setText(R.id.tv_agree, "同意");
                helper.setTextColor(R.id.tv_agree, context.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_agree, R.drawable.shape_red);
                helper.setText(R.id.tv_refuse, "拒绝");

                helper.addOnClickListener(R.id.tv_agree);
                helper.addOnClickListener(R.id.tv_refuse);
                break;
            case 10:
                helper.getView(R.id.tv_agree).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_refuse).setVisibility(View.GONE);
                helper.getView(R.id.tv_agree).setClickable(false);
                helper.setText(R.id.tv_agree, "已同意");
                helper.setTextColor(R.id.tv_agree, context.getResources().getColor(R.color.text_green3));
                helper.setBackgroundRes(R.id.tv_agree, R.drawable.shape_green);
                break;
            case 20:
            case 30:
                helper.getView(R.id.tv_agree).setVisibility(View.GONE);
                helper.getView(R.id.tv_refuse).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_refuse).setClickable(false);
                helper.setText(R.id.tv_refuse, "已拒绝");
                break;
        }

        setStarRating(helper, item.getWorkCreditScore());

        // Registered for every status, unlike the agree and refuse clicks.
        helper.addOnClickListener(R.id.iv_call_phone);
        helper.setText(R.id.tv_name, item.getName());
        helper.setImageResource(R.id.iv_worker_auth, item.getIsWorkAuth() == 0 ? R.mipmap.icon_no_worker_auth : R.mipmap.icon_worker_auth);
        // Years are shown only when positive; zero or less hides the view.
        if (item.getWorkerEntryTime() > 0) {
            helper.setVisible(R.id.tv_working_years, true);
            helper.setText(R.id.tv_working_years,
                    Html.fromHtml("工龄：<font color='#F93F39'>" + item.getWorkerEntryTime() + "年</font>"));
        } else {
            helper.getView(R.id.tv_working_years).setVisibility(View.GONE);
        }

        String workerAuthImage = item.getWorkerAuthImage();
        // A non-empty work-authentication image takes priority over the avatar as the head
        // picture.
        String headUrl = TextUtils.isEmpty(workerAuthImage) ? item.getAvatar() : workerAuthImage;
        Glide.with(mContext).load(headUrl).apply(requestOptions).into((ImageView) helper.getView(R.id.iv_head));
    }

}
