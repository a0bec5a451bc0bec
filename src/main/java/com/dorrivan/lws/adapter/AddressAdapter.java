/*
 * Binds each history address into a two-line row: the address goes into text1 and the detailed
 * address into text2. The delete icon is registered as a child click target, so taps on it reach
 * the adapter's item-child click listener.
 */
package com.dorrivan.lws.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.HistoryAddressModel;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<HistoryAddressModel, BaseViewHolder> {
    public Context context;

    public AddressAdapter(int layoutResId, @Nullable List<HistoryAddressModel> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryAddressModel model) {
        // The layout must provide the platform ids text1 and text2, because BaseViewHolder looks
        // them up by these ids.
        helper.setText(android.R.id.text1, model.getAddress());
        helper.setText(android.R.id.text2, model.getAddressDetailed());
        helper.addOnClickListener(R.id.iv_delete_address);
    }
}
