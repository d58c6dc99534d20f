package unnamed;

import android.content.Context;

/**
 * What kind of device the app runs on: a tablet from 600 dp of smallest width, a large tablet from
 * 720 dp.
 */
public class DeviceInfo extends ContextInfo {

    public final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public DeviceType getDeviceType() {
        int smallestWidth = context.getResources().getConfiguration().smallestScreenWidthDp;
        return smallestWidth >= 720 ? DeviceType.LARGE_TABLET
                : smallestWidth >= 600 ? DeviceType.TABLET : DeviceType.PHONE;
    }

    // For DeviceContexts: the device as its "device" context (its fields as read, no context).
    public DeviceInfo(DeviceInfo other) {
        super(other);
        this.context = other.context;
    }

    public static final class Deserializer implements JsonDeserializer<DeviceInfo> {
        @Override
        public DeviceInfo deserialize(JsonObjectReader reader, ILogger logger) throws Exception {
            return read(new DeviceInfo((Context) null), reader, logger);
        }
    }
}
