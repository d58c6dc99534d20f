package unnamed;

/**
 * The device and the panel settings that app-wide rules read.
 */
public class AppConfig {

    public final DeviceInfo deviceInfo;
    public final PanelParser configSource;

    public AppConfig(DeviceInfo deviceInfo, PanelParser configSource) {
        this.deviceInfo = deviceInfo;
        this.configSource = configSource;
    }
}
