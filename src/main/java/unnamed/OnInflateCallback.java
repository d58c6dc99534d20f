/*
 * A callback object for DeferredLifecycleHelper that stores the activity and both bundles so
 * onInflate can be replayed later. When it runs, it ignores the delegate passed in and calls
 * onInflate on the one from DeferredLifecycleHelper.zab(helper).
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class OnInflateCallback implements DeferredLifecycleHelper.a {

  public final DeferredLifecycleHelper helper;
  public final Activity activity;
  public final Bundle savedState;
  public final Bundle viewState;

  public OnInflateCallback(
      DeferredLifecycleHelper deferredHelper,
      Activity activity,
      Bundle savedState,
      Bundle viewState) {
    this.helper = deferredHelper;
    this.activity = activity;
    this.savedState = savedState;
    this.viewState = viewState;
  }

  @Override
  public final int getState() {
    return 0;
  }

  @Override
  public final void a(LifecycleDelegate lifecycleDelegate) {
    DeferredLifecycleHelper.zab(helper).onInflate(activity, savedState, viewState);
  }
}
