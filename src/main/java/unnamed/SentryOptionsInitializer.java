package unnamed;

import io.sentry.android.core.SentryAndroidOptions;

import java.util.Date;

public final class SentryOptionsInitializer implements SdkInitializer.OptionsCallback {
    public static final SentryOptionsInitializer INSTANCE = new SentryOptionsInitializer();

    @Override
    public final void configure(SdkOptions opts) {
        SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) opts;
        Date startDate = StartupInfo.startDate;
    }
}
