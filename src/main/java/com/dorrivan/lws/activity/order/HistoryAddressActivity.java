/*
 * Lets the user pick an address and returns it to the caller. The current choice (place name,
 * detail text, adCode, latitude, longitude) starts from the launching intent's extras. A search
 * screen or a tap on a saved entry can replace it. Saved entries are a JSON list under the
 * "history_list" key in SpUtils. historyList is the same list instance the adapter displays, so
 * reordering or removing entries changes the screen after a refresh. Every exit except the back
 * control goes through setResultAndFinish, which sends the five fields back with RESULT_OK.
 */
package com.dorrivan.lws.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ClickThrottle;
import app.util.SpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.SearchPOIActivity;
import com.dorrivan.lws.adapter.AddressAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.HistoryAddressModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public class HistoryAddressActivity extends BaseActivity {

    /**
     * Passed to startActivityForResult for SearchPOIActivity; onActivityResult reads only results
     * carrying this code.
     */
    public static final int searchRequestCode = 0;

    @BindView(R.id.lin_back)
    public View linBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_address)
    public TextView tvAddress;

    @BindView(R.id.et_address_detail)
    public EditText etAddressDetail;

    @BindView(R.id.rcy_history_address)
    public RecyclerView rcyHistoryAddress;

    public AddressAdapter addressAdapter;
    /**
     * Also the backing list of addressAdapter, so loadHistory must fill it before the adapter is
     * built.
     */
    public List<HistoryAddressModel> historyList;
    public Gson gson;

    /**
     * Created on first use in setResultAndFinish and reused after that.
     */
    public Bundle resultBundle;

    public String cityName;

    public String poiName;//选择地址的名称
    public String addressDetail;//详细地址
    public String adCode;//地址的城市编码
    public double latitude;//纬度
    public double longitude;//经度


    @Override
    public int getLayoutId() {
        return R.layout.activity_history_address;
    }

    @Override
    public void initViews() {

        // Runs after view binding because it writes into tvAddress and etAddressDetail.
        loadIntentExtras();

        linBack.setVisibility(View.VISIBLE);
        tvTitle.setText("常用地址");

        // Must be set before loadHistory, which parses with this field.
        gson = new Gson();

        loadHistory();

        // The adapter receives the historyList reference itself, not a copy made here.
        addressAdapter = new AddressAdapter(R.layout.simple_list_item_3, historyList, this);

        rcyHistoryAddress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycleview_div));
        rcyHistoryAddress.addItemDecoration(itemDecoration);
        rcyHistoryAddress.setAdapter(addressAdapter);

        etAddressDetail.requestFocus();

        // Comes after the adapter exists, because the listeners are registered on it.
        setListeners();

    }

    private void loadIntentExtras() {

        cityName = getIntent().getStringExtra("city_name");
        // A missing or empty city extra falls back to this default, which is later passed to the
        // search screen.
        if (cityName == null || cityName.isEmpty()) {
            cityName = "北京市";
        }

        // Missing coordinates default to 0.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);

        poiName = getIntent().getStringExtra("name");
        addressDetail = getIntent().getStringExtra("address");
        adCode = getIntent().getStringExtra("adCode");

        tvAddress.setText(poiName);
        etAddressDetail.setText(addressDetail);

    }

    private void loadHistory() {

        String historyStr = SpUtils.getString(this, "history_list");
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
        // HistoryAddressModel elements rather than maps.
        Type type = new TypeToken<List<HistoryAddressModel>>() {
        }.getType();
        // Gson returns null for null input; that case falls back to an empty list below.
        historyList = gson.fromJson(historyStr, type);
        if (historyList == null) {
            historyList = new ArrayList<>();
        } else {
            if (historyList.size() > 0) {
                // Removal goes through the iterator so the list can change during the loop. The
                // filtered list is written back only when a later action saves history.
                Iterator<HistoryAddressModel> iterator = historyList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getAdCode() == null) {
                        //移除没有城市编码的地址
                        iterator.remove();
                    }
                }
            }
        }

    }

    private void setListeners() {

        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                // The position indexes historyList directly, since the adapter shows that list.
                HistoryAddressModel model = historyList.get(i);

                // The returned detail is the saved entry's detail, not the text in
                // etAddressDetail.
                poiName = model.getAddress();
                adCode = model.getAdCode();
                addressDetail = model.getAddressDetailed();
                latitude = model.getLatitude();
                longitude = model.getLongitude();

                // A tap on the first entry saves nothing. Example: with [A, B, C], tapping index 2
                // gives [C, A, B], which is then saved.
                if (i != 0) {
                    //将当前地址放到最头上
                    historyList.add(0, historyList.remove(i));
                    Gson gson = new Gson();
                    String historyStr = gson.toJson(historyList);
                    SpUtils.putString(HistoryAddressActivity.this, "history_list", historyStr);
                }

                setResultAndFinish();

            }
        });

        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                // Removes the entry, saves the shorter list and redraws every row, because the
                // adapter shares this list.
                if (i >= 0) {
                    historyList.remove(i);
                    Gson gson = new Gson();
                    String historyStr = gson.toJson(historyList);
                    SpUtils.putString(HistoryAddressActivity.this, "history_list", historyStr);
                    addressAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == searchRequestCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {

                    // The search result replaces the place, code and coordinates. addressDetail
                    // keeps its old value until confirm reads the edit box again.
                    poiName = bundle.getString("name");
                    adCode = bundle.getString("adCode");
                    latitude = bundle.getDouble("latitude");
                    longitude = bundle.getDouble("longitude");

                    tvAddress.setText(poiName);
                    // The detail text belonged to the previous place, so it is cleared.
                    etAddressDetail.setText(null);

                }
            }
        }

    }

    @OnClick({R.id.lin_back, R.id.lin_normal_address, R.id.tv_sure})
    public void onClick(View view) {

        // Drops taps that come too close together, on top of the debouncing listeners in the
        // binding.
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }

        switch (view.getId()) {
            case R.id.lin_back:

                // Finishing without setResult gives the caller RESULT_CANCELED, so the caller
                // receives no address.
                finish();

                break;
            case R.id.lin_normal_address:

                Intent intent = new Intent(this, SearchPOIActivity.class);
                intent.putExtra("city_name", cityName);
                // searchIntent is a copy of intent with the same extras.
                Intent searchIntent = new Intent(intent);
                startActivityForResult(searchIntent, searchRequestCode);

                break;
            case R.id.tv_sure:

                addressDetail = etAddressDetail.getText().toString().trim();
                // Empty detail returns the current selection with an empty address string and
                // leaves history unchanged.
                if (addressDetail == null || addressDetail.isEmpty()) {

                    setResultAndFinish();

                    return;
                }

                // An entry matches when both place name and detail are equal. The match gets the
                // current coordinates, keeps its own adCode and moves to the front. Example: [A,
                // B] with B matching gives [B, A].
                boolean isExist = false;
                if (historyList.size() > 0) {

                    for (int i = 0; i < historyList.size(); i++) {
                        HistoryAddressModel modelTemp = historyList.get(i);
                        if (modelTemp.getAddress().equals(poiName) && modelTemp.getAddressDetailed().equals(addressDetail)) {
                            //将当前地址放到最头上
                            modelTemp.setLatitude(latitude);
                            modelTemp.setLongitude(longitude);
                            historyList.add(0, historyList.remove(i));
                            isExist = true;
                            break;
                        }
                    }

                }

                // A new entry goes to the front, and the oldest entries are dropped past 10.
                // Example: 10 saved plus 1 new gives 11, so the last one is removed.
                if (!isExist) {

                    HistoryAddressModel saveModel = new HistoryAddressModel();
                    saveModel.setAddress(poiName);
                    saveModel.setAdCode(adCode);
                    saveModel.setAddressDetailed(addressDetail);
                    saveModel.setLatitude(latitude);
                    saveModel.setLongitude(longitude);

                    historyList.add(0, saveModel);

                    while (historyList.size() > 10) {
                        historyList.remove(historyList.size() - 1);
                    }

                }

                // Saves the list whether an entry was moved or added.
                Gson gson = new Gson();
                String historyStr = gson.toJson(historyList);
                SpUtils.putString(this, "history_list", historyStr);

                setResultAndFinish();

                break;
        }

    }

    private void setResultAndFinish() {

        if (resultBundle == null) {
            resultBundle = new Bundle();
        }

        resultBundle.putString("name", poiName);
        resultBundle.putString("address", addressDetail);
        resultBundle.putString("adCode", adCode);
        resultBundle.putDouble("latitude", latitude);
        resultBundle.putDouble("longitude", longitude);

        Intent intent = new Intent();
        if (resultBundle != null) {
            intent.putExtras(resultBundle);
        }
        // The extra keys match those loadIntentExtras reads, apart from city_name.
        this.setResult(RESULT_OK, intent);
        this.finish();

    }

}
