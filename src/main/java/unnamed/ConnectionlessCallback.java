/*
 * Handles the end of a task that yields a map from API keys to strings, and under the owner's lock
 * fills the owner's map of ConnectionResult values per API. On success every client gets
 * RESULT_SUCCESS. On an AvailabilityException the results come either per client from the
 * exception or as the exception's own map. Any other failure stores an empty map and a
 * ConnectionResult with code 8. Results from zag are then merged in. Next, zai and zaj run, or,
 * when zah is non-null, a flag is cleared and that value goes to zak(owner).zac. Each path past
 * the zab check ends with signalAll.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;
import com.google.android.gms.common.api.internal.zai;
import com.google.android.gms.common.api.internal.zaw;
import com.google.android.gms.common.api.internal.zax;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Aggregated code to handle connection callbacks, building
 * up the connection results.
 */
public final class ConnectionlessCallback implements OnCompleteListener<Map<zai<?>, String>> {

    /**
     * All state read and written here belongs to owner and is reached through zax's static
     * methods.
     */
    public final zax owner;

    public ConnectionlessCallback(zax owner, ConnectionHandler handler) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task<Map<zai<?>, String>> task) {
        // The lock is held for the whole method, so no other holder of this lock sees the result
        // maps half filled.
        zax.zaa(owner).lock();
        try {
            // When zab is false the task result is dropped; the finally block still unlocks.
            if (!zax.zab(owner)) {
                return;
            }

            //If successful, every client is marked as successful
            if (task.isSuccessful()) {
                zax clientHost = owner;
                // Installs a new CompactMap sized to the number of clients in zac before any
                // results are recorded.
                zax.zaa(clientHost, new CompactMap(zax.zac(clientHost).size()));
                for (zaw client : (Collection<zaw>) zax.zac(owner).values()) {
                    zax.zad(owner).put(client.zak(), ConnectionResult.RESULT_SUCCESS);
                }
            }

            //On an availability failure, the result
            //of each client is recorded
            else if (task.getException() instanceof AvailabilityException) {
                AvailabilityException availabilityException = (AvailabilityException) task.getException();
                // zae chooses between recording a result for each client and storing the map given
                // by the exception's zaj.
                if (zax.zae(owner)) {
                    zax clientHost2 = owner;
                    zax.zaa(clientHost2, new CompactMap(zax.zac(clientHost2).size()));
                    for (zaw client : (Collection<zaw>) zax.zac(owner).values()) {
                        zai apiKey = client.zak();
                        ConnectionResult connectionResult = availabilityException.getConnectionResult(client);
                        // When this check is true, the client's entry is a ConnectionResult with
                        // code 16 instead of the result the exception reported.
                        if (zax.zaa(owner, client, connectionResult)) {
                            zax.zad(owner).put(apiKey, new ConnectionResult(16));
                        } else {
                            zax.zad(owner).put(apiKey, connectionResult);
                        }
                    }
                } else {
                    zax clientHost3 = owner;
                    zax.zaa(clientHost3, availabilityException.zaj());
                }
                zax clientHost4 = owner;
                zax.zaa(clientHost4, zax.zaf(clientHost4));
            }

            //anything else is an unexpected exception
            else {
                Log.e("ConnectionlessGAC", "Unexpected availability exception", task.getException());
                // For an unexpected failure, an empty map is stored first, and then code 8 is
                // stored as the result.
                zax.zaa(owner, Collections.emptyMap());
                zax.zaa(owner, new ConnectionResult(8));
            }

            //merge any previously stored results
            if (zax.zag(owner) != null) {
                // Earlier results from zag are copied over the new ones, so on a duplicate key the
                // zag value wins; zaf is then applied again.
                zax.zad(owner).putAll(zax.zag(owner));
                zax clientHost5 = owner;
                zax.zaa(clientHost5, zax.zaf(clientHost5));
            }

            // A null zah leads to zai and zaj; otherwise the boolean flag is set to false and the
            // zah value is handed to zak(owner).zac.
            if (zax.zah(owner) == null) {
                zax.zai(owner);
                zax.zaj(owner);
            }

            else {
                zax.zaa(owner, false);
                zax.zak(owner).zac(zax.zah(owner));
            }

            // This call comes while the lock is still held, as signalAll requires.
            zax.zal(owner).signalAll();
        } finally {
            zax.zaa(owner).unlock();
        }
    }
}
