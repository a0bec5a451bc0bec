package app.core.city.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Cities matching the search text, without letter headers. A tap reports the city's name.
 */
public class CitySearchAdapter extends CityListAdapter {

    public CitySearchAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindCity(context, cities.get(position), convertView, parent, listener, null);
    }
}
