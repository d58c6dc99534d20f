/*
 * Status listener that, when a pending result completes, removes that result from the collection
 * zaab.zaa returns for the owner, whatever the status.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zaab;

public final class ResultRemover implements PendingResult.StatusListener {

    public final BasePendingResult result;

    public final zaab owner;

    public ResultRemover(zaab owner, BasePendingResult basePendingResult) {
        this.owner = owner;
        this.result = basePendingResult;
    }

    @Override
    public final void onComplete(Status status) {
        zaab.zaa(this.owner).remove(this.result);
    }
}
