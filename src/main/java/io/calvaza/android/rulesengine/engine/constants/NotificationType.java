/*
 * Enum pairing each notification type with the string key used on the script side, with a reverse
 * lookup from key to type.
 */
package io.calvaza.android.rulesengine.engine.constants;

public enum NotificationType {

    DEFAULT("1"),
    ALERT("2");

    private final String jsKey;

    NotificationType(String jsKey) {
        this.jsKey = jsKey;
    }

    /**
     * Linear scan over the values; an unknown or null key returns null.
     */
    public static NotificationType fromJsKey(String key) {
        NotificationType[] values = NotificationType.values();
        for (NotificationType value: values) {
            if (value.jsKey.equals(key)) {
                return value;
            }
        }

        return null;
    }

    public String getJsKey() {
        return jsKey;
    }
}
