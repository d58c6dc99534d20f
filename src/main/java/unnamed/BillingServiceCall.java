/*
 * Packages the arguments for one zzg call on a BillingConnection's billing service as a Callable,
 * so the call can be handed to an executor and its result read from the returned Future.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class BillingServiceCall implements Callable {

  public final BillingConnection serviceHolder;

  public final int apiVersion;
  public final String sku;
  public final String type;
  public final BillingRequestState request;
  public final Bundle extras;

  public BillingServiceCall(
          BillingConnection serviceHolder,
          int apiVersion,
          String sku,
          String type,
          BillingRequestState request,
          Bundle extras) {
    this.serviceHolder = serviceHolder;
    this.apiVersion = apiVersion;
    this.sku = sku;
    this.type = type;
    this.request = request;
    this.extras = extras;
  }

  @Override
  public final Object call() throws RemoteException {
    BillingConnection connection = this.serviceHolder;
    // The package name is read from the connection's context when call runs, not at construction;
    // the fifth argument is always null, and the request field is not passed.
    return connection.billingService.zzg(this.apiVersion, connection.context.getPackageName(), this.sku, this.type, null, this.extras);
  }
}
