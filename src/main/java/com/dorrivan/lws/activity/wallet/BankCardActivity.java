/*
 * Lists the user's bank cards, with two roles. It always supports deleting a card and opening
 * AddBankActivity. When started with an extras bundle it also acts as a picker: tapping a card's
 * child view returns that card to the caller as the "BankModel" extra with RESULT_OK. The list is
 * rebuilt from page 1, ten per page, on every resume and after each successful unbind; cards is
 * cleared first because showBankPage only appends.
 */
package com.dorrivan.lws.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import common.app.lib.presenter.BankPresenter;
import app.util.ClickThrottle;
import app.util.ToastUtil;
import app.ui.contract.BankView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.BankCardAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.BankBean;
import com.dorrivan.lws.model.BankModel;
import com.dorrivan.lws.model.BankPageModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends BaseActivity<BankPresenter> implements BankView {
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.lin_msg)
    public LinearLayout linMsg;
    @BindView(R.id.rcy_cards)
    public RecyclerView recyCards;
    public BankCardAdapter adapter;
    public List<BankModel> cards;
    /**
     * This is non-null only when the starter passed extras. Its presence switches the screen into
     * picker mode, and the same bundle carries the result back.
     */
    public Bundle extras;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    public void initViews() {
       linBack.setVisibility(View.VISIBLE);
       tvCenterTitle.setText("银行卡");
        extras=getIntent().getExtras();
        cards=new ArrayList<>();
        adapter=new BankCardAdapter(R.layout.layout_bank,cards);
        recyCards.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyCards.setAdapter(adapter);
        setPresenter(new BankPresenter(this));
        initListeners();
    }
    private void initListeners(){
       adapter.setOnDeleteListener(new BankCardAdapter.OnDeleteListener() {
           @Override
           public void onDelete(String id) {
               BankBean bankBean=new BankBean();
               bankBean.setId(id);
               // The adapter hands over only the card id, so the delete request's BankBean holds
               // nothing but that id.
               presenter.deleteBank(bankBean);
           }
       });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only return the chosen card when opened with extras
                if(extras!=null){
                    // The card is looked up by position in the same cards list the adapter shows.
                    // The cast requires BankModel to be Serializable at runtime.
                    extras.putSerializable("BankModel",(Serializable) cards.get(position));
                    Intent intent=new Intent();
                    intent.putExtras(extras);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }
    @OnClick({R.id.lin_back,R.id.iv_shut,R.id.lin_add_bank})
    public void onClickView(View view) {
        if(ClickThrottle.isRapidClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.lin_back:
               finish();
               break;
            case R.id.iv_shut:
              linMsg.setVisibility(View.GONE);
              break;
            case R.id.lin_add_bank:
               navigateTo(AddBankActivity.class);
               break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Clearing before the query keeps cards from appearing twice, since showBankPage appends.
        // It also picks up a card just added in AddBankActivity.
        cards.clear();
        presenter.queryBankCards(1, 10, 0);
    }

    @Override
    public void onBindSuccess(ApiResult result) {
        // Shows an "unbound successfully" toast and reloads the list the same way onResume does.
        ToastUtil.showToast(this,"解绑成功",1000);
        cards.clear();
        presenter.queryBankCards(1,10,0);
    }

    @Override
    public void showBank(ApiResult<BankModel> result) {

    }

    @Override
    public void onBankRemoved(ApiResult result) {

    }

    @Override
    public void showBankPage(ApiResult<BankPageModel> result) {
        // A null page leaves the list as it was. An empty page leaves it empty, because the list
        // was cleared before the query.
        if(result.getData().getPage()!=null){
            cards.addAll(result.getData().getPage());
            adapter.notifyDataSetChanged();
        }
    }
}
