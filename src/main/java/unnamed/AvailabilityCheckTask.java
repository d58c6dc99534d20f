/*
 * Decides whether a set of API clients can connect, then starts their connections. Every check
 * goes through one GoogleApiAvailabilityCache. On failure, a ReportFailureTask carrying the error
 * code is handed to zaak.zad(...).zaa and no client connects. On success, the zaf client is
 * connected when zaak.zae is true. Each client is then either connected directly or, if it needs
 * Play services and still reports a nonzero code, handed to a ConnectClientTask instead.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaak;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.GoogleApiAvailabilityCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AvailabilityCheckTask extends ConnectionTask {
    public final zaak apiManager;
    public final Map<Api.Client, ConnectionProgressCallback> clientStates;

    public AvailabilityCheckTask(zaak apiManager, Map clientStates) {
        super(apiManager, null);
        this.apiManager = apiManager;
        this.clientStates = clientStates;
    }

    @Override
    public final void execute() {
        GoogleApiAvailabilityCache availabilityCache = new GoogleApiAvailabilityCache(zaak.zab(this.apiManager));
        List<Api.Client> configuredClients = new ArrayList<Api.Client>();
        // Starts at -1, so if neither loop runs, the check counts as failed.
        int errorCode = -1;
        ArrayList<Api.Client> availableDeps = new ArrayList<Api.Client>();
        // Clients that need Play services and are not auto-managed go to configuredClients; all
        // others go to availableDeps.
        for (Api.Client client : this.clientStates.keySet()) {
            if (client.requiresGooglePlayServices() && !this.clientStates.get((Object) client).autoManage) {
                configuredClients.add(client);
                continue;
            }
            availableDeps.add(client);
        }

        // With no configured clients, one available dependency is enough: the loop stops at the
        // first code 0. Otherwise every configured client must pass: the loop stops at the first
        // nonzero code, so codes 0 then 2 leave errorCode at 2.
        if (configuredClients.isEmpty()) {
            for (Api.Client availableDep : availableDeps) {
                errorCode = availabilityCache.getClientAvailability(zaak.zaa(this.apiManager), availableDep);

                if (errorCode == 0)
                    break;
            }
        } else {
            for (Api.Client failedClient : configuredClients) {
                errorCode = availabilityCache.getClientAvailability(zaak.zaa(this.apiManager), failedClient);
                if (errorCode != 0)
                    break;
            }
        }

        if (errorCode != 0) {
            ConnectionResult connectionResult = new ConnectionResult(errorCode, null);
            zaak.zad(this.apiManager).zaa(new ReportFailureTask(this, apiManager, connectionResult));
            return;
        }

        if (zaak.zae(this.apiManager)) {
            zaak.zaf(this.apiManager).connect();
        }

        Iterator<Api.Client> pendingResultsIterator = clientStates.keySet().iterator();

        while (pendingResultsIterator.hasNext()) {
            Api.Client pendingClient = pendingResultsIterator.next();
            BaseGmsClient.ConnectionProgressReportCallbacks connectionProgressCallback = clientStates.get(pendingClient);
            // Availability is asked again per client, so a Play-services client reporting a
            // nonzero code is queued as a ConnectClientTask rather than connected here.
            if (pendingClient.requiresGooglePlayServices()
                    && availabilityCache.getClientAvailability(zaak.zaa(apiManager), pendingClient) != 0) {
                zaak.zad(apiManager).zaa(new ConnectClientTask(apiManager, connectionProgressCallback));
            } else {
                pendingClient.connect(connectionProgressCallback);
            }
        }
    }
}
