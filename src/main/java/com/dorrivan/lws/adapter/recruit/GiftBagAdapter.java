/*
 * Binds each invite record to a list row. The phone number goes into tv_phone. When content is
 * present, it is read as a number, formatted and suffixed with 元.
 */
package com.dorrivan.lws.adapter.recruit;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.AgentInviteRecordModel;

import app.util.CommonUtils;

import java.util.List;

 public class GiftBagAdapter extends BaseQuickAdapter<AgentInviteRecordModel, BaseViewHolder> {
     public GiftBagAdapter(int layoutResId, @Nullable List<AgentInviteRecordModel> data) {
         super(layoutResId, data);
     }
     @Override
     public void convert(BaseViewHolder helper, AgentInviteRecordModel item) {
         helper.setText(R.id.tv_phone,item.getPhone());
         // Content is parsed as a double, so a non-numeric value throws NumberFormatException.
         // Empty content leaves tv_content as it was.
         if (!TextUtils.isEmpty(item.getContent())){
             helper.setText(R.id.tv_content,CommonUtils.formatNumber(Double.parseDouble(item.getContent()))+"元");
         }
     }
 }
