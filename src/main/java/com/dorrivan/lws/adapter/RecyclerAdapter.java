/*
 * Drives a two-level skill list through SecondaryListAdapter. Groups show a name and logo.
 * Sub-items show a name, a logo and either an on/off switch in mode 0 or a selection checkbox in
 * any other mode. Switch state comes from each sub-item's status, which setItemStatus writes, and
 * switch changes go to the outside checkedChangeListener, with the item and its positions stored
 * as view tags. Checkbox selections live in checkedStates; getCheckedIds reads them and setMode
 * clears them. Child clicks toggle the checkbox and are then passed on to the
 * OnSkillChangeListener.
 */
package com.dorrivan.lws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.OnSkillChangeListener;

import com.dorrivan.lws.R;
import com.dorrivan.lws.model.SkillItemModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class RecyclerAdapter extends SecondaryListAdapter<RecyclerAdapter.GroupItemViewHolder, RecyclerAdapter.SubItemViewHolder> {

    /**
     * Binding indexes this list with the positions the base class supplies, so it must stay the
     * same list that was handed to setItems.
     */
    public List<DataTree<SkillItemModel, SkillItemModel>> data = new ArrayList<>();
    public Context context;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Maps a position key built in onBindChildViewHolder to the id of a checked sub-item. Only
     * checked boxes have entries.
     */
    public HashMap<String, Integer> checkedStates = new HashMap<>();
    /**
     * 0 shows switches; any other value shows checkboxes.
     */
    public int mode = 0;//当前模式

    public OnSkillChangeListener listener;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_skill, parent, false);
        return new GroupItemViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        ((GroupItemViewHolder) holder).name.setText(data.get(groupPosition).getGroup().getName());
        com.bumptech.glide.Glide.with(context)
                .load(data.get(groupPosition).getGroup().getImage())
                .into(((GroupItemViewHolder) holder).logo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_skill_item, parent, false);
        return new SubItemViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, final int groupPosition, final int childPosition) {
        // This is string concatenation, not addition: group 2 and child 5 give the key 25.
        final String key = "" + groupPosition + childPosition;
        int size = data.get(groupPosition).getSubItems().size();
        // Only the last child of a group shows topView; with 3 children, only childPosition 2
        // matches.
        if (size == childPosition + 1){
            ((SubItemViewHolder) holder).topView.setVisibility(View.VISIBLE);
        } else {
            ((SubItemViewHolder) holder).topView.setVisibility(View.GONE);
        }

        if (mode == 0) {
            ((SubItemViewHolder) holder).slideButton.setVisibility(View.VISIBLE);
            ((SubItemViewHolder) holder).checkBox.setVisibility(View.GONE);
        } else {
            ((SubItemViewHolder) holder).slideButton.setVisibility(View.GONE);
            ((SubItemViewHolder) holder).checkBox.setVisibility(View.VISIBLE);

            // A missing key reads as 0, which leaves the box unchecked. A stored id counts as
            // checked when it is above 0.
            int check = (checkedStates.get(key) == null) ? 0 : checkedStates.get(key);
            ((SubItemViewHolder) holder).checkBox.setOnCheckedChangeListener(null);
            if (check > 0) {
                ((SubItemViewHolder) holder).checkBox.setChecked(true);
            } else {
                ((SubItemViewHolder) holder).checkBox.setChecked(false);
            }
            ((SubItemViewHolder) holder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The id is read from data when the box changes, using the positions captured
                    // at bind time.
                    int val = data.get(groupPosition).getSubItems().get(childPosition).getId();
                    if (isChecked) {
                        checkedStates.put(key, val);
                    } else {
                        checkedStates.remove(key);
                    }
                }
            });
        }

        // Any nonzero status turns the switch on.
        boolean isChecked = data.get(groupPosition).getSubItems().get(childPosition).getStatus() != 0;
        ((SubItemViewHolder) holder).name.setText(data.get(groupPosition).getSubItems().get(childPosition).getName());
        ((SubItemViewHolder) holder).slideButton.setTag(data.get(groupPosition).getSubItems().get(childPosition));
        ((SubItemViewHolder) holder).slideButton.setTag(R.dimen.dp_10, groupPosition);
        ((SubItemViewHolder) holder).slideButton.setTag(R.dimen.dp_12, childPosition);

        ((SubItemViewHolder) holder).slideButton.setOnCheckedChangeListener(null);
        ((SubItemViewHolder) holder).slideButton.setChecked(isChecked);
        ((SubItemViewHolder) holder).slideButton.setOnCheckedChangeListener(checkedChangeListener);

        com.bumptech.glide.Glide.with(context).load(data.get(groupPosition).getSubItems().get(childPosition).getImage()).into(((SubItemViewHolder) holder).logo);
    }

    @Override
    public void onGroupCheckedChanged(Boolean isChecked, RecyclerAdapter.GroupItemViewHolder holder, int groupPosition) {

    }

    @Override
    public void onChildClick(RecyclerAdapter.SubItemViewHolder holder, int groupPosition, int childPosition) {

        // Toggling the visible checkbox fires the listener set at bind time, which updates
        // checkedStates before the outside listener runs.
        if (holder.checkBox.getVisibility() == View.VISIBLE) {
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
        }
        if (listener != null) {
            listener.onSubItemClick(holder, groupPosition, childPosition);
        }
    }

    /**
     * Keeps this field and the base class's items pointing at the same list.
     */
    public void setData(List<DataTree<SkillItemModel, SkillItemModel>> data) {
        this.data = data;
        this.setItems(data);
    }

    /**
     * Only swaps the list reference and writes status 1 or 0. It doesn't refresh any view, so the
     * switch shows the new state on its next bind.
     */
    public void setItemStatus(List<DataTree<SkillItemModel, SkillItemModel>> data, int positionGroup, int positionChild, boolean isChecked) {
        this.data = data;
        data.get(positionGroup).getSubItems().get(positionChild).setStatus(isChecked ? 1 : 0);
    }

    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView logo;
        public TextView name;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            logo = itemView.findViewById(R.id.iv_logo);
        }
    }

    public static class SubItemViewHolder extends RecyclerView.ViewHolder {
        public View topView;
        public CircleImageView logo;
        public TextView name, status;
        public Switch slideButton;
        public CheckBox checkBox;

        public SubItemViewHolder(View itemView) {
            super(itemView);

            topView = itemView.findViewById(R.id.view_top);
            name = itemView.findViewById(R.id.tv_item_name);
            logo = itemView.findViewById(R.id.iv_item_logo);
            status = itemView.findViewById(R.id.tv_status);
            slideButton = itemView.findViewById(R.id.slide_btn);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    /**
     * Returns the checked ids in HashMap iteration order, which follows no position order.
     */
    public List<Integer> getCheckedIds() {
        List<Integer> results = new ArrayList<>();
        Set<String> keys = checkedStates.keySet();
        for (String key : keys) {
            results.add(checkedStates.get(key));
        }
        return results;
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes affect binding.
     */
    public HashMap<String, Integer> getCheckedStates() {
        return checkedStates;
    }

    /**
     * Switching mode drops all checkbox selections.
     */
    public void setMode(int mode) {
        this.mode = mode;
        checkedStates.clear();
    }

    public int getMode() {
        return mode;
    }

    public void setListener(OnSkillChangeListener listener) {
        this.listener = listener;
    }
}
