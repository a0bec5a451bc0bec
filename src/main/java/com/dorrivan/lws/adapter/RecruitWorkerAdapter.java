/*
 * Binds recruitment rows. A row with an empty recruit number collapses to the tv_bottom view. Any
 * other row shows the recruit number, address, type name, a status label, gender and age rules,
 * salary and head counts, each derived in convert from the model's fields.
 */
package com.dorrivan.lws.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.JobRecruitModel;

import java.util.List;

public class RecruitWorkerAdapter extends BaseQuickAdapter<JobRecruitModel, BaseViewHolder> {

    public RecruitWorkerAdapter(int layoutResId, @Nullable List<JobRecruitModel> data){
        super(layoutResId, data);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder holder, JobRecruitModel item) {
        // The return skips all further binding, so placeholder rows never touch the detail views.
        if (TextUtils.isEmpty(item.getRecruitNo())){
            holder.getView(R.id.lin_content).setVisibility(View.GONE);
            holder.getView(R.id.tv_bottom).setVisibility(View.VISIBLE);
            return;
        } else {
            holder.getView(R.id.lin_content).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_bottom).setVisibility(View.GONE);
        }
        int status = item.getStatus();
        String state = "";

        // Grey is reset before the switch so a recycled row doesn't keep the highlight colour.
        // Only codes 10, 20 and 30 replace it.
        holder.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.textColorGrey));
        switch (status){
            case 0:
                state = "未开始";
                break;
            case 10:
            case 20:
            case 30:
                state = "匹配中";
                holder.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.color_mass_attune));
                break;
            // Every code other than 0, 10, 20 and 30 falls here, including negatives.
            default:
                state = "已取消";
                break;
        }
        String age = item.getAgeLow() + "-" + item.getAgeHigh();
        // Both bounds at or below zero mean no age limit. Otherwise the raw pair is shown: 18 and
        // 45 give 18-45, and 0 and 45 give 0-45.
        if (item.getAgeLow() <= 0 && item.getAgeHigh() <= 0){
            age = "不限";
        }
        // Gender 2 means unrestricted, 0 shows female, and every other value shows male.
        String sex = item.getGender() == 2 ? "性别不限" : item.getGender() == 0 ? "性别：女" : "性别：男";

        holder.setText(R.id.tv_id, item.getRecruitNo());
        holder.setText(R.id.tv_address, item.getAddr());
        holder.setText(R.id.tv_state, state);
        holder.setText(R.id.type_name, item.getTypeName());
        holder.setText(R.id.tv_gender, sex);
        // The salary view is hidden for zero or negative salaries, but its text is still set on
        // the next line.
        holder.setVisible(R.id.tv_salary, item.getSalary() > 0);
        holder.setText(R.id.tv_salary, item.getSalary() + "元/小时");
        holder.setText(R.id.tv_age, "年龄" + age);
        holder.setText(R.id.tv_num, "招" + item.getNum()+"人");
        holder.setText(R.id.tv_enroll, "已招" + item.getEnroll()+"人");
        holder.setText(R.id.tv_apply, "已申请" + item.getApply()+"人");
    }
}
