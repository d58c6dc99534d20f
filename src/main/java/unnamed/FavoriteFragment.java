package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A page of the profile's pager (see AboutPagerAdapter).
 */
public class FavoriteFragment extends Fragment {
}
