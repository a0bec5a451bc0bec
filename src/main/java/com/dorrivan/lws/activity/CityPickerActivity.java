/*
 * City picker screen. initViews creates both adapters, then loads every city from the bundled
 * JSON, sorts it by pinyin and feeds it to the main list; the side letter bar scrolls that list to
 * a letter. Typing in the search box filters the same cities into a second list shown over it.
 * Choosing a city from either list returns city_name in the result and finishes, and back returns
 * whatever result bundle exists.
 */
package com.dorrivan.lws.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.core.city.adapter.CityListAdapter;
import app.core.city.adapter.CitySearchAdapter;
import app.core.city.util.AssetUtils;
import app.core.city.util.GsonUtils;
import app.core.city.util.PinyinUtils;

import com.dorrivan.cityselect.bean.AreasBean;
import com.dorrivan.cityselect.bean.City;
import com.dorrivan.cityselect.bean.CityPickerBean;
import com.dorrivan.cityselect.widget.SideLetterBar;
import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

/**
 * description ：城市选择列表
 */
public class CityPickerActivity extends BaseActivity {

    @BindView(R.id.et_search)
    public EditText etSearch;

    @BindView(R.id.iv_clear)
    public ImageView ivClear;

    @BindView(R.id.lv_search_city)
    public ListView lvSearchCity;

    @BindView(R.id.side_letter_bar)
    public SideLetterBar mLetterBar;
    @BindView(R.id.listview_all_city)
    public ListView mListView;
    @BindView(R.id.tv_letter_overlay)
    public TextView overlay;
    @BindView(R.id.lin_back)
    public LinearLayout linBack;

    /**
     * allCities is filled once by loadCities. searchResults is a single list cleared and refilled
     * on every text change.
     */
    public ArrayList<City> allCities;
    public ArrayList<City> searchResults;

    public CityListAdapter cityAdapter;
    public CitySearchAdapter searchAdapter;
    /**
     * Stays null until a city is chosen. Back then returns RESULT_OK with no extras.
     */
    public Bundle resultBundle;


    /**
     * Requesting focus and then clearing it leaves the search field unfocused when the screen
     * opens.
     */
    private void clearSearchFocus() {
        etSearch.requestFocusFromTouch();
        etSearch.clearFocus();
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable s) {
        // Empty text hides both the clear button and the search list, exposing the full list
        // again.
        if (s.length() > 0) {
            ivClear.setVisibility(View.VISIBLE);
            // The query is taken from the field and trimmed, so leading or trailing spaces do not
            // block a match.
            String input = etSearch.getText().toString().trim();

            // Before cities are loaded, typing only shows the clear button and leaves the search
            // list unchanged.
            if (allCities != null && allCities.size() > 0) {
                searchResults.clear();
                for (City city : allCities) {
                    // A city matches when its name contains the query or its upper-cased pinyin
                    // starts with the upper-cased query. For example, "be" matches any pinyin
                    // beginning with "BE".
                    if (city.getName().contains(input) || city.getPinyin().toUpperCase().startsWith(input.toUpperCase())) {
                        searchResults.add(city);
                    }
                }

                lvSearchCity.setVisibility(View.VISIBLE);
                searchAdapter.setData(searchResults);

            }

        } else {
            ivClear.setVisibility(View.GONE);
            lvSearchCity.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.cp_activity_city_list;
    }

    @Override
    public void initViews() {
        // Created first, because a text change can fire before the adapters are filled.
        searchResults = new ArrayList<>();

        linBack.setVisibility(View.VISIBLE);

        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter maps a letter to its row position, and the list jumps there.
                int position = cityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        cityAdapter = new CityListAdapter(this);
        searchAdapter = new CitySearchAdapter(this);
        mListView.setAdapter(cityAdapter);
        lvSearchCity.setAdapter(searchAdapter);

        // Must follow adapter creation, since loadCities calls cityAdapter.setData.
        setupAdapters();

        clearSearchFocus();
    }

    @OnClick(value = {R.id.lin_back, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text triggers editTextDetailChange with an empty value, which hides
                // the search list. The keyboard is then dismissed.
                etSearch.clearFocus();
                // 清空输入并隐藏输入法
                etSearch.setText("");
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                break;
            case R.id.lin_back:
                Intent data = new Intent();
                if (resultBundle != null) {
                    data.putExtras(resultBundle);
                }
                // Back always reports RESULT_OK, with or without a chosen city.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * load city list from assets
     */
    public void loadCities() {
        // Reads the city JSON asset and parses it into the response envelope.
        CityPickerBean model = GsonUtils.fromJson(AssetUtils.readJson(this, PinyinUtils.CITY_FILE), CityPickerBean.class);

        HashSet<City> allCitySet = new HashSet<>();
        // Only the second level of each top-level area is collected as a city. The top level
        // itself and the third level are skipped.
        for (AreasBean provinceBean : model.data.areas) {

            for (AreasBean.ChildrenBeanX childrenBeanX : provinceBean.children) {
                // Each city's pinyin is computed here from its name, and is_hot 1 becomes the hot
                // flag.
                allCitySet.add(new City(childrenBeanX.id, childrenBeanX.name, PinyinUtils.getPinyin(childrenBeanX.name), childrenBeanX.is_hot == 1));
            }

        }
        // The set does not keep file order, so the sort below sets the final order.
        allCities = new ArrayList<>(allCitySet);

        Collections.sort(allCities, new Comparator<City>() {
            @Override
            public int compare(City lhs, City rhs) {
                // Plain String comparison by character code. For example, "beijing" sorts before
                // "shanghai".
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });

        cityAdapter.setData(allCities);
    }

    public void setupAdapters() {
        loadCities();

        // Both listeners behave the same way: show the name, store it as city_name, return
        // RESULT_OK and finish.
        cityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String city) {
                Toast.makeText(CityPickerActivity.this, city, Toast.LENGTH_SHORT).show();
                if (resultBundle == null) {
                    resultBundle = new Bundle();
                }
                resultBundle.putString("city_name", city);

                Intent data = new Intent();
                if (resultBundle != null) {
                    data.putExtras(resultBundle);
                }
                setResult(RESULT_OK, data);
                finish();
            }

            // Tapping the locate entry does nothing.
            @Override
            public void onLocateClick() {

            }
        });

        searchAdapter.setOnCityClickListener(new CitySearchAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String city) {
                Toast.makeText(CityPickerActivity.this, city, Toast.LENGTH_SHORT).show();
                if (resultBundle == null) {
                    resultBundle = new Bundle();
                }
                resultBundle.putString("city_name", city);

                Intent data = new Intent();
                if (resultBundle != null) {
                    data.putExtras(resultBundle);
                }
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onLocateClick() {

            }
        });
    }

}
