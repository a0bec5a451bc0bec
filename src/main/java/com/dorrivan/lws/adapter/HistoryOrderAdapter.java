/*
 * Binds order-history rows for a BaseQuickAdapter list. Each row is either a placeholder, shown
 * when the order number is empty, or a full order card with its number, type name, creation time,
 * price with a minus sign, a rounded type image and a status area. The numeric status picks what
 * the status area shows. Most codes set a label and colour in tv_status, while status 30 with an
 * evaluation swaps the label for a five-star score row. Holders are recycled, so each bind resets
 * the visibility and grey colour that later branches may change.
 */
package com.dorrivan.lws.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.HisOrderModel;
import com.dorrivan.lws.widget.ShiningFontView;

import java.util.List;

public class HistoryOrderAdapter extends BaseQuickAdapter<HisOrderModel, BaseViewHolder> {


    /**
     * Built once in the constructor and shared by every Glide load in convert, so all rows get the
     * same placeholder and corner rounding.
     */
    public final RequestOptions requestOptions;

    public HistoryOrderAdapter(int layoutResId, @Nullable List<HisOrderModel> data){
        super(layoutResId, data);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.add_picture);
        // Glide's RoundedCorners takes its radius in pixels, so 20 is not scaled by screen
        // density.
        this.requestOptions = requestOptions.transform(new RoundedCorners(20));
    }


    @Override
    public void convert(BaseViewHolder holder, HisOrderModel item) {
        // An empty or null order number marks a non-order entry: only tv_bottom is shown and none
        // of the order fields are bound.
        if (TextUtils.isEmpty(item.getOrderNo())){
            holder.getView(R.id.lin_content).setVisibility(View.GONE);
            holder.getView(R.id.tv_bottom).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.lin_content).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_bottom).setVisibility(View.GONE);
            // Reset on every bind because only the status 30 branch switches lin_level on and
            // tv_status off, and a recycled holder may still carry that state.
            holder.getView(R.id.lin_level).setVisibility(View.GONE);
            TextView statusTv = (TextView) holder.getView(R.id.tv_status);
            statusTv.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_num, "编号:"+item.getOrderNo());
            holder.setText(R.id.tv_title, item.getTypeName());
            // getGmtCreate must hold a decimal long; Long.parseLong throws NumberFormatException
            // on null or other text, which stops this bind.
            holder.setText(R.id.tv_datetime, CommonUtils.formatDateTime(Long.parseLong(item.getGmtCreate())));
            // The minus sign is put in front of whatever formatMoney returns, so every price reads
            // as a charge.
            holder.setText(R.id.tv_price, "-" + CommonUtils.formatMoney(item.getPrice()));
            ImageView publishImg = (ImageView) holder.getView(R.id.publish_img);
            Glide.with(mContext)
                    .load(item.getTypeImage())
                    .apply(requestOptions)
                    .into(publishImg);
            // Grey is the default colour. Status 40 and any code not listed in the switch keep it,
            // and the other branches overwrite it.
            statusTv.setTextColor(mContext.getResources().getColor(R.color.textColorGrey));

            // Codes 0 to 20, and any negative code, start the shining effect. The row layout's
            // lin_content must be a ShiningFontView or this cast fails.
            if (item.getStatus() <= 20){
                ShiningFontView shView = (ShiningFontView) holder.getView(R.id.lin_content);
                shView.startShining();
            }

            switch (item.getStatus()){
                case 0:
                    statusTv.setText("匹配中");
                    statusTv.setTextColor(mContext.getResources().getColor(R.color.text_blue2));
                    break;
                case 10:
                    statusTv.setText("等待报价");
                    statusTv.setTextColor(mContext.getResources().getColor(R.color.red5));
                    break;
                case 11:
                    statusTv.setText("已报价");
                    statusTv.setTextColor(mContext.getResources().getColor(R.color.text_green7));
                    break;
                case 12:
                    statusTv.setText("等待支付");
                    statusTv.setTextColor(mContext.getResources().getColor(R.color.red5));
                    break;
                case 13:
                    statusTv.setText("已支付");
                    statusTv.setTextColor(mContext.getResources().getColor(R.color.text_green7));
                    break;
                case 20:
                    statusTv.setText("工作中");
                    statusTv.setTextColor(mContext.getResources().getColor(R.color.text_green7));
                    break;
                case 21:{
                    statusTv.setText("工作已完成");
                    statusTv.setTextColor(mContext.getResources().getColor(R.color.black2));
                }
                break;
                case 30:{
                    // With isEvaluate 0 a red label is shown. Any other value hides the label and
                    // shows the star row instead.
                    if (item.getIsEvaluate() == 0){
                        statusTv.setText("等待评价");
                        statusTv.setTextColor(mContext.getResources().getColor(R.color.red5));
                    } else {
                        holder.getView(R.id.lin_level).setVisibility(View.VISIBLE);
                        statusTv.setVisibility(View.GONE);
                        // Scores above 5 fill all five stars, and scores of 0 or less fill none.
                        int score = item.getEvaluateScores();
                        ImageView star0 = (ImageView) holder.getView(R.id.iv_start0);
                        ImageView star1 = (ImageView) holder.getView(R.id.iv_start1);
                        ImageView star2 = (ImageView) holder.getView(R.id.iv_start2);
                        ImageView star3 = (ImageView) holder.getView(R.id.iv_start3);
                        ImageView star4 = (ImageView) holder.getView(R.id.iv_start4);
                        // Star n is filled when score > n. For example, score 3 fills star0 to
                        // star2 and leaves star3 and star4 empty.
                        star0.setImageResource(score>=1? R.mipmap.stara : R.mipmap.starb);
                        star1.setImageResource(score>=2? R.mipmap.stara : R.mipmap.starb);
                        star2.setImageResource(score>=3? R.mipmap.stara : R.mipmap.starb);
                        star3.setImageResource(score>=4? R.mipmap.stara : R.mipmap.starb);
                        star4.setImageResource(score>=5? R.mipmap.stara : R.mipmap.starb);
                    }
                }
                break;
                case 40:{
                    statusTv.setText("已取消");
                }
                break;
            }
        }
    }
}
