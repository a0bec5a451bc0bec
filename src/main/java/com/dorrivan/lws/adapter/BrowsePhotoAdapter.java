/*
 * Shows photo URLs in a list. Glide loads each one into a rounded image and shows the add-picture
 * drawable as a placeholder while it loads.
 */
package com.dorrivan.lws.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;

import java.util.List;

public class BrowsePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public Context context;
    public RequestOptions requestOptions;

    public BrowsePhotoAdapter(List<String> data, Context context) {
        super(R.layout.layout_pictrue, data);
        this.context = context;
        RequestOptions placeholderOptions = new RequestOptions()
                .placeholder(R.mipmap.add_picture);
        // Built once and reused by every convert call. The radius of 20 is in pixels, the unit
        // RoundedCorners takes.
        requestOptions = placeholderOptions.transform(new RoundedCorners(20));
    }

    @Override
    public void convert(BaseViewHolder helper, String url) {
        ImageView ivPicture = helper.getView(R.id.iv_photo);
        // Glide is bound to the constructor's context, so loads follow that context's lifecycle.
        Glide.with(context).load(url).apply(requestOptions).into(ivPicture);
    }
}
