package io.calvaza.android.continuum.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import unnamed.ContinuumSdk;
import unnamed.LoggedInCheck;
import unnamed.StartableTask;

/**
 * Service that starts the sync task when the sync condition is met.
 */
public class ContinuumSyncService extends IntentService {
    public final LoggedInCheck syncCondition;
    public final StartableTask syncTask;

    /**
     * @param syncCondition used to check if sync-condition is met
     * @param task to execute
     */
    public ContinuumSyncService (LoggedInCheck syncCondition, StartableTask task) {
        // IntentService uses this name for its worker thread.
        super(ContinuumSyncService.class.getName());
        this.syncCondition = syncCondition;
        this.syncTask = task;
    }

    /**
     * called to start the service
     *
     * @param context for the intent
     */
    public static void startContinuumSync(Context context) {
        context.startService(new Intent(context, ContinuumSyncService.class));
    }

    /**
     * called via the system for each start request.
     *
     * @param intent either null, if the service has crashed and is being restarted, or the same intent that
     * was passed in to startService(Intent)
     */
    @Override
    public void onHandleIntent(Intent intent) {
        // Runs on the IntentService worker thread. The intent is ignored, so a null restart intent
        // is fine. When not logged in, the request is dropped silently.
        if (syncCondition.isLoggedIn())
            syncTask.start();
    }

    /**
     * Used by the system to create the service with the shared sync condition and task.
     */
    public ContinuumSyncService() {
        // Reads the ContinuumSdk static fields when the service is created. If they are still null
        // then, onHandleIntent throws.
        this(ContinuumSdk.settings, ContinuumSdk.syncService);
    }
}
