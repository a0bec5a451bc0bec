/*
 * Renders a task order history list. A row with an empty order number is a footer that shows only
 * tv_bottom. Every other row shows the number, type name, start time, negated price, type image
 * and a status. The status code picks the label text and colour. For code 30, an evaluation flag
 * chooses between an awaiting label and a five-star score row that takes the label's place. Rows
 * with status 20 or below start the shining effect on the content view.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.TaskOrderModel;
import com.dorrivan.lws.widget.ShiningFontView;

import app.util.CommonUtils;

import java.util.List;

public class HisOrderAdapter extends BaseQuickAdapter<TaskOrderModel, BaseViewHolder> {
    /**
     * Built once and reused for every row's type image: add-picture placeholder and 20 px rounded
     * corners.
     */
    public final RequestOptions requestOptions;

    public HisOrderAdapter(int layoutResId, @Nullable List<TaskOrderModel> data) {
        super(layoutResId, data);
        RequestOptions placeholderOptions = new RequestOptions()
                .placeholder(R.mipmap.add_picture);
        requestOptions = placeholderOptions.transform(new RoundedCorners(20));
    }

    @Override
    public void convert(BaseViewHolder helper, TaskOrderModel model) {
        // Any order with an empty or null number is treated as the footer row.
        if (TextUtils.isEmpty(model.getOrderNo())) {
            helper.getView(R.id.lin_content).setVisibility(View.GONE);
            helper.getView(R.id.tv_bottom).setVisibility(View.VISIBLE);
        } else {
            // The visibility of content, footer, level row and status label is reset on every
            // bind, because holders are recycled between footer and order rows.
            helper.getView(R.id.lin_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_bottom).setVisibility(View.GONE);
            helper.getView(R.id.lin_level).setVisibility(View.GONE);
            TextView tvStatus = helper.getView(R.id.tv_status);
            tvStatus.setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_num, "编号:" + model.getOrderNo());
            helper.setText(R.id.tv_title, model.getTypeName());
            helper.setText(R.id.tv_datetime, CommonUtils.formatDateTime(model.getDateBegin()));
            // The price is always shown with a leading minus sign.
            helper.setText(R.id.tv_price, "-" + CommonUtils.formatMoney(model.getPrice()));

            ImageView publishImage = helper.getView(R.id.publish_img);
            Glide.with(mContext).load(model.getTypeImage()).apply(requestOptions).into(publishImage);

            // Grey is set first and the switch overrides it for most codes; code 40 and unlisted
            // codes keep grey.
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.textColorGrey));
            if (model.getStatus() <= 20) {
                // The layout's lin_content must be a ShiningFontView, or this cast throws
                // ClassCastException. Example: status 13 starts shining, status 21 does not.
                ShiningFontView shiningFontView = helper.getView(R.id.lin_content);
                shiningFontView.startShining();
            }

            switch (model.getStatus()) {
                case 0:
                    tvStatus.setText("匹配中");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_blue2));
                    break;
                case 10:
                    tvStatus.setText("等待报价");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.red5));
                    break;
                case 11:
                    tvStatus.setText("已报价");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_green7));
                    break;
                case 12:
                    tvStatus.setText("等待支付");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.red5));
                    break;
                case 13:
                    tvStatus.setText("已支付");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_green7));
                    break;
                case 20:
                    tvStatus.setText("工作中");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_green7));
                    break;
                case 21:
                    tvStatus.setText("工作已完成");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.black2));
                    break;
                case 30:
                    // A flag of 0 shows the awaiting-evaluation label; any other value hides the
                    // label and shows the score as stars.
                    if (model.getIsEvaluate() == 0) {
                        tvStatus.setText("等待评价");
                        tvStatus.setTextColor(mContext.getResources().getColor(R.color.red5));
                    } else {
                        // The level row and the status label swap places here, and the earlier
                        // reset above restores them on the next bind.
                        helper.getView(R.id.lin_level).setVisibility(View.VISIBLE);
                        tvStatus.setVisibility(View.GONE);

                        // Star i is lit when score > i. For example, score 3 lights three stars.
                        int score = model.getEvaluateScores();
                        ((ImageView) helper.getView(R.id.iv_start0)).setImageResource(score >= 1 ? R.mipmap.stara : R.mipmap.starb);
                        ((ImageView) helper.getView(R.id.iv_start1)).setImageResource(score >= 2 ? R.mipmap.stara : R.mipmap.starb);
                        ((ImageView) helper.getView(R.id.iv_start2)).setImageResource(score >= 3 ? R.mipmap.stara : R.mipmap.starb);
                        ((ImageView) helper.getView(R.id.iv_start3)).setImageResource(score >= 4 ? R.mipmap.stara : R.mipmap.starb);
                        ((ImageView) helper.getView(R.id.iv_start4)).setImageResource(score >= 5 ? R.mipmap.stara : R.mipmap.starb);
                    }
                    break;
                case 40:
                    tvStatus.setText("已取消");
                    break;
                // Unlisted codes set no text, so the label keeps whatever the recycled holder
                // showed last, drawn in the grey set above.
                default:
            }
        }
    }
}
