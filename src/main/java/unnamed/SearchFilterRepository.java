package unnamed;

/**
 * The filters that a filter list shows, and the one selected.
 */
public interface SearchFilterRepository {

    int getCount();

    SearchFilter get(int position);

    void select(int position);

    SearchFilter getSelectedUsage();
}
