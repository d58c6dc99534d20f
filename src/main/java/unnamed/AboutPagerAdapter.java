/*
 * Backs a fixed three-page pager. Each position maps to one fragment, built together with the
 * adapter, and to one title key. The key is turned into display text through the shared text
 * provider only when the pager asks for that page's title.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class AboutPagerAdapter extends FragmentPagerAdapter {

    public AboutPagerAdapter(FragmentManager fragmentFactory) {
        super(fragmentFactory);
    }

    public final List<String> titles = Arrays.asList(
            "template.mobile2.profile.screen.carousel.about.title.text.content",
            "template.mobile2.profile.screen.carousel.favorite.title.text.content",
            "template.mobile2.profile.screen.carousel.notes.title.text.content"
    );

    public final List<Fragment> fragments = Arrays.asList(
            new AboutFragment(), new FavoriteFragment(), new NotesFragment()
    );

    @Override
    public int getCount() {
        // Taking the smaller of the two sizes keeps every position the pager asks for valid in
        // both lists; both now hold three entries.
        return Math.min(titles.size(), fragments.size());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((PanelConfigParser) AppContext.textProvider).getString(titles.get(position));
    }

}
