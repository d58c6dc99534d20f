package unnamed;

import android.os.IBinder;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.zac;

import java.lang.ref.WeakReference;
import java.util.NoSuchElementException;

/**
 * Holds the result, its client and the binder weakly, so this recipient keeps none of them alive;
 * the same cleanup runs whether the result finishes first or the binder dies first.
 */
public final class ApiResultDeathRecipient implements IBinder.DeathRecipient, ResultReleaseListener {
  public final WeakReference<BasePendingResult<?>> resultRef;
  public final WeakReference<zac> clientRef;
  public final WeakReference<IBinder> binderRef;
  
  public ApiResultDeathRecipient(BasePendingResult results, zac client, IBinder iBinder) {
    resultRef = new WeakReference<BasePendingResult<?>>(results);
    clientRef = new WeakReference<zac>(client);
    binderRef = new WeakReference<IBinder>(iBinder);
  }
  
  @Override
  public final void onResultFinished(BasePendingResult<?> results) {
    unlinkAndRemove();
  }
  
  @Override
  public final void binderDied() {
    unlinkAndRemove();
  }
  
  public final void unlinkAndRemove() {
    BasePendingResult currentResult = resultRef.get();
    zac currentClient = clientRef.get();
    if ( currentClient != null && currentResult != null )
      currentClient.remove( currentResult.zam() );
    IBinder currentBinder = binderRef.get();
    // unlinkToDeath throws NoSuchElementException when this recipient is no longer linked, so a
    // second cleanup call is ignored.
    if ( currentBinder != null ) try
    { currentBinder.unlinkToDeath(this,0); } catch ( NoSuchElementException e ) { ; }
  }
};
