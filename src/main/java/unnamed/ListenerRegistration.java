/*
 * Registration step for a GMS listener: the holder, feature array and flag go to
 * RegisterListenerMethod, while registerListener passes the client and task completion source to
 * the consumer obtained from RegistrationMethods.Builder.zaa(builder).
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRegistration extends RegisterListenerMethod {
	
	public final RegistrationMethods.Builder builder;
	
	public ListenerRegistration(RegistrationMethods.Builder builder, ListenerHolder listenerHolder, Feature[] featureArray, boolean innerBool) {
		super(listenerHolder, featureArray, innerBool);
		this.builder = builder;
	}
	
	@Override
	public final void registerListener(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) throws RemoteException {
		// The consumer is fetched from the builder on every call, not cached here.
		RegistrationMethods.Builder.zaa(builder).accept(anyClient, taskCompletionSource);
    }
	
}
