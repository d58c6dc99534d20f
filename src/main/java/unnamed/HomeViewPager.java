/*
 * Pages through the home tiles and keeps three things in step with the page in view: the
 * indicator's selection, the background image switcher, and the focus listener. A page change
 * reaches focus through onPageSelected. scrollToItem also calls focus itself when the page does
 * not change. setItems and focus use the indicator and the switcher without null checks, so both
 * must be set first. The focus listener is optional.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.calvaza.app.R;
import io.calvaza.app.views.images.UrlImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's tiles, one page each (layout home_page: its title and button tagged with the tile, their
 * taps handled by the activity). The centred tile's image shows in the image switcher behind, the
 * indicator marks its page, and the focus listener is told of it.
 */
public class HomeViewPager extends ViewPager {

    /**
     * Filled by copying in setItems, so later changes to the caller's list do not reach the pager.
     */
    public final List<LinkItem> items = new ArrayList<>();
    public ImageSwitchView imageSwitcher;
    public PagerIndicatorView pagerIndicator;
    public ItemFocusListener<LinkItem> focusListener;

    public HomeViewPager(Context context) {
        super(context);
        // The adapter reads items directly, so it always shows what the list holds at that moment.
        setAdapter(new TileAdapter());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager fires this only when the selected page changes.
                focus(position);
            }
        });
    }

    public void setImageSwitcher(ImageSwitchView imageSwitcher) {
        this.imageSwitcher = imageSwitcher;
    }

    public void setPagerIndicator(PagerIndicatorView pagerIndicator) {
        this.pagerIndicator = pagerIndicator;
    }

    public void setOnItemFocusedListener(ItemFocusListener<LinkItem> listener) {
        focusListener = listener;
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    public void setItems(List<LinkItem> items) {
        this.items.clear();
        this.items.addAll(items);
        // Each page is rebuilt, since getItemPosition returns POSITION_NONE, and then the
        // indicator gets the new count.
        getAdapter().notifyDataSetChanged();
        pagerIndicator.setCount(items.size());
    }

    /**
     * Centres the item; the focus follows even when it is already the current page.
     */
    public void scrollToItem(int position) {
        // Setting the page that is already current does not fire onPageSelected. For example, from
        // page 2, scrollToItem(2) calls focus(2) here, while scrollToItem(3) gets its focus(3)
        // from the listener.
        boolean moves = position != getCurrentItem();
        setCurrentItem(position, true);
        if (!moves) {
            focus(position);
        }
    }

    public void focus(int position) {
        // Throws for a position outside the items.
        LinkItem item = items.get(position);
        pagerIndicator.setSelected(position);
        // The switcher keeps the transformed URL, and the background load below reads it.
        imageSwitcher.imageUrl = imageSwitcher.urlTransformer.convert(item.imageUrl);
        // The focused tile's image behind the pager, through the switcher's load callbacks.
        ImageRequest background = ImageLoader.getInstance().load(CommonUtils.toFileUrl(imageSwitcher.imageUrl));
        // The callback is attached before into is called on the request.
        background.callback = imageSwitcher;
        background.into(null, null);
        if (focusListener != null) {
            // findViewWithTag looks at the pager itself, then at each page before its children, so
            // it finds the page tagged with the item. It gives null when that page is not
            // instantiated.
            focusListener.onItemFocused(findViewWithTag(item), item, position);
        }
    }

    public class TileAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinkItem item = items.get(position);
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.home_page, container, false);
            // The page, the title and the button all carry the item, so a handler can read the
            // item from whichever view was tapped.
            page.setTag(item);
            TextView title = (TextView) page.findViewById(R.id.home_tile_title);
            title.setText(item.title);
            title.setTag(item);
            page.findViewById(R.id.home_tile_button).setTag(item);
            ((UrlImageView) page.findViewById(R.id.home_tile_image)).setImageUrl(CommonUtils.toFileUrl(item.imageUrl));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object page) {
            container.removeView((View) page);
        }

        @Override
        public boolean isViewFromObject(View view, Object page) {
            return view == page;
        }

        @Override
        public int getItemPosition(Object page) {
            // Without this, notifyDataSetChanged would keep the old pages and their old titles and
            // images.
            return POSITION_NONE;
        }
    }
}
