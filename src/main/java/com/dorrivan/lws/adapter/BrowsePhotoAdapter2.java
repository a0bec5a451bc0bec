/*
 * Drives an editable picture picker. setNewData copies the given URLs into items and appends a
 * null slot when fewer than five are present. convert draws that null slot as a tappable add tile,
 * while real pictures get a visible close icon. Taps on the add tile and on close icons go through
 * the library's child-click mechanism.
 */
package com.dorrivan.lws.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;

import java.util.ArrayList;
import java.util.List;

public class BrowsePhotoAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    public Context context;
    public RequestOptions requestOptions;
    /**
     * The adapter owns this list and hands it to the superclass, so the adapter's data is this
     * list, including any trailing null.
     */
    public final List<String> items;
    public BrowsePhotoAdapter2(Context context) {
        super(R.layout.layout_add_pic);
        this.context = context;
        items = new ArrayList<>();
        RequestOptions placeholderOptions = new RequestOptions()
                .placeholder(R.mipmap.add_picture);
        requestOptions = placeholderOptions.transform(new RoundedCorners(20));
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        if (item != null) {
            // For a real picture, taps on the image are ignored and only the close icon reacts.
            iv_pic.setClickable(false);
            helper.getView(R.id.iv_shut).setVisibility(View.VISIBLE);
            Glide.with(context).load(item).apply(requestOptions).into(iv_pic);
        } else {
            iv_pic.setClickable(true);
            // Only the add slot registers the image as a child click target.
            helper.addOnClickListener(R.id.iv_pic);
            helper.getView(R.id.iv_shut).setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.add_picture).apply(requestOptions).into(iv_pic);
        }
        // Registered on every row; on the add slot the icon is hidden, so it cannot be tapped
        // there.
        helper.addOnClickListener(R.id.iv_shut);
    }

    @Override
    public void setNewData(@Nullable List<String> data) {
        // data must be non-null, because addAll throws on null. Example: three URLs become four
        // rows, the last one the add tile; five URLs get no add tile.
        items.clear();
        items.addAll(data);
        if (items.size() < 5) {
            items.add(null);
        }
        super.setNewData(items);
    }
}
