package unnamed;

import java.util.Map;

public class GpsStateListener extends EventListener {

    public final PreferenceHolder state;

    public GpsStateListener(PreferenceHolder state) {
        this.state = state;
    }

    @Override
    public void onEvent(GpsEvent event, Map<String, String> arguments) {
        if (event == GpsEvent.START_GPS) {
            // Only START_GPS sets the flag. This cast throws ClassCastException unless state is a
            // PrefsWrapper.
            PrefsWrapper holder = (PrefsWrapper) state;
            holder.editor.putBoolean("key_is_gps_started", true);
            holder.editor.apply();
        }
    }

}
