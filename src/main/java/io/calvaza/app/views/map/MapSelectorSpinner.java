/*
 * Combines a dropdown Spinner, fed by a MapAdapter, with a 32 dp pictogram pinned to the end edge
 * and vertically centred. The pictogram's URL comes from the panel config. Selecting a map and
 * listening for selections both pass through to the inner spinner.
 */
package io.calvaza.app.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;

import io.calvaza.app.R;
import io.calvaza.app.views.images.UrlImageView;

import unnamed.AppContext;
import unnamed.CommonUtils;
import unnamed.MapAdapter;
import unnamed.MapSelection;
import unnamed.PanelConfigParser;

public class MapSelectorSpinner extends FrameLayout {

    public final Spinner spinner;
    public final MapAdapter mapAdapter;

    public MapSelectorSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        mapAdapter = new MapAdapter();

        spinner = new Spinner(context, Spinner.MODE_DROPDOWN);

        spinner.setAdapter(mapAdapter);

        // The image gets no XML attributes; its size comes only from lp.
        final UrlImageView img = new UrlImageView(context, null);

        final LayoutParams lp = new LayoutParams(CommonUtils.dpToPx(32), CommonUtils.dpToPx(32));
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        lp.setMargins(0, 0, CommonUtils.dpToPx(12), 0);
        img.setUrl(CommonUtils.toFileUrl(((PanelConfigParser) AppContext.panels).getImageUrl("template.mobile2.maps.selector.pictogram.choose.image")));
        img.setLayoutParams(lp);

        // The spinner is added first so the pictogram is drawn over it.
        for (View v : new View[]{spinner, img}) {
            addView(v);
        }

        // selector background drawable
        setBackgroundResource(R.drawable.map_selector_background);
    }

    public void setMapSelected(MapSelection m) {
        // indexOf gives −1 when m is not in the adapter's items, and that −1 is passed to the
        // spinner unchanged.
        spinner.setSelection(mapAdapter.items.indexOf(m));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener l) {
        spinner.setOnItemSelectedListener(l);
    }

}
