/*
 * Supplies a ViewPager's pages from its list of specs. Each page is built on demand by the view
 * factory, tagged with its position, and made clickable so it reports its spec to
 * itemSelectedListener; then it is added to the container. The page view itself is the object the
 * pager tracks, so destroyItem removes it and isViewFromObject compares identity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a media pager: one view a spec, made by the pager's view factory and tagged with
 * its position, so the pager can find the current page's view.
 */
public class MediaPagerAdapter extends PagerAdapter {

    public final ViewPager pager;
    public final List<ViewSpec> items = new ArrayList<>();
    public ViewFactory viewFactory;
    public ItemClickListener<ViewSpec> itemSelectedListener = new ItemClickListener.NoOpItemClickListener<>();

    public MediaPagerAdapter(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, final int position) {
        final ViewSpec spec = items.get(position);
        // With no factory, or a factory that returns null, an empty View fills the page so the
        // pager still has a page at every position.
        View view = viewFactory == null ? null : viewFactory.createView(container.getContext(), spec);
        if (view == null) {
            view = new View(container.getContext());
        }
        view.setTag(position);
        final View page = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemSelectedListener.onItemClick(page, spec, position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
