package unnamed;

/**
 * Where a panel's title sits on its tile.
 */
public enum PanelPosition {
    TOP,
    BOTTOM;

    /**
     * "top" or "bottom" in any case; any other value, null included, gives null.
     */
    public static PanelPosition fromString(String value) {
        for (PanelPosition position : values()) {
            if (position.name().equalsIgnoreCase(value)) {
                return position;
            }
        }
        return null;
    }
}
