/*
 * Sentry options callback shared as INSTANCE; configure casts the options it receives to
 * SentryAndroidOptions, so passing any other SentryOptions type throws ClassCastException.
 */
package unnamed;

import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

import java.util.Date;

public final class SentryOptionsInitializer implements Sentry.OptionsConfiguration<SentryOptions> {
    public static final SentryOptionsInitializer INSTANCE = new SentryOptionsInitializer();

    @Override
    public final void configure(SentryOptions opts) {
        SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) opts;
        Date startDate = StartupInfo.startDate;
    }
}
