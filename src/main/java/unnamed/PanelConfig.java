/*
 * Pairs a panel config with a builder holding gravity, three boolean flags, a dim amount and an
 * alpha; these default to false or zero.
 */
package unnamed;

public class PanelConfig {

    public PanelConfig(PanelConfigBuilder builder) {

    }

    public static class PanelConfigBuilder {

        public int gravity;

        public boolean dismissable = false;

        public boolean hidden = false;

        public boolean cancelable = false;

        public float dimAmount = 0f;

        public float alpha = 0f;

    }
}
