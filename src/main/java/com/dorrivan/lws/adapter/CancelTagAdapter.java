/*
 * Lists cancel reasons with 1-based numbers and, when checkable is true, a checkbox on each row.
 * Checkbox state lives in selectedTags, keyed by the model's key rather than by row. convert reads
 * the map to restore each checkbox and writes changes back through its listener, so selections
 * survive recycling. getSelectedValues and getSelectedTagMap expose the result.
 */
package com.dorrivan.lws.adapter;

import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.order.OrderCancelTagModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CancelTagAdapter extends BaseQuickAdapter<OrderCancelTagModel, BaseViewHolder> {
    /**
     * Key and value are always the same string, so the map works as a set of selected keys; a
     * duplicate key shares one entry.
     */
    public HashMap<String, String> selectedTags = new HashMap<>();
    public final boolean checkable;

    public CancelTagAdapter(int layoutResId, @Nullable List<OrderCancelTagModel> data, boolean checkable) {
        super(layoutResId, data);
        this.checkable = checkable;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderCancelTagModel model) {
        helper.setText(R.id.tv_item_name, model.getInfo());
        helper.setText(R.id.tv_number, (helper.getPosition() + 1) + ".");

        helper.setTag(R.id.tv_item_name, false);
        helper.setVisible(R.id.checkbox, checkable);
        // The old listener is cleared before setChecked; otherwise restoring a recycled checkbox
        // would fire the previous row's listener and change that row's selection.
        helper.setOnCheckedChangeListener(R.id.checkbox, null);
        helper.setChecked(R.id.checkbox, selectedTags.containsKey(model.getKey()));

        helper.setOnCheckedChangeListener(R.id.checkbox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final String key = model.getKey();
                if (isChecked) {
                    selectedTags.put(key, key);
                } else {
                    selectedTags.remove(key);
                }
            }
        });
    }

    public List<String> getSelectedValues() {
        List<String> tags = new ArrayList<>();
        // Values come out in HashMap iteration order, not in list order.
        for (String key : selectedTags.keySet()) {
            tags.add(selectedTags.get(key));
        }
        return tags;
    }

    public HashMap<String, String> getSelectedTagMap() {
        // Returns the live map, so a caller's changes show up in the checkboxes on the next bind.
        return selectedTags;
    }
}
