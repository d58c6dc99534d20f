/*
 * Hosts a map view inside a layout that adds zoom, locate and control panels, with an animator for
 * each. The constructor reads the layout and two animator resources from styled attributes,
 * inflates the layout, requires a map_wrapper container and binds each animator to its control.
 * Buttons forward clicks to the current MapView, which starts as MapView.NONE. showControls makes
 * the top and bottom panels visible, plays their reveal, and notifies the controls listener.
 */
package io.calvaza.android.map;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.calvaza.app.R;

import java.util.Collections;
import java.util.List;

import rx.Subscription;

import unnamed.ControlsListener;
import unnamed.EmptySubscription;
import unnamed.MapView;
import unnamed.MapViewListener;
import unnamed.MapWrapperAttrs;

public class MapWrapperView extends FrameLayout {

  /**
   * showControls sets this to true and nothing here resets it, so the reveal runs at most once.
   */
  public boolean controlsVisible;
  public int layoutId;
  public Animator initialZoomInAnimator;
  public Animator initialZoomOutAnimator;
  public Animator initialLocateAnimator;
  public Animator initialTopAnimator;
  public Animator initialBottomAnimator;
  public Animator revealZoomInAnimator;
  public Animator revealZoomOutAnimator;
  public Animator revealLocateAnimator;
  public Animator revealTopAnimator;
  public Animator revealBottomAnimator;
  public View topControls;
  public View bottomControls;
  /**
   * These defaults avoid null checks: calls made before replacement go to MapView.NONE, an empty
   * subscription and ControlsListener.NONE.
   */
  public MapView mapView = MapView.NONE;
  public Subscription subscription = new EmptySubscription();
  public ControlsListener controlsListener = ControlsListener.NONE;
  public ViewGroup mapWrapper;
  public View overlayView;
  public View overlayBackground;

  public MapWrapperView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    TypedArray attributes = context.obtainStyledAttributes(attrs, MapWrapperAttrs.ATTRS, 0, 0);
    // Attribute index 2 selects the layout, index 0 every initial animator and index 1 every
    // reveal animator. Each loadAnimator call inflates a separate animator instance, which lets
    // each control get its own target.
    layoutId = attributes.getResourceId(2, R.layout.view_map_wrapper);
    initialZoomInAnimator = loadAnimator(attributes, 0, R.animator.default_init);
    initialZoomOutAnimator = loadAnimator(attributes, 0, R.animator.default_init);
    initialLocateAnimator = loadAnimator(attributes, 0, R.animator.default_init);
    initialTopAnimator = loadAnimator(attributes, 0, R.animator.default_init);
    initialBottomAnimator = loadAnimator(attributes, 0, R.animator.default_init);
    revealZoomInAnimator = loadAnimator(attributes, 1, R.animator.default_reveal);
    revealZoomOutAnimator = loadAnimator(attributes, 1, R.animator.default_reveal);
    revealLocateAnimator = loadAnimator(attributes, 1, R.animator.default_reveal);
    revealTopAnimator = loadAnimator(attributes, 1, R.animator.default_reveal);
    revealBottomAnimator = loadAnimator(attributes, 1, R.animator.default_reveal);
    // Recycled only after every attribute index has been read.
    attributes.recycle();

    inflate(context, layoutId, this);

    mapWrapper = (ViewGroup) findViewById(R.id.map_wrapper);
    // Fails fast, because the layout must contain a ViewGroup with id map_wrapper.
    if (mapWrapper == null) {
      throw new RuntimeException("MapView layout needs a ViewGroup with map_wrapper as id to work...");
    }

    View zoomInButton = findViewById(R.id.zoom_in);
    // Each control gets both its initial and its reveal animator. The buttons and panels are
    // optional in the layout, which is why the listener and visibility calls below check for null.
    initialZoomInAnimator.setTarget(zoomInButton);
    revealZoomInAnimator.setTarget(zoomInButton);

    View zoomOutButton = findViewById(R.id.zoom_out);
    initialZoomOutAnimator.setTarget(zoomOutButton);
    revealZoomOutAnimator.setTarget(zoomOutButton);

    View locateButton = findViewById(R.id.locate);
    initialLocateAnimator.setTarget(locateButton);
    revealLocateAnimator.setTarget(locateButton);

    topControls = findViewById(R.id.top_controls);
    initialTopAnimator.setTarget(topControls);
    revealTopAnimator.setTarget(topControls);

    bottomControls = findViewById(R.id.bottom_controls);
    initialBottomAnimator.setTarget(bottomControls);
    revealBottomAnimator.setTarget(bottomControls);

    if (zoomInButton != null) {
      zoomInButton.setOnClickListener(new ZoomInClickListener());
    }

    if (zoomOutButton != null) {
      zoomOutButton.setOnClickListener(new ZoomOutClickListener());
    }

    if (locateButton != null) {
      locateButton.setVisibility(VISIBLE);
    }

    // The top and bottom panels stay hidden until showControls, while the locate button starts out
    // visible.
    if (topControls != null) {
      topControls.setVisibility(GONE);
    }

    if (bottomControls != null) {
      bottomControls.setVisibility(GONE);
    }

    if (locateButton != null) {
      locateButton.setOnClickListener(new LocateClickListener());
    }

    overlayView = findViewById(R.id.overlay);
    overlayBackground = findViewById(R.id.overlay_background);
  }

  public MapView getMapView() {
    return mapView;
  }

  public void setControlsListener(ControlsListener listener) {
    this.controlsListener = listener;
  }

  public void setFocusOn(String id) {
    setFocusOn(Collections.singletonList(id));
  }

  public void setFocusOn(List<String> ids) {
    mapView.setFocusOn(ids);
  }

  public void setListener(MapViewListener listener) {
    // The map receives the listener first, then the listener is told which wrapper it was set
    // through.
    this.mapView.setListener(listener);
    listener.onListenerSet(this);
  }

  public final Animator loadAnimator(TypedArray attributes, int styleable, int defResId) {
    // Falls back to defResId when the attribute is not set.
    int resId = attributes.getResourceId(styleable, defResId);
    return AnimatorInflater.loadAnimator(getContext(), resId);
  }

  public void showControls() {
    if (!controlsVisible) {
      controlsVisible = true;
      if (topControls != null) {
        topControls.setVisibility(VISIBLE);
      }
      if (bottomControls != null) {
        bottomControls.setVisibility(VISIBLE);
      }
      AnimatorSet set = new AnimatorSet();
      // All five reveal animators play together after the panels become visible, and then the
      // controls listener is notified.
      set.playTogether(revealZoomInAnimator, revealZoomOutAnimator, revealLocateAnimator, revealTopAnimator, revealBottomAnimator);
      set.start();
      controlsListener.showControls();
    }
  }

  /**
   * Each click listener reads mapView at click time, so assigning a new mapView redirects the
   * buttons without rebinding them.
   */
  public class LocateClickListener implements OnClickListener {

    @Override
    public void onClick(View view) {
      mapView.locate();
    }
  }

  public class ZoomOutClickListener implements OnClickListener {
    @Override
    public void onClick(View view) {
      mapView.zoomOut();
    }
  }

  public class ZoomInClickListener implements OnClickListener {
    @Override
    public void onClick(View view) {
      mapView.zoomIn();
    }
  }
}
