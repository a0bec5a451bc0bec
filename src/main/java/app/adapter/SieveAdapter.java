/*
 * Adapts an array of option strings to a list: each position becomes one platform
 * simple_list_item_1 row whose text is that string, and recycled rows are reused. A null array
 * gives a count of zero, so the list asks for no rows at all.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One text row per filter option of the order filter dialog.
 */
public class SieveAdapter extends BaseAdapter {

    public Context context;
    public String[] items;

    public SieveAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so a list bound before its options are set shows no rows
        // instead of indexing a missing array.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the index; it names a slot, not a particular option.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when the list offers no recycled row; the cast below relies on
            // simple_list_item_1 being a single TextView.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(items[position]);
        return convertView;
    }
}
