package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.calvaza.app.views.images.UrlImageView;

public class PlaceViewFactory
        implements ViewFactory
{
    /**
     * Item must be a LinkMenuItem. The view is inflated without a parent, so its params are set here:
     * full width, 56dp tall, 18dp bottom margin, for a LinearLayout parent.
     */
    @Override
    public View createView(Context context, Object item)
    {
        LinkMenuItem data = (LinkMenuItem) item;

        View v = LayoutInflater.from(context).inflate(R.layout.place_item, null, false);

        TextView title = (TextView) v.findViewById(android.R.id.text1);
        title.setText(data.title);

        UrlImageView image = (UrlImageView) v.findViewById(android.R.id.icon);
        image.setImageUrl(data.iconUrl);

        LinearLayout.LayoutParams defaultParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(56)
        );

        defaultParams.bottomMargin = CommonUtils.dpToPx(18);

        v.setLayoutParams(defaultParams);
        return v;
    }
}
