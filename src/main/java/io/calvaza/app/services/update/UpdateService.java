/*
 * Background tour-data update service configured by a single UpdateTask. A composite condition
 * check gates updates on auto-update settings and on stored update preferences. The change source
 * comes from the Continuum SDK. A composite listener both posts update notifications and logs
 * under the tag "UpdateService". UpdateConfig.DEFAULT supplies the remaining settings.
 */
package io.calvaza.app.services.update;

import io.calvaza.android.manager.tourdata.service.AbstractUpdateService;

import unnamed.AppEnvironment;
import unnamed.AutoUpdateConditionCheck;
import unnamed.CommonUtils;
import unnamed.CompositeConditionCheck;
import unnamed.CompositeUpdateListener;
import unnamed.ConditionCheck;
import unnamed.ContinuumSdk;
import unnamed.LoggingUpdateListener;
import unnamed.NotificationBuilderFactory;
import unnamed.PreferenceConditionCheck;
import unnamed.UpdateConfig;
import unnamed.UpdateNotificationController;
import unnamed.UpdateNotificationListener;
import unnamed.UpdatePreferences;
import unnamed.UpdateTask;

public class UpdateService extends AbstractUpdateService {

    public UpdateService() {
        super(
            createUpdate(),
            UpdateConfig.DEFAULT);
    }

    private static UpdateTask createUpdate() {
        return new UpdateTask(
            new CompositeConditionCheck(new ConditionCheck[] {
                new AutoUpdateConditionCheck(
                    CommonUtils.createPreferencesEditor(),
                    AppEnvironment.getAppContext()
                ),
                new PreferenceConditionCheck(
                    new UpdatePreferences(CommonUtils.createPreferencesEditor())
                )
            }),
            ContinuumSdk.createChangeSource(),
            new CompositeUpdateListener(new UpdateNotificationListener[] {
                new UpdateNotificationController(
                    124,
                    new NotificationBuilderFactory(
                            AppEnvironment.getAppContext(),
                            ContinuumSdk.collectionRepo)),
                new LoggingUpdateListener("UpdateService")
            })
        );
    }
}
