/*
 * Lists candidate workers, each with a checkbox, and keeps the picks in selectedWorkers keyed by
 * worker id, so the ticks survive view recycling. convert restores each row's check state from
 * that map, updates the map on toggle and reports the new count through SelectCountListener. Rows
 * with an empty worker id are drawn as a bottom footer instead of a worker card. Callers read the
 * result with getSelectedWorkerIds or getSelectedMap.
 */
package com.dorrivan.lws.adapter.recruit;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.recruit.RecruitWorkerDetailModel;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecruitWorkerItemAdapter extends BaseQuickAdapter<RecruitWorkerDetailModel, BaseViewHolder> {
    /**
     * Both key and value are the worker id. The map alone records what is selected, whichever rows
     * happen to be on screen.
     */
    public HashMap<String, String> selectedWorkers = new HashMap<>();
    public final com.bumptech.glide.request.RequestOptions requestOptions;
    public interface SelectCountListener {
        void onCountChanged(int count);
    }

    /**
     * Called on every toggle with the map's size. It must be set before the user ticks a box,
     * because the checkbox callback calls it directly.
     */
    public SelectCountListener selectListener;

    public void setOnSelectCountListener(SelectCountListener selectListener) {
        this.selectListener = selectListener;
    }

    public RecruitWorkerItemAdapter(int layoutResId, @Nullable List<RecruitWorkerDetailModel> data) {
        super(layoutResId, data);
        requestOptions = com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(20));
    }

    @Override
    public void convert(BaseViewHolder helper, RecruitWorkerDetailModel item) {
        String workerId = item.getWorkerId();
        // An empty worker id marks the footer row: the worker card is hidden, tv_bottom is shown,
        // and nothing else is bound.
        if (TextUtils.isEmpty(item.getWorkerId())) {
            helper.getView(R.id.lin_content).setVisibility(View.GONE);
            helper.getView(R.id.tv_bottom).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.lin_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_bottom).setVisibility(View.GONE);
            // The old listener is removed first. Otherwise setChecked on a recycled row would fire
            // the previous item's listener and add or remove the wrong worker.
            helper.setOnCheckedChangeListener(R.id.checkbox, null);
            helper.setChecked(R.id.checkbox, selectedWorkers.containsKey(workerId));
            helper.setOnCheckedChangeListener(R.id.checkbox, new android.widget.CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        selectedWorkers.put(workerId, item.getWorkerId());
                    } else {
                        selectedWorkers.remove(workerId);
                    }
                    selectListener.onCountChanged(selectedWorkers.size());
                }
            });

            helper.addOnClickListener(R.id.lin_content);
            helper.addOnClickListener(R.id.tv_apply);
            helper.addOnClickListener(R.id.iv_head);
            helper.setText(R.id.tv_worker_name, item.getWorkerName());

            helper.setText(R.id.tv_address_detail, item.getCity() + item.getArea());
            if (item.getDetailSalary() > 0) {
                helper.setVisible(R.id.tv_detail_salary, true);
                helper.setText(R.id.tv_detail_salary,
                        Html.fromHtml("时薪：<font color='#F93F39'>" + CommonUtils.formatNumber(item.getDetailSalary()) + "元/小时</font>"));
            } else {
                helper.getView(R.id.tv_detail_salary).setVisibility(View.GONE);
            }

            if (item.getWorkerEntryTime() > 0) {
                helper.setVisible(R.id.tv_working_years, true);
                helper.setText(R.id.tv_working_years,
                        Html.fromHtml("工龄：<font color='#F93F39'>" + item.getWorkerEntryTime() + "年</font>"));
            } else {
                helper.getView(R.id.tv_working_years).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getStartTime()) && !TextUtils.isEmpty(item.getEndTime())) {
                // If either value equals the string "1000", the period shows 不限. Otherwise both
                // are parsed as longs, so non-numeric text throws NumberFormatException.
                if (item.getStartTime().equals("1000") || item.getEndTime().equals("1000")) {
                    helper.setVisible(R.id.tv_working_time, true);
                    helper.setText(R.id.tv_working_time,
                            Html.fromHtml("工作时段：<font color='#F93F39'>不限</font>"));

                } else {
                    String startTime = CommonUtils.formatDate(Long.parseLong(item.getStartTime()), "MM月dd日 HH:00");
                    String endTime = CommonUtils.formatDate(Long.parseLong(item.getEndTime()), "MM月dd日 HH:00");

                    helper.setVisible(R.id.tv_working_time, true);
                    helper.setText(R.id.tv_working_time,
                            Html.fromHtml("工作时段：<font color='#F93F39'>" + startTime + "~" + endTime + "</font>"));
                }
            } else {
                helper.getView(R.id.tv_working_time).setVisibility(View.GONE);
            }
            helper.setImageResource(R.id.iv_worker_auth, item.getIsWorkAuth() == 0 ? R.mipmap.icon_no_worker_auth : R.mipmap.icon_worker_auth);

            ImageView iv = (ImageView) helper.getView(R.id.iv_head);
            // The placeholder is chained after the shared options, so img_head shows while the
            // avatar loads, and the rounded-corner transform still applies.
            com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(mContext).load(item.getWorkerAvatar()).apply(requestOptions).placeholder(R.mipmap.img_head);
            requestBuilder.into(iv);
        }
    }


    /**
     * Returns the live map, so a caller's changes alter which rows show as checked on their next
     * bind.
     */
    public HashMap<String, String> getSelectedMap() {
        return selectedWorkers;
    }

    /**
     * Returns null rather than an empty list when nothing is selected. Otherwise it builds a new
     * list of ids in HashMap iteration order, which need not match the list order.
     */
    public List<String> getSelectedWorkerIds() {
        if (selectedWorkers != null && selectedWorkers.size() != 0) {
            List<String> workerIds = new ArrayList<>();
            for (String key : selectedWorkers.keySet()) {
                workerIds.add(selectedWorkers.get(key));
            }
            return workerIds;
        }
        return null;
    }
}
