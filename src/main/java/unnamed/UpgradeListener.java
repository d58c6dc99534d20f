package unnamed;

/**
 * Told once when the app starts with another version than the one that ran before.
 */
public interface UpgradeListener {

    UpgradeListener NO_OP = new UpgradeListener() {
        @Override
        public void onUpgrade(int oldVersion, int newVersion) {
        }
    };

    /**
     * oldVersion is 0 on the first start after install.
     */
    void onUpgrade(int oldVersion, int newVersion);
}
