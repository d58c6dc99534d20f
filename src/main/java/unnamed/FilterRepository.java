/*
 * Holds filters in a list and remembers one selected index, where -1 means none.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of search filters, none selected at first; DEFAULT holds none.
 */
public class FilterRepository implements SearchFilterRepository {

    public static final FilterRepository DEFAULT = new FilterRepository();

    public final List<SearchFilter> filters = new ArrayList<>();
    public int selected = -1;

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public SearchFilter get(int position) {
        return filters.get(position);
    }

    @Override
    public void select(int position) {
        selected = position;
    }

    @Override
    public SearchFilter getSelectedUsage() {
        // select stores any int: a negative one reads as no selection, and one at or past the
        // list's size makes get throw IndexOutOfBoundsException here.
        return selected < 0 ? null : filters.get(selected);
    }
}
