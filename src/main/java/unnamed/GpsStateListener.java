package unnamed;

import java.util.Map;

public class GpsStateListener extends EventListener {

    public final PreferenceHolder2 state;

    public GpsStateListener(PreferenceHolder2 state) {
        this.state = state;
    }

    @Override
    public void onEvent(GpsEvent event, Map<String, String> arguments) {
        if (event == GpsEvent.START_GPS) {
            // Only START_GPS sets the flag. This cast throws ClassCastException unless state is a
            // SharedPreferenceHolder.
            SharedPreferenceHolder holder = (SharedPreferenceHolder) state;
            holder.editor.putBoolean("key_is_gps_started", true);
            holder.editor.apply();
        }
    }

}
