/*
 * Completes a TaskCompletionSource with a token result for a sender and scope. When
 * FirebaseInstanceId.g returns a stored token and needsRefresh returns false, the result is set at
 * once. Otherwise the task joins or starts a request held in the deduplicator's map under the key
 * (senderId, subtype). A TokenResultListener running on the executor instanceId.a delivers the
 * outcome.
 */
package unnamed;

import android.util.Log;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Objects;

public final class TokenFetchTask implements Runnable {
    public final FirebaseInstanceId instanceId;
    public final String senderId;
    public final String scope;
    public final TaskCompletionSource taskSource;
    public final String subtype;

    public TokenFetchTask(FirebaseInstanceId instanceId, String senderId, String scope, TaskCompletionSource taskSource, String subtype) {
        this.instanceId = instanceId;
        this.senderId = senderId;
        this.scope = scope;
        this.taskSource = taskSource;
        this.subtype = subtype;
    }

    @Override
    public final void run() {

        FirebaseInstanceId instanceId = this.instanceId;
        String senderId = this.senderId;
        String scope = this.scope;
        TaskCompletionSource taskSource = this.taskSource;
        String subtype = this.subtype;
        // Fails fast with NullPointerException when the task was built with a null instance.
        Objects.requireNonNull(instanceId);


        String id = FirebaseInstanceId.i();
        StoredToken storedToken = FirebaseInstanceId.g(senderId, scope);
        if (storedToken == null || storedToken.needsRefresh(instanceId.c.c())) {
            int tokenVersion = StoredToken.TOKEN_VERSION;
            String cachedToken = null;
            if (storedToken != null) {
                cachedToken = storedToken.token;
            }

            RequestDeduplicator deduplicator = instanceId.e;

            Task task;
            // The lookup and the put sit in one synchronized block, so two threads asking for the
            // same pair cannot both start a request.
            synchronized (deduplicator) {
                Pair pair = new Pair<>(senderId, subtype);
                task = (Task) deduplicator.requests.get(pair);

                if (task != null) {
                    // Level 3 is Log.DEBUG, so these messages appear only when debug logging is
                    // enabled for the tag.
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        String pairText = String.valueOf(pair);
                        Log.d("FirebaseInstanceId", "Joining ongoing request for: ".concat(pairText));
                    }

                } else {
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        String pairText = String.valueOf(pair);
                        Log.d("FirebaseInstanceId", "Making new request for: ".concat(pairText));
                    }

                    // The new request is chained on deduplicator.executor with a PairRemover for
                    // the same pair before it is stored.
                    task = instanceId.d.e(id, cachedToken, senderId, subtype).continueWithTask(deduplicator.executor, new PairRemover(deduplicator, pair));

                    deduplicator.requests.put(pair, task);
                }
            }

            task.addOnCompleteListener(instanceId.a, new TokenResultListener(instanceId, senderId, subtype, taskSource, id));
        } else {
            taskSource.setResult(new TokenResult(id, storedToken.token));
        }
    }
}
