/*
 * Binds the child skill cells of WorkClassAdapter's nested grid. On each bind, the fragment's
 * replaceChoiceView first receives the item and the cell's root view. Then the name is set and
 * Glide loads the image through the base adapter's mContext. setSkillIds only stores the list
 * passed in.
 */
package com.dorrivan.lws.adapter.order;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.fragment.SendOrderFragmentNew;
import com.dorrivan.lws.model.WoCaItemModel;

import java.util.List;

public class WorkClassItemAdapter extends BaseQuickAdapter<WoCaItemModel, BaseViewHolder> {

    public SendOrderFragmentNew fragment;
    public List<String> skillIds;

    public WorkClassItemAdapter(int layoutResId, @Nullable List<WoCaItemModel> data, SendOrderFragmentNew fragment) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder helper, WoCaItemModel item) {
        // Runs on every bind, including rebinds of recycled cells, before the name and image are
        // set. It receives the cell's root view, not a child view.
        fragment.replaceChoiceView(item, helper.getConvertView());
        helper.setText(R.id.tv_child_name, item.getName());
        ImageView imageView = helper.getView(R.id.iv_child);
        Glide.with(mContext)
                .load(item.getImage())
                .into(imageView);
    }

    public void setSkillIds(List<String> skillIds) {
        this.skillIds = skillIds;
    }
}
