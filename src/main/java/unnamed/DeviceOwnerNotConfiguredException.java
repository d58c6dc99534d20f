/*
 * Unchecked exception with a fixed message saying the app is not set as device owner.
 */
package unnamed;

public class DeviceOwnerNotConfiguredException extends IllegalStateException {


    public DeviceOwnerNotConfiguredException() {
        super("application has not been configured as device owner...");
    }

}
