/*
 * Implements the app's MapView on an osmdroid-based map, covering markers, KML layers, the device
 * location and camera moves. Markers are converted to entries and registered both by id and by
 * entry. The entries are then added to the marker overlay and given icons loaded asynchronously,
 * and focus, tap and zoom calls look them up there. KML URLs load in order on an IO thread and are
 * swapped in as a group beneath the other overlays. Camera and focus changes are posted to the UI
 * queue, and the centre and zoom are kept across state saving through SavedState.
 */
package io.calvaza.android.map.views.osm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import io.calvaza.android.map.MapWrapperView;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.AppContext;
import unnamed.BitmapPool;
import unnamed.Converter;
import unnamed.EmptySubscription;
import unnamed.GeoPos;
import unnamed.ImageLoader;
import unnamed.KmlLoader;
import unnamed.KmlObservableFactory;
import unnamed.KmlOverlay;
import unnamed.MapListenerAdapter;
import unnamed.MapLifecycle;
import unnamed.MapMarker;
import unnamed.MapView;
import unnamed.MapViewListener;
import unnamed.MarkerConverter;
import unnamed.MarkerEntry;
import unnamed.MarkerFactory;
import unnamed.MarkerIcon;
import unnamed.MarkerItem;
import unnamed.MarkerOverlay;
import unnamed.MarkerOverlayImpl;
import unnamed.MarkerRegistry;
import unnamed.OsmController;
import unnamed.OsmMapBase;
import unnamed.OverlayDrawer;
import unnamed.OverlayManagerImpl;
import unnamed.Strings;
import unnamed.TapOverlay;
import unnamed.LocationOverlay;
import unnamed.LocationOverlayBase;
import unnamed.KmlLoadCallable;
import unnamed.MarkerIconLoader;
import unnamed.MarkerZipper;
import unnamed.MarkerSuccess;
import unnamed.MarkerError;
import unnamed.FocusRunnable;

