/*
 * Shows AreasCityModel entries by name in a spinner, using the platform's simple spinner layouts
 * for the closed and the open state. setData swaps the list and redraws, and a null list reads as
 * empty.
 */
package com.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivan.lws.model.AreasCityModel;

import java.util.List;

/**
 * Province or city names for the plan application spinners.
 */
public class AreaSpinnerAdapter extends BaseAdapter {

    public Context context;
    public List<AreasCityModel> areas;

    public AreaSpinnerAdapter(Context context, List<AreasCityModel> areas) {
        this.context = context;
        this.areas = areas;
    }

    public void setData(List<AreasCityModel> areas) {
        this.areas = areas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the spinner can exist before any data arrives.
        return areas == null ? 0 : areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    /**
     * Both states share this: a recycled view is reused as it is, otherwise the given layout is
     * inflated; its root is cast to TextView, which both platform layouts are.
     */
    private View bind(int layout, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(areas.get(position).getName());
        return convertView;
    }
}
