package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The map selector's entries, each shown by its map's name.
 */
public class MapAdapter extends BaseAdapter {

    public final List<MapSelection> items = new ArrayList<>();
    /** The same list, under the name that the map screen reads. */
    public final List<MapSelection> maps = items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) View.inflate(parent.getContext(), android.R.layout.simple_spinner_dropdown_item, null);
        view.setText(items.get(position).map.name);
        return view;
    }
}