public abstract class AbsOsmMapView extends OsmMapBase implements MapView,
                                                                  MarkerOverlay.TapListener<MarkerItem>,
                                                                  MapLifecycle {

  /**
   * The parcel holds the superclass state followed by latitude, longitude and zoom level, and the
   * reading constructor must keep the same order as writeToParcel.
   */
  public static class SavedState extends BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };

    public double latitude;
    public double longitude;
    public int zoomLevel;

    /**
     * Used by CREATOR when unparcelling. The Parcel goes to BaseSavedState first, so the map
     * fields are read after its data.
     */
    private SavedState(Parcel superState) {
      super(superState);
      this.latitude = superState.readDouble();
      this.longitude = superState.readDouble();
      this.zoomLevel = superState.readInt();
    }

    public SavedState(Parcelable superState) {
      super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeDouble(this.latitude);
      out.writeDouble(this.longitude);
      out.writeInt(this.zoomLevel);
    }
  }

  public final LocationOverlay locationOverlay;
  public final MarkerOverlay<MarkerItem> markerOverlay;
  /**
   * Marker pipeline: the converter builds an entry for each MapMarker, and the registry maps ids
   * to entries and entries back to their MapMarker.
   */
  public final Converter<MapMarker, MarkerEntry> markerConverter = new MarkerConverter(new MarkerFactory());
  public final MarkerRegistry<MarkerItem> markerRegistry = new MarkerRegistry<>();
  public final KmlLoader kmlLoader = new KmlObservableFactory();
  public final List<KmlOverlay> kmlOverlays = new ArrayList<>();
  public MapWrapperView mapWrapper;
  public MapViewListener mapListener = new MapListenerAdapter();
  /**
   * Holds the running KML load so that a new setKml call or detaching can cancel it.
   */
  public Subscription kmlSubscription = new EmptySubscription();

  public AbsOsmMapView(Context context) {
    super(context);

    // Built-in zoom buttons are off here; zoomIn and zoomOut below serve the wrapper's buttons.
    setOverScrollMode(OVER_SCROLL_NEVER);
    setMultiTouchControls(true);
    setBuiltInZoomControls(false);

    ((OverlayManagerImpl) getOverlayManager()).drawer.setMode(0);
    OverlayDrawer drawer = ((OverlayManagerImpl) getOverlayManager()).drawer;
    // switching the fill mode off releases the cached fill drawable
    if (drawer.fillMode != 0) {
      drawer.fillMode = 0;
      BitmapDrawable fillDrawable = drawer.fillDrawable;
      drawer.fillDrawable = null;
      // The released drawable goes back to the shared bitmap pool.
      BitmapPool.instance.recycle(fillDrawable);
    }

    locationOverlay = new LocationOverlay(this);
    markerOverlay = new MarkerOverlayImpl<>(new ArrayList<MarkerItem>(), this, getContext());

    // Overlays draw in list order, so markers draw above the tap and location overlays. KML layers
    // inserted at index 0 later draw below all three.
    getOverlays().add(locationOverlay);
    getOverlays().add(new TapOverlay(this));
    getOverlays().add(markerOverlay);
  }

  @Override
  public void setFocusOn(final List<String> ids) {
    // Unknown ids are skipped, and the focus is only replaced when Strings.hasItems accepts the
    // collected list.
    final List<MarkerItem> focused = new ArrayList<>();
    for (String id : ids) {
      MarkerItem item = markerRegistry.itemsById.get(id);
      if (item != null) {
        focused.add(item);
      }
    }
    post(new Runnable() {
      @Override
      public void run() {
        if (Strings.hasItems(focused)) {
          markerOverlay.setFocused(focused);
          invalidate();
        }
      }
    });
  }

  @Override
  public boolean hasFocusedMarkers() {
    return !markerOverlay.focused.isEmpty();
  }

  @Override
  public void focusAllMarkers() {
    List<GeoPos> positions = new ArrayList<>();
    // Collects the position of every registered marker, and FocusRunnable is posted to run on the
    // UI thread with this map.
    for (MarkerItem item : markerRegistry.itemsById.values()) {
      positions.add(item.position);
    }
    post(new FocusRunnable(this, positions));
  }

  @Override
  public void focusMarker(String id) {
    // The marker is looked up now and used later; for an unknown id the posted runnable does
    // nothing.
    final MarkerItem marker = markerRegistry.itemsById.get(id);
    post(new Runnable() {
      @Override
      public void run() {
        if (marker != null) {
          ((OsmController) getController()).animateTo(marker.position);
        }
      }
    });
  }

  @Override
  public void zoomOut() {
    OsmController controller = (OsmController) getController();
    // Steps one whole level from the current fractional zoom, so 12.4 becomes 11.4; zoomIn does
    // the opposite.
    final double zoomLevelDouble = controller.mapView.getZoomLevelDouble();
    controller.zoomTo(zoomLevelDouble - 1.0, null);
  }

  @Override
  public void locate() {

    Location location = locationOverlay.location;
    // Snapshot of the location overlay's last fix, including altitude; without a fix the posted
    // runnable does nothing.
    final GeoPoint lastPoint = location == null ? null : new GeoPoint(location.getLatitude(), location.getLongitude(), location.getAltitude());
    post(new Runnable() {

      @Override

      public void run() {

        if (lastPoint != null) {

          ((OsmController) getController()).animateTo(lastPoint);

        }

      }

    });

  }

  @Override
  public void zoomIn() {
    OsmController controller = (OsmController) getController();
    final double zoomLevelDouble = controller.mapView.getZoomLevelDouble();
    controller.zoomTo(zoomLevelDouble + 1.0, null);
  }

  @Override
  public void attach(MapWrapperView mapWrapper, ViewGroup viewGroup) {
    this.mapWrapper = mapWrapper;
    // Adds itself to the container the wrapper passes in and keeps the wrapper to pass along with
    // touch and tap callbacks.
    viewGroup.addView(this);
  }

  @Override
  public boolean isTapEnabled() {
    return false;
  }

  @Override
  public void clearFocus() {
    post(new Runnable() {
      @Override
      public void run() {
        AbsOsmMapView.this.markerOverlay.setFocused(null);
        AbsOsmMapView.this.invalidate();
      }
    });
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    LocationOverlayBase overlay = this.locationOverlay;
    // Location tracking starts only when the app enables it. The last known location is shown only
    // if the provider started, and the overlay's map is redrawn in either case.
    if (AppContext.useLocation) {
      overlay.setLocationProvider(overlay.locationProvider);
      overlay.providerStarted = overlay.locationProvider.start(overlay);
      if (overlay.providerStarted) {
        Location location = overlay.locationProvider.getLastKnownLocation();
        if (location != null) {
          overlay.setLocation(location);
        }
      }
      ViewGroup mapView = overlay.mapView;
      if (mapView != null) {
        mapView.postInvalidate();
      }
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    locationOverlay.onDetachedFromWindow();
    // Cancels any KML load still in progress so that its overlays are not added to a detached map.
    kmlSubscription.unsubscribe();
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    // The state must be the SavedState built by onSaveInstanceState. Zoom is applied before the
    // centre, and the superclass restores its own part afterwards.
    SavedState savedState = (SavedState) state;
    ((OsmController) getController()).setZoom(savedState.zoomLevel);
    ((OsmController) getController()).setCenter(new GeoPoint(savedState.latitude, savedState.longitude));
    super.onRestoreInstanceState(savedState.getSuperState());
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState savedState = new SavedState(superState);
    GeoPos mapCenter = getMapCenter();
    savedState.latitude = mapCenter.latitude();
    savedState.longitude = mapCenter.longitude();
    // Stores the map centre and zoom level on top of the superclass state.
    savedState.zoomLevel = getZoomLevel();
    return savedState;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Every touch is reported to the listener along with the wrapper, and returning false means
    // this method does not consume the event.
    mapListener.onMapTouched(mapWrapper);
    return false;
  }

  @Override
  public boolean onMarkerTapped(MarkerItem marker) {
    // An entry with no MapMarker still reaches the listener, with null, and the tap returns false.
    MapMarker mapMarker = markerRegistry.markersByItem.get(marker);
    mapListener.onMapUpdated(mapWrapper, mapMarker);
    return mapMarker != null;
  }

  @Override
  public void setMarkers(List<MapMarker> markers) {

    // All three indexes are cleared first so markers from an earlier call do not linger, and
    // refresh updates the overlay after each change.
    markerRegistry.markersByItem.clear();
    markerRegistry.itemsById.clear();
    markerOverlay.items.clear();
    markerOverlay.refresh();

    for (MapMarker mapMarker : markers) {

      MarkerEntry markerEntry = markerConverter.convert(mapMarker);
      MarkerIcon normal = mapMarker.normalIcon;
      MarkerIcon focus = mapMarker.focusedIcon;
      Resources resources = getResources();
      ImageLoader imageLoader = AppContext.imageLoader;
      // load both icons and apply them once both are available
      markerEntry.iconSubscription.unsubscribe();
      markerEntry.iconSubscription = Observable.create(new MarkerIconLoader(imageLoader, normal, resources))
              .zipWith(Observable.create(new MarkerIconLoader(imageLoader, focus, resources)), new MarkerZipper(markerEntry, resources))
              .subscribe(new MarkerSuccess(markerEntry, this), new MarkerError(markerEntry));

      // A repeated id overwrites the earlier entry in itemsById, while both entries stay in
      // markersByItem and in the overlay.
      markerRegistry.itemsById.put(mapMarker.id, markerEntry);
      markerRegistry.markersByItem.put(markerEntry, mapMarker);
      markerOverlay.items.add(markerEntry);
      markerOverlay.refresh();
    }
  }

  @Override
  public void setKml(List<String> kmlUrls) {
    kmlSubscription.unsubscribe();
    // concatMap loads the URLs one at a time and in order, each on the IO scheduler with results
    // delivered on the main thread. An empty list completes at once and removes every KML overlay.
    kmlSubscription = Observable.from(kmlUrls)
            .concatMap(new Func1<String, Observable<? extends KmlOverlay>>() {
              @Override
              public Observable<? extends KmlOverlay> call(String url) {
                AbsOsmMapView view = AbsOsmMapView.this;
                KmlObservableFactory factory = (KmlObservableFactory) view.kmlLoader;
                return Observable.defer(new KmlLoadCallable(factory, url, view)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
              }
            }).subscribe(new Subscriber<KmlOverlay>() {
              final List<KmlOverlay> overlays = new ArrayList<>();

              @Override
              public void onCompleted() {
                // The previous KML set is replaced as a whole only on completion, and the new set
                // is inserted at index 0 so it draws beneath the other overlays.
                getOverlays().removeAll(kmlOverlays);
                getOverlays().addAll(0, overlays);
                invalidate();
                kmlOverlays.clear();
                kmlOverlays.addAll(overlays);
              }

              @Override
              public void onError(Throwable e) {
                // On error the earlier KML overlays stay in place, and nothing loaded in this run
                // is added.
                Log.e("KML", "unable to load kml", e);
              }

              @Override
              public void onNext(KmlOverlay kmlOverlay) {
                overlays.add(kmlOverlay);
              }
            });

  }

  @Override
  public void setListener(MapViewListener listener) {
    // Replaces the listener used by the touch and marker-tap callbacks.
    this.mapListener = listener;
  }
}
