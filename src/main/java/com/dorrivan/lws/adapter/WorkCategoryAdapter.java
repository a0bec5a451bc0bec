/*
 * Draws one category row per item and marks the row whose id and name match the stored selection.
 * The selection is set from outside with setSelected and takes effect when rows are next bound.
 * convert then records the bound position of the matching row and calls the listener.
 */
package com.dorrivan.lws.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.WoCaItemModel;

import java.util.List;

/**
 * Left column of work categories. The selection is kept as id and name; the row that matches
 * both is drawn selected, becomes the selected position and is reported once to the listener.
 */
public class WorkCategoryAdapter extends BaseQuickAdapter<WoCaItemModel, BaseViewHolder> {

    public Context context;
    /**
     * -1 means no row has been found selected yet.
     */
    public int selectedPosition = -1;
    public String selectedId;
    public String selectedName;
    public OnCategorySelectListener listener;

    public WorkCategoryAdapter(int layoutResId, @Nullable List<WoCaItemModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, WoCaItemModel item) {
        TextView name = helper.getView(R.id.tv_name);
        name.setText(item.getName());
        // Both id and name must be non-null and equal to the stored ones; an item with a null id
        // or name is never drawn selected.
        boolean selected = item.getId() != null && item.getId().equals(selectedId)
                && item.getName() != null && item.getName().equals(selectedName);
        // Selected rows get red text on white, the others dark grey text on light grey.
        name.setTextColor(selected ? Color.parseColor("#F93F39") : Color.parseColor("#333333"));
        helper.itemView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F5F5F5"));
        if (selected) {
            // The position comes from the row being bound, so it tracks the matching item even if
            // setSelected was given another index; the listener is called each time this row is
            // bound.
            selectedPosition = helper.getAdapterPosition();
            if (listener != null) {
                listener.onCategorySelected(selectedPosition);
            }
        }
    }

    /**
     * Only stores the selection; rows are redrawn only when the adapter is notified.
     */
    public void setSelected(int position, String id, String name) {
        selectedPosition = position;
        selectedId = id;
        selectedName = name;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }

    public interface OnCategorySelectListener {
        void onCategorySelected(int position);
    }
}
