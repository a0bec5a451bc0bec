package app.core.city.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrivan.cityselect.bean.City;

import java.util.ArrayList;

/**
 * Cities matching the search text, without letter headers. A tap reports the city's name.
 */
public class CitySearchAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<City> cities = new ArrayList<>();
    public CityListAdapter.OnCityClickListener listener;

    public CitySearchAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(CityListAdapter.OnCityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return CityListAdapter.bindCity(context, cities.get(position), convertView, parent, listener, null);
    }
}
