/*
 * Receives a raw status code through the zaa callback and delivers it, wrapped in a Status, to the
 * stored result holder.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.zaa;

public final class StatusResultCallback extends zaa {
  public final BaseImplementation.ResultHolder<Status> resultHolder;
  
  public StatusResultCallback(BaseImplementation.ResultHolder<Status> h) {
    resultHolder = h;
  }
  
  /**
   * Each call sets a new Status built only from the code.
   */
  @Override
  public final void zaj(int statusCode) throws RemoteException { resultHolder.setResult( new Status(statusCode)); }
}
