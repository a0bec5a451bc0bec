/*
 * Backs an indexed city list. setData swaps in the list and refreshes it. getView decides for each
 * row whether to show a letter header by comparing the row's initial with the previous row's.
 * getLetterPosition finds the first row of a letter. Initials come from each city's pinyin, with
 * "#" when the pinyin is missing. bindCity is shared with subclasses and wires a tap on the name
 * to the listener. Headers group correctly only when cities with the same initial sit next to each
 * other.
 */
package app.core.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivan.cityselect.bean.City;
import com.dorrivan.lws.R;

import java.util.ArrayList;

/**
 * All cities, sorted by pinyin; the first city of each initial letter shows that letter above
 * it. A tap reports the city's name.
 */
public class CityListAdapter extends BaseAdapter {

    public Context context;
    /**
     * Starts empty so getCount and getLetterPosition work before setData; setData stores the
     * caller's list itself rather than a copy.
     */
    public ArrayList<City> cities = new ArrayList<>();
    public OnCityClickListener listener;

    public CityListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    /**
     * Position of the first city whose pinyin starts with the letter, or -1 when none does.
     */
    public int getLetterPosition(String letter) {
        // A linear scan, so the first match is the header row: with pinyins aba, baoding, beijing
        // and letter "B" it returns 1.
        for (int i = 0; i < cities.size(); i++) {
            if (initial(cities.get(i)).equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Upper-cases only the first character, so "beijing" gives "B"; a null or empty pinyin falls
     * into the "#" group, which getLetterPosition("#") finds.
     */
    static String initial(City city) {
        String pinyin = city.getPinyin();
        return pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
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
        // Row 0 always gets a header; later rows get one only when their initial differs from the
        // row above. For example, pinyins aba, anshan, baoding give headers A, none, B.
        return bindCity(context, cities.get(position), convertView, parent, listener,
                position == 0 || !initial(cities.get(position - 1)).equals(initial(cities.get(position)))
                        ? initial(cities.get(position)) : null);
    }

    /**
     * Fills one cp_item_city row; letter is shown above the name unless it is null.
     */
    static View bindCity(Context context, final City city, View convertView, ViewGroup parent,
                         final OnCityClickListener listener, String letter) {
        // Recycled rows keep their old header and click listener, so each bind resets the letter's
        // visibility and text and sets a new listener that captures this row's city.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cp_item_city, parent, false);
        }
        TextView letterView = convertView.findViewById(R.id.tv_letter);
        letterView.setVisibility(letter == null ? View.GONE : View.VISIBLE);
        letterView.setText(letter);
        TextView nameView = convertView.findViewById(R.id.tv_name);
        nameView.setText(city.getName());
        // Only the name is clickable, and the listener is the one passed at bind time, so a
        // listener set later reaches a row only once it is bound again.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCityClick(city.getName());
                }
            }
        });
        return convertView;
    }

    /**
     * onCityClick receives the tapped city's display name, not the City object.
     */
    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }
}
