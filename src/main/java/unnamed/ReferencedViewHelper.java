/*
 * Copies this helper's visibility to each view it references in a parent ConstraintLayout, and
 * adds its elevation to their Z translation; styled attributes read at inflation choose which of
 * the two apply.
 */
package unnamed;

import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Helper that applies its own visibility and elevation to the views it
 * references once it is attached to a {@link ConstraintLayout}.
 */
public abstract class ReferencedViewHelper extends LayoutHelper {
  public boolean applyVisibility;
  public boolean applyElevation;

  protected ReferencedViewHelper() {
    super(null);
  }

  @Override
  public void readAttributes(AttributeSet attrs) {
    super.readAttributes(attrs);
    if (attrs != null) {
      // Only the flags are set here: attribute indices 6 and 13 of the styleable turn on
      // visibility and elevation copying, and other indices are ignored.
      TypedArray a = getContext().obtainStyledAttributes(attrs, ConstraintStyleable.layout);
      final int indexCount = a.getIndexCount();
      for (int i = 0; i < indexCount; i++) {
        int attr = a.getIndex(i);
        if (attr == 6) {
          applyVisibility = true;
        } else if (attr == 13) {
          applyElevation = true;
        }
      }
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Nothing is applied when neither flag is set or when the parent is not a ConstraintLayout.
    if (applyVisibility || applyElevation) {
      ViewParent parent = getParent();
      if (parent != null && parent instanceof ConstraintLayout) {
        ConstraintLayout constraintLayout = (ConstraintLayout) parent;
        float elevation = 0.0F;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          elevation = this.getElevation();
        }
        // Walks the first count entries of ids, skipping any id that has no view in the layout.
        for (int i = 0; i < count; i++) {
          View referencedView = constraintLayout.getViewById(ids[i]);
          if (referencedView != null) {
            if (applyVisibility) {
              referencedView.setVisibility(getVisibility());
            }
            // The elevation is added to the view's current translationZ, so each attach raises it
            // again; before Lollipop the elevation stays 0 and nothing is added.
            if (applyElevation && elevation > 0.0F) {
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                float z = referencedView.getTranslationZ() + elevation;
                referencedView.setTranslationZ(z);
              }
            }
          }
        }
      }
    }
  }

  @Override
  public void setElevation(float elevation) {
    super.setElevation(elevation);
    updateReferencedViews();
  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    updateReferencedViews();
  }

  /**
   * No work is done before layout.
   */
  public void onUpdatePreLayout() {
  }
}
