/*
 * Flattens a list of groups and their children into one RecyclerView sequence. items and groupOpen
 * are parallel lists, one open flag per group. Counting, view types and binding all go through the
 * same walk of that structure. Subclasses create and bind the two kinds of holder and receive the
 * click callbacks.
 */
package com.dorrivan.lws.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level list: each group row is followed by its child rows while the group is open. Groups
 * start open; a tap on a group row opens or closes it and reports the new state through
 * onGroupCheckedChanged, a tap on a child row goes to onChildClick.
 */
public abstract class SecondaryListAdapter<GVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned from getItemViewType and passed back to onCreateViewHolder to decide which subclass
     * factory builds the holder.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    public List<? extends DataTree> items = new ArrayList<>();
    /**
     * One flag per entry of items, at the same index; getItemCount and locate read it by index, so
     * the two lists must keep the same size.
     */
    public List<Boolean> groupOpen = new ArrayList<>();

    public abstract RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent);

    public abstract void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent);

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition);

    public abstract void onGroupCheckedChanged(Boolean isChecked, GVH holder, int groupPosition);

    public abstract void onChildClick(SVH holder, int groupPosition, int childPosition);

    /**
     * Rebuilds groupOpen to match the new list, all groups open, before the redraw.
     */
    public void setItems(List<? extends DataTree> items) {
        this.items = items;
        groupOpen = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            groupOpen.add(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Maps an adapter position to {group, child}; child is -1 for a group row.
     */
    private int[] locate(int position) {
        // Walks the groups, counting each group row and, for open groups, its children. With group
        // 0 open holding 2 children, group 1 closed holding 3, and group 2 after them, positions 0
        // to 4 map to {0,-1}, {0,0}, {0,1}, {1,-1} and {2,-1}.
        int index = 0;
        for (int g = 0; g < items.size(); g++) {
            if (index == position) {
                return new int[]{g, -1};
            }
            index++;
            if (groupOpen.get(g)) {
                int size = childCount(g);
                if (position < index + size) {
                    return new int[]{g, position - index};
                }
                index += size;
            }
        }
        // A position past the last row yields {-1,-1}; getItemViewType treats any -1 child as a
        // group row.
        return new int[]{-1, -1};
    }

    private int childCount(int group) {
        // A group with null children counts as having none.
        List<?> children = items.get(group).getSubItems();
        return children == null ? 0 : children.size();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < items.size(); g++) {
            count++;
            if (groupOpen.get(g)) {
                count += childCount(g);
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] == -1 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The location is captured at bind time. Each toggle calls notifyDataSetChanged, so every
        // row is bound again and its listener gets fresh indices.
        final int[] place = locate(position);
        if (place[1] == -1) {
            onBindGroupViewHolder(holder, place[0]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    // The flag is flipped and the list redrawn before the subclass hears the new
                    // state; the holder is cast unchecked, so group holders must really be of type
                    // GVH.
                    boolean open = !groupOpen.get(place[0]);
                    groupOpen.set(place[0], open);
                    notifyDataSetChanged();
                    onGroupCheckedChanged(open, (GVH) holder, place[0]);
                }
            });
        } else {
            onBindChildViewHolder(holder, place[0], place[1]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    // Unchecked cast: the holders made by onCreateChildViewHolder must be of type
                    // SVH.
                    onChildClick((SVH) holder, place[0], place[1]);
                }
            });
        }
    }

    /**
     * One group with its children.
     */
    public static class DataTree<K, V> {
        public K group;
        public List<V> subItems;

        public DataTree(K group, List<V> subItems) {
            this.group = group;
            this.subItems = subItems;
        }

        public K getGroup() {
            return group;
        }

        public List<V> getSubItems() {
            return subItems;
        }
    }
}
