/*
 * Recomputes a clock face's label padding on the first pre-draw pass after the face is shown, and
 * pushes a changed value to the hand view before redrawing it.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.ClockHandView;

public class ClockFacePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  public final ClockFaceView clockFace;

  public ClockFacePreDrawListener(final ClockFaceView clockFace) {
    this.clockFace = clockFace;
  }

  @Override
  public boolean onPreDraw() {
    // While the face is hidden the listener stays registered, so the check repeats on the next
    // pass.
    if (!clockFace.isShown()) {
      return true;
    }
    clockFace.getViewTreeObserver().removeOnPreDrawListener(this);
    // Half the height less x.j and E; for example, height 400 with values 20 and 30 gives 150.
    int labelPadding = clockFace.getHeight() / 2 - clockFace.x.j - clockFace.E;
    if (labelPadding != clockFace.v) {
      clockFace.v = labelPadding;
      clockFace.j();
      // Pass the new value on to the hand and redraw it.
      ClockHandView handView = clockFace.x;
      handView.r = clockFace.v;
      handView.invalidate();
    }
    return true;
  }
}
