/*
 * Defines a binder interface for a media session with two calls: registering a controller callback
 * and sending a media button key event. Stub.asInterface turns an IBinder into an IMediaSession.
 * It returns the local object when the binder offers one for this descriptor, and otherwise wraps
 * the binder in a Proxy. Proxy marshals each call into a Parcel headed by the interface token and
 * sends it with transact under a fixed transaction code. It then rethrows any remote exception
 * through readException and recycles both parcels in finally.
 */
package unnamed;

import android.support.v4.media.session.IMediaControllerCallback;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

/** Media session interface */
public interface IMediaSession extends IInterface {
    abstract class Stub extends Binder implements IMediaSession {
        public static IMediaSession asInterface(IBinder obj) {
            // A null binder yields null instead of a proxy.
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface("android.support.v4.media.session.IMediaSession");
            // A local object that is not an IMediaSession is still wrapped in a Proxy instead of
            // being cast.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IMediaSession)) {
                return new Proxy(obj);
            }
            return (IMediaSession) queryLocalInterface;
        }

        public static class Proxy implements IMediaSession {

            /**
             * The binder of the other side; every Proxy call goes through its transact.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(IMediaControllerCallback callback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    // The cast requires the callback to be an IMediaControllerCallback.Stub. Other
                    // implementations throw ClassCastException.
                    obtain.writeStrongBinder((IMediaControllerCallback.Stub) callback);
                    // Transaction code 3 with flags 0 is a synchronous call; the reply carries
                    // only the exception status.
                    remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean sendMediaButton(KeyEvent keyEvent) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    // Writes 1 as a non-null marker before the parceled KeyEvent; a null keyEvent
                    // throws NullPointerException in writeToParcel.
                    parcelObtain.writeInt(1);
                    keyEvent.writeToParcel(parcelObtain, 0);
                    remote.transact(2, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    // Any non-zero int in the reply means true.
                    return parcelObtain2.readInt() != 0;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }
    }

    void registerCallback(IMediaControllerCallback controllerCallback) throws RemoteException;

    boolean sendMediaButton(KeyEvent keyEvent) throws RemoteException;
}
