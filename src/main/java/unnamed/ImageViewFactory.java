/*
 * Builds a center-cropped UrlImageView showing spec.url for image specs; attaching and detaching
 * need no work.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import io.calvaza.app.views.images.UrlImageView;

public class ImageViewFactory implements ViewFactory<ViewSpec> {

  @Override
  public View createView(Context context, ViewSpec spec) {
    // Stays null for every spec type other than IMAGE, so callers receive null for those.
    View view = null;
    if (spec.type == ViewType.IMAGE) {
      UrlImageView imageView = new UrlImageView(context, null);
      imageView.prepare();
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageView.setUrl(spec.url);
      view = imageView;
    }
    return view;
  }

  @Override
  public void onAttach(View view) {
  }

  @Override
  public void onDetach(View view) {
  }

}
