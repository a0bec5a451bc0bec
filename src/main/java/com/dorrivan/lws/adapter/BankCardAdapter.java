package com.dorrivan.lws.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.BankModel;

import java.util.List;

/**
 * Bank card rows. A tap on the row goes to the item-child listener (choosing the card); a tap on
 * tv_delete hands the card's bankId to the delete listener.
 */
public class BankCardAdapter extends BaseQuickAdapter<BankModel, BaseViewHolder> {

    public OnDeleteListener deleteListener;

    public BankCardAdapter(int layoutResId, @Nullable List<BankModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final BankModel item) {
        helper.setText(R.id.tv_bank_name, item.getBankName());
        helper.setText(R.id.tv_bank_number, item.getBankNumber());
        helper.addOnClickListener(R.id.lin_bank);
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(item.getBankId());
                }
            }
        });
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(String id);
    }
}
