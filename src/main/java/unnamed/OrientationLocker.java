/*
 * Activity lifecycle callback that sets the requested screen orientation when an activity that
 * passes the filter and isn't finishing is created. The orientation text comes from configuration
 * keys read through PanelConfigParser. "sensor" and "landscape", in any case, pick those modes,
 * and anything else, including no text at all, falls back to portrait. setRequestedOrientation is
 * called only when the computed value differs from the activity's current request.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class OrientationLocker extends ActivityCallbacksBase {

    public final Predicate<Activity> filter;
    public final AppConfig config;

    public OrientationLocker(Predicate<Activity> filter, AppConfig config) {
        this.filter = filter;
        this.config = config;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.isFinishing()) {
            return;
        }

        if (this.filter.apply(activity)) {
            AppConfig config = this.config;
            // The tablet setting, when present, takes precedence over the common one.
            String[] candidates = new String[2];
            String tabletOrientation;
            // Devices other than TABLET and LARGE_TABLET leave the first candidate null, so only
            // the common setting can apply to them.
            if (config.deviceInfo.getDeviceType() != DeviceType.TABLET
                    && config.deviceInfo.getDeviceType() != DeviceType.LARGE_TABLET) {
                tabletOrientation = null;
            } else {
                PanelConfigParser tabletConfig = (PanelConfigParser) config.configSource;
                tabletOrientation = tabletConfig.asString(tabletConfig.query.find("template.app.common.tablet.orientation"));
            }
            candidates[0] = tabletOrientation;
            PanelConfigParser commonConfig = (PanelConfigParser) config.configSource;
            candidates[1] = commonConfig.asString(commonConfig.query.find("template.app.common.orientation"));
            // Candidates are tried in array order and the first that passes Strings.hasText is
            // used. If none passes, orientationMode stays null.
            String orientationMode = null;
            for (String candidate : candidates) {
                if (Strings.hasText(candidate)) {
                    orientationMode = candidate;
                    break;
                }
            }
            // equalsIgnoreCase returns false for a null argument, so a null orientationMode
            // selects PORTRAIT.
            OrientationMode mode = "sensor".equalsIgnoreCase(orientationMode) ? OrientationMode.SENSOR
                    : "landscape".equalsIgnoreCase(orientationMode) ? OrientationMode.LANDSCAPE
                    : OrientationMode.PORTRAIT;
            // Android values: 1 = portrait, 6 = sensor landscape, 4 = sensor
            int ordinal = mode.ordinal();
            // This depends on the order of the OrientationMode constants: ordinal 0 gives 1,
            // ordinal 1 gives 6, and any other ordinal gives 4. Reordering the enum changes the
            // result.
            int targetOrientation = 1;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    targetOrientation = 4;
                } else {
                    targetOrientation = 6;
                }
            }
            // When the activity already requests the computed value, no call is made.
            if (targetOrientation != activity.getRequestedOrientation()) {
                activity.setRequestedOrientation(targetOrientation);
            }
        }
    }

    /**
     * Runtime-retained marker annotation for types, with no elements.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface OrientationRule {
    }

}
