/*
 * Lets the user look up a place by keyword inside a chosen city and returns the chosen place to
 * the caller as an activity result. Typing goes to requestSuggestions or searchPoi, depending on
 * the shared suggestionMode flag. Both send async search SDK requests, and their callbacks refill
 * the shared items list and refresh PoiAdapter. Tapping a suggestion switches to a full search on
 * its title. Tapping a search result packs its name, address, area code and coordinates into
 * resultBundle, returns RESULT_OK and finishes. A city header inside the SearchView opens
 * CityPickerActivity, and the city it returns replaces city and reloads suggestions for it.
 */
package com.dorrivan.lws.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class SearchPOIActivity extends BaseActivity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, View.OnFocusChangeListener, TencentMap.OnCameraChangeListener {


    public TextView cityText;
    /**
     * Set from the coordinates of the last tapped item and passed as the location of later
     * suggestion requests; it is null until an item has been tapped.
     */
    public LatLng location;
    public TencentSearch tencentSearch;
    public String city;
    public boolean isFirstLaunch = true;
    /**
     * True while typed text should fetch completions and false once a full search is running. Each
     * async callback checks it when it arrives, so a late response from the other mode is dropped
     * rather than overwriting the list.
     */
    public boolean suggestionMode = true;  //补全模式
    public LatLng cameraTarget;
    public Marker marker;
    /**
     * Request code sent to the city picker and matched in onActivityResult.
     */
    public static final int REQUEST_CODE_CITY = 0;

    @BindView(R.id.menu_find_poi_search)
    public SearchView mSearchView;
    @BindView(R.id.layout_recycle_container)
    public RecyclerView mRecyclerView;
    @BindView(R.id.lin_back)
    public LinearLayout linBack;

    /**
     * One list instance is handed to the adapter in initViews. Later updates change it in place
     * and call notifyDataSetChanged instead of submitting a new list.
     */
    public List<PoiItem> items;
    public PoiAdapter adapter;
    /**
     * Created on the first tapped result; the back button also attaches it when it exists.
     */
    public Bundle resultBundle;//需要传递给调用终点的数据

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_poi;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        city = intent.getStringExtra("city_name");
        // A missing or empty extra falls back to a fixed default city name, so region-bound
        // requests have a city to use.
        if(city == null || city.isEmpty() ){
            city = "北京市";
        }
        linBack.setVisibility(View.VISIBLE);
        tencentSearch = new TencentSearch(this);
        mRecyclerView = findViewById(R.id.layout_recycle_container);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoiAdapter(this);
        items = new ArrayList<>();
        adapter.submitList(items);
        mRecyclerView.setAdapter(adapter);

        // Runs last because it fills cityText and sends the first suggestion request, which needs
        // city, tencentSearch, items and adapter to be set above.
        setupSearchView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current city and list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CITY:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        city = bundle.getString("city_name");
                        if (city != null && !city.isEmpty()) {
                            cityText.setText(city);
                            // Forces completion mode so that the reload below is shown as
                            // suggestions for the new city.
                            suggestionMode = true;
                            requestSuggestions(city);
                        }
                    }
                }
                break;
        }
    }

    private void setupSearchView() {
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setFocusable(true);
        mSearchView.requestFocusFromTouch();
        // 设置键盘搜索按钮
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        mSearchView.setOnQueryTextFocusChangeListener(this);
        // 设置实际是否展开
        mSearchView.setIconified(false);

        // Inflated without a parent and inserted at index 0 of the SearchView, so the city label
        // sits to the left of the text field.
        View cityHead = getLayoutInflater().inflate(R.layout.layout_search_head, null);
        cityText = cityHead.findViewById(R.id.tv_city);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_VERTICAL; // cityHead内的item垂直居中显示
        // 利用addView将城市显示框填充到SearchView内部左侧
        mSearchView.addView(cityHead, 0, lp);
        cityText.setText(city);
        // 默认显示实时补全
        restoreSuggestions();
        // 设置搜索框的字体
        SearchView.SearchAutoComplete et = mSearchView.findViewById(R.id.search_src_text);
        et.setTextSize(16);
        // 设置城市
        cityHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SearchPOIActivity.this, CityPickerActivity.class);
                i.putExtra("city_name", city);
                // The picker receives the current city, and its answer comes back in
                // onActivityResult under REQUEST_CODE_CITY.
                startActivityForResult(new Intent(i), REQUEST_CODE_CITY);
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Pressing the keyboard search key always runs a full search, whatever the current mode.
        return searchPoi(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // After a suggestion tap, setQuery fires this with the mode already false, so the
        // filled-in title runs a full search rather than another completion.
        if (suggestionMode) {
            return requestSuggestions(newText);
        } else {
            return searchPoi(newText);
        }
    }

    @Override
    public boolean onClose() {
        return restoreSuggestions();
    }

    /*封装操作*/

    private boolean requestSuggestions(String keyword) {
        // Empty text, such as after deleting everything, reloads suggestions for the city itself
        // and returns false.
        if (TextUtils.isEmpty(keyword)) {
            suggestionMode = true;
            restoreSuggestions();
        } else if (suggestionMode) {
            SuggestionParam param = new SuggestionParam();
            // Scoped to the current city and biased toward location.
            param.keyword(keyword).region(city).location(location);
            tencentSearch.suggestion(param, new HttpResponseListener<SuggestionResultObject>() {
                @Override
                public void onSuccess(int i, SuggestionResultObject suggestionResultObject) {
                    // Ignored if the mode has switched to full search since the request was sent,
                    // so suggestions cannot replace result rows.
                    if (suggestionResultObject != null && suggestionMode) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        showSuggestions(suggestionResultObject.data, keyword);
                    }
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    mRecyclerView.setVisibility(View.INVISIBLE);
                }
            });
            // True tells the SearchView the change was handled. False is returned for empty text
            // or when suggestion mode is off.
            return true;
        }
        return false;
    }

    private boolean searchPoi(String newText) {
        // Empty text gives up the search and goes back to the city suggestions.
        if (TextUtils.isEmpty(newText)) {
            restoreSuggestions();
            return false;
        } else {
            // Cleared before the request so that suggestion callbacks still in flight see false
            // and drop their data.
            suggestionMode = false;
            SearchParam searchParam = new SearchParam();
            // The boundary limits results to the current city.
            searchParam.keyword(newText).boundary(new SearchParam.Region(city));
            tencentSearch.search(searchParam, new HttpResponseListener<SearchResultObject>() {
                @Override
                public void onSuccess(int i, SearchResultObject searchResultObject) {
                    if (searchResultObject != null && !suggestionMode) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        showSearchResults(searchResultObject.data);
                    }
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    mRecyclerView.setVisibility(View.INVISIBLE);
                }
            });
            return true;
        }
    }


    private boolean restoreSuggestions() {
        suggestionMode = true;
        // Using the city name as the keyword gives the idle list shown whenever there is no query.
        return requestSuggestions(city);
    }



    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The list is shown only while the query field has focus.
        mRecyclerView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinished(CameraPosition cameraPosition) {
        cameraTarget = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        SearchParam.Nearby searchParamNearby = new SearchParam.Nearby();
        searchParamNearby.point(cameraTarget);
        // Nearby search centred on the camera target with r(1000) and autoExtend(true).
        searchParamNearby.r(1000);
        searchParamNearby.autoExtend(true);

        SearchParam searchParam = new SearchParam("北京", searchParamNearby);
        if (tencentSearch != null) {
            tencentSearch.search(searchParam, new HttpResponseListener<SearchResultObject>() {
                @Override
                public void onSuccess(int statusCode, SearchResultObject response) {
                    // Unlike the callback in searchPoi, this one does not check suggestionMode
                    // before showing its results.
                    if (response != null) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        showSearchResults(response.data);
                    }
                }

                @Override
                public void onFailure(int statusCode, String responseString, Throwable throwable) {
                    mRecyclerView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    // 检索
    private void showSearchResults(List<SearchResultObject.SearchResultData> data) {
        // Rebuilds items from scratch, so only the latest response is shown. Result rows also keep
        // the address and area code that later go into the returned bundle.
        if (!data.isEmpty()) {
            items.clear();
            for (SearchResultObject.SearchResultData d : data) {
                PoiItem item = new PoiItem();
                item.id = d.id;
                item.title = d.title;
                item.address = d.address;
                item.adCode = d.ad_info.adcode;
                item.latLng = d.latLng;
                item.type = PoiItem.TYPE_RESULT;
                items.add(item);
            }
            adapter.notifyDataSetChanged();
        } else {    // 找不到结果时恢复显示补全结果
            restoreSuggestions();
        }
    }

    // 补全
    // The city's own suggestions are shown even when empty: there is nothing to go back to.
    private void showSuggestions(List<SuggestionResultObject.SuggestionData> data, String keyword) {
        // Example: in city X, typing "abc" with no matches calls restoreSuggestions, which
        // requests keyword X. If X also has no matches, the keyword equals city, so the list is
        // cleared and no further restore is started.
        if (!data.isEmpty() || keyword.equals(city)) {
            items.clear();
            for (SuggestionResultObject.SuggestionData d : data) {
                PoiItem item = new PoiItem();
                item.id = d.id;
                item.title = d.title;
                // Suggestion rows store no address, so the row binding shows no subtitle for them.
                item.latLng = d.latLng;
                item.type = PoiItem.TYPE_SUGGESTION;
                items.add(item);
            }
            adapter.notifyDataSetChanged();
        } else {    // 找不到结果时恢复显示补全结果
            restoreSuggestions();
        }
    }
    /**
     * Row model shared by both modes. Its type picks the layout in getLayout and the click
     * behaviour in onItemClicked.
     */
    public class PoiItem {

        public static final int TYPE_SUGGESTION = 0;
        public static final int TYPE_RESULT = 1;

        public int type;
        public String id;
        public String title;
        public String address;
        public String adCode;
        public LatLng latLng;

    }

    /**
     * Static, so it reaches the activity only through the adapter reference it stores for click
     * handling.
     */
    public static class PoiViewHolder extends RecyclerView.ViewHolder {
        public PoiAdapter adapter;
        public TextView titleView;

        public TextView subtitleView;

        public PoiViewHolder(PoiAdapter adapter, @NonNull ViewGroup parent, int viewType) {
            super(LayoutInflater.from(adapter.context).inflate(getLayout(viewType), parent, false));
            this.adapter = adapter;
            // text1 and text2 are the ids used by the list item layouts. The platform single-line
            // layout used for suggestions has no text2, which leaves subtitleView null, and bind
            // allows for that.
            titleView = itemView.findViewById(android.R.id.text1);
            subtitleView = itemView.findViewById(android.R.id.text2);
        }

        public void bind(PoiItem item) {
            titleView.setText(item.title);
            if (subtitleView != null) {
                subtitleView.setText(item.address);
                subtitleView.setVisibility(TextUtils.isEmpty(item.address) ? View.GONE : View.VISIBLE);
            }
            // The listener is set on every bind, so a recycled view opens the item it currently
            // shows.
            itemView.setOnClickListener(v -> adapter.onItemClicked(item));
        }

        /**
         * Suggestions get the platform single-line layout, results get the app's own two-line
         * layout, and any other type gets the platform two-line layout.
         */
        public static int getLayout(int viewType) {
            switch (viewType) {
                case PoiItem.TYPE_SUGGESTION:
                    return android.R.layout.simple_list_item_1;
                case PoiItem.TYPE_RESULT:
                    return com.dorrivan.lws.R.layout.simple_list_item_2;
                default:
                    return android.R.layout.simple_list_item_2;
            }
        }

    }

    public class PoiAdapter extends ListAdapter<PoiItem, PoiViewHolder> {

        public Context context;

        public PoiAdapter(Context context) {
            super(new DiffUtil.ItemCallback<PoiItem>() {
                @Override
                public boolean areItemsTheSame(@NonNull PoiItem oldItem, @NonNull PoiItem newItem) {
                    // Two rows count as the same item when their POI ids match.
                    return oldItem.id.equals(newItem.id);
                }

                @SuppressLint("DiffUtilEquals")
                @Override
                public boolean areContentsTheSame(@NonNull PoiItem oldItem, @NonNull PoiItem newItem) {
                    return oldItem.equals(newItem);
                }
            });
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            // The item type doubles as the view type passed to getLayout.
            return getItem(position).type;
        }

        @NonNull
        @Override
        public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PoiViewHolder(this, parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull PoiViewHolder holder, int position) {
            holder.bind(getItem(position));
        }

        public void onItemClicked(PoiItem item) {

            if (item.type == PoiItem.TYPE_SUGGESTION) {
                // 在搜索框展示补全词
                suggestionMode = false;
                // With submit set to true, the query listener fires while the mode is already
                // false, so the title runs a full search. The tapped item's coordinates become the
                // location for later suggestion requests.
                mSearchView.setQuery(item.title, true);
                location = item.latLng;
            } else if (item.type == PoiItem.TYPE_RESULT) {
                if(resultBundle == null){
                    resultBundle = new Bundle();
                }
                resultBundle.putString("name", item.title);
                resultBundle.putString("address", item.address);
                resultBundle.putString("adCode", item.adCode);
                resultBundle.putDouble("latitude", item.latLng.latitude);
                resultBundle.putDouble("longitude", item.latLng.longitude);
                location = item.latLng;
                Intent intent = new Intent();
                if (resultBundle != null) {
                    intent.putExtras(resultBundle);
                }
                // The result is set before finish so that the caller receives the bundle.
                setResult(Activity.RESULT_OK, intent);
                restoreSuggestions();
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
                finish();

            }
        }
    }
    /**
     * The back button also returns RESULT_OK, carrying resultBundle only if a result was chosen
     * earlier.
     */
    @OnClick({R.id.lin_back})
    public void onClick() {
        Intent intent = new Intent();
        if(resultBundle != null){
            intent.putExtras(resultBundle);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Empties the list and hides it, returning whether there was anything to clear.
     */
    private boolean clearResults() {
        if (!items.isEmpty()) {
            items.clear();
            adapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }

}
