package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * {@link IInterface} that wraps an {@link IBinder} received from another process.
 */
public final class RemoteServiceProxy implements IInterface {
  /**
   * Returned unchanged by asBinder.
   */
  public final IBinder binder;

  public RemoteServiceProxy(IBinder binder) {
    this.binder = binder;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }
}
