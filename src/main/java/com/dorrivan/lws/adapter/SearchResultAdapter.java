/*
 * Binds search result rows: each row shows a parent item's name and image and a nested
 * three-column grid of its children. Every bind attaches a new SearchItemAdapter and
 * GridLayoutManager to the row's RecyclerView, and layout_empty is shown when there are no
 * children. A tap on a child tile looks that child up in the parent's list and passes it to
 * childClickListener.
 */
package com.dorrivan.lws.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.presenter.SearchCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.WoCaItemModel;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<WoCaItemModel, BaseViewHolder> {
    public Activity activity;
    public SearchCallback callback;
    public ChildClickListener childClickListener;

    public SearchResultAdapter(int layoutResId, @Nullable List<WoCaItemModel> data, Activity activity){
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, final WoCaItemModel item) {
        holder.setText(R.id.tv_child_name, item.getName());
        ImageView iconImg = (ImageView) holder.getView(R.id.iv_child);
        Glide.with(activity)
                .load(item.getImage())
                .into(iconImg);

        RecyclerView rcyCategorySkill = (RecyclerView) holder.getView(R.id.rcy_category_skill);
        rcyCategorySkill.removeAllViews();
        // The child adapter is built directly over item.getChild(), so the click handler's
        // position indexes that same list.
        BaseQuickAdapter<WoCaItemModel, BaseViewHolder> adapter = new SearchItemAdapter(R.layout.layout_search_item, item.getChild(), activity);
        rcyCategorySkill.setLayoutManager(new GridLayoutManager(activity, 3));
        // Shown in place of tiles when the child list is empty.
        adapter.setEmptyView(R.layout.layout_empty, rcyCategorySkill);
        rcyCategorySkill.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // childClickListener must be set through setChildClickListener before any child is
                // tapped; if it is null, this line throws NullPointerException.
                childClickListener.onChildClick(adapter, view, item.getChild().get(position));
            }
        });

    }

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public interface ChildClickListener {
        void onChildClick(BaseQuickAdapter adapter, View view, WoCaItemModel item);
    }

    public void setCallback(SearchCallback callback) {
        this.callback = callback;
    }
}
