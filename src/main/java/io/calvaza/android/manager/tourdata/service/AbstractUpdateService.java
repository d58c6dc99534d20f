/*
 * Runs tour data updates on an executor, one task for each start intent that carries an item id.
 * activeRequests counts tasks from the moment they are queued. shouldStop decrements that count
 * and stops the service when it drops back to zero.
 */
package io.calvaza.android.manager.tourdata.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.Executor;

import unnamed.DefaultUpdater;
import unnamed.Updater;

public abstract class AbstractUpdateService extends Service {

  public static final String EXTRA_ITEM_ID = "io.calvaza.android.manager.tourdata.EXTRA_ITEM_ID";
  public static final String EXTRA_IS_TOURSET = "io.calvaza.android.manager.tourdata.EXTRA_IS_TOURSET";
  public final Updater updater;

  public int activeRequests;
  public final Executor executor;

  public AbstractUpdateService(Updater updater, Executor executor) {
    this.updater = updater;
    this.executor = executor;
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not supported, so work arrives only through start intents.
    return null;
  }

  @Override
  public int onStartCommand(final Intent intent, int flags, int startId) {
    // Intents that are null or lack an item id start no task and leave the count unchanged.
    if (intent != null) {
      final String itemId = intent.getStringExtra(EXTRA_ITEM_ID);
      if (itemId != null) {
        synchronized (this) {
          // The count goes up before the task is queued, so a task that finishes early cannot
          // bring the count to zero while others still wait.
          activeRequests++;
        }
        executor.execute(new Runnable() {
          @Override
          public void run() {
            AbstractUpdateService service = AbstractUpdateService.this;
            boolean isTourSet = intent.getBooleanExtra(EXTRA_IS_TOURSET, false);
            DefaultUpdater defaultUpdater = (DefaultUpdater) service.updater;
            // A tour set updates from all assets and file entries, while a single item uses only
            // those matching its id. When the check fails, the request is released right away
            // through shouldStop.
            if (defaultUpdater.checker.check(isTourSet, itemId)) {
              if (isTourSet) {
                defaultUpdater.startUpdate(service, itemId, true,
                        defaultUpdater.sources.allAssets(), defaultUpdater.sources.allFileEntries());
              } else {
                defaultUpdater.startUpdate(service, itemId, false,
                        defaultUpdater.sources.assetsByName(itemId), defaultUpdater.sources.fileEntriesByName(itemId));
              }
            } else {
              service.shouldStop();
            }
          }
        });
      }
    }
    return super.onStartCommand(intent, flags, startId);
  }

  public synchronized void shouldStop() {
    if (--activeRequests == 0) {
      stopSelf();
    }
  }
}
