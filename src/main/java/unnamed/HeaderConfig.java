/*
 * Resolves a screen's header once, in the constructor: the builder's settings keys are looked up
 * in AppContext.config, which must be a PanelConfigParser. Values the screen set directly take the
 * place of their keys. Each getter then returns a stored field. The left button falls back step by
 * step through its choices, and the right button comes only from the notification flag.
 */
package unnamed;

import java.util.Locale;

/**
 * A screen's header, built from panel settings keys (resolved through AppContext.config when the
 * builder builds) and from values that the screen sets directly.
 */
public class HeaderConfig extends LayoutConfig {

    /**
     * 0 when no colour key was given or the setting gave no colour.
     */
    public final int backgroundColor;
    public final String backgroundImage;
    public final String logoImage;
    public final CharSequence title;
    public final String subject;
    /**
     * Never null: NONE when nothing in the builder picked a button.
     */
    public final ButtonType leftButtonType;
    public final String leftButtonImage;
    public final ButtonType rightButtonType;
    public final String rightButtonImage;
    /**
     * Comes from the builder's rightButtonUrl, and textSearchImage comes from its
     * rightButtonImage.
     */
    public final String textSearchLink;
    public final String textSearchImage;
    /**
     * Comes from the builder's floating flag.
     */
    public final boolean translucent;

    public HeaderConfig(Builder builder) {
        // The settings are read now, so a header built before the config is set or changed keeps
        // the values it read at build time.
        PanelConfigParser settings = (PanelConfigParser) AppContext.config;
        Integer color = builder.backgroundColorKey == null ? null : settings.getColor(builder.backgroundColorKey);
        this.backgroundColor = color == null ? 0 : color;
        // toFileUrl runs only on a URL found through a key, so without a key the image stays null.
        this.backgroundImage = builder.backgroundImageKey == null ? null : CommonUtils.toFileUrl(settings.getImageUrl(builder.backgroundImageKey));
        // logoUrl wins over titleImage when both are set.
        this.logoImage = CommonUtils.toFileUrl(builder.logoUrl != null ? builder.logoUrl : builder.titleImage);
        // A title set directly wins. Otherwise the title key is looked up, and with neither the
        // title is null.
        this.title = builder.title != null ? builder.title
                : builder.titleKey == null ? null : settings.getString(builder.titleKey);
        this.subject = builder.subjectKey == null ? null : settings.getString(builder.subjectKey);

        // The first non-null value wins, in this order: leftButtonType, leftButton, the parsed
        // setting of leftButtonTypeKey, BACK if showBack, then NONE. For example, with only the
        // key set and its setting " back", parseButtonType gives BACK.
        ButtonType left = builder.leftButtonType != null ? builder.leftButtonType : builder.leftButton;
        if (left == null && builder.leftButtonTypeKey != null) {
            left = parseButtonType(settings.getString(builder.leftButtonTypeKey));
        }
        if (left == null && builder.showBack) {
            left = ButtonType.BACK;
        }
        this.leftButtonType = left == null ? ButtonType.NONE : left;
        // An image set directly wins over leftButtonImageKey.
        this.leftButtonImage = CommonUtils.toFileUrl(builder.leftButtonImage != null ? builder.leftButtonImage
                : builder.leftButtonImageKey == null ? null : settings.getImageUrl(builder.leftButtonImageKey));

        // No key is read for the right button: it is MENU exactly when notificationEnabled is set.
        this.rightButtonType = builder.notificationEnabled ? ButtonType.MENU : ButtonType.NONE;
        this.rightButtonImage = null;
        this.textSearchLink = builder.rightButtonUrl;
        this.textSearchImage = CommonUtils.toFileUrl(builder.rightButtonImage);
        this.translucent = builder.floating;
    }

    /**
     * "menu", "back" or "none", in any case; anything else gives null.
     */
    public static ButtonType parseButtonType(String type) {
        // A missing setting gives null, so the constructor moves on to its next fallback.
        if (type == null) {
            return null;
        }
        try {
            // Trims and upper-cases the text, with Locale.ROOT so the result does not depend on
            // the device's locale. For example, " Menu " becomes "MENU" and gives MENU.
            return ButtonType.valueOf(type.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException unknown) {
            // valueOf throws for a name that is not a constant, so "left" gives null here and is
            // not an error.
            return null;
        }
    }

    @Override
    public boolean hasHeader() {
        // Every header built from this class reports that it has a header.
        return true;
    }

    @Override
    public boolean isTranslucent() {
        return translucent;
    }

    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public String getBackgroundImage() {
        return backgroundImage;
    }

    @Override
    public String getLogoImage() {
        return logoImage;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public ButtonType getLeftButtonType() {
        return leftButtonType;
    }

    @Override
    public String getLeftButtonImage() {
        return leftButtonImage;
    }

    @Override
    public ButtonType getRightButtonType() {
        return rightButtonType;
    }

    @Override
    public String getRightButtonImage() {
        return rightButtonImage;
    }

    @Override
    public String getTextSearchLink() {
        return textSearchLink;
    }

    @Override
    public String getTextSearchImage() {
        return textSearchImage;
    }

    /**
     * Collects the header's settings keys and values; each setter has the other names that the
     * screens call it by.
     */
    public static class Builder {

        /**
         * The fields ending in Key are settings keys and are only looked up in build. The fields
         * below hold values used as they are.
         */
        public String backgroundColorKey;
        public String backgroundImageKey;
        public String leftButtonTypeKey;
        public String leftButtonImageKey;
        public String titleKey;
        public String titleStyleKey;
        public String subjectKey;
        public String subjectStyleKey;
        public boolean notificationEnabled;

        public CharSequence title;
        public String titleImage;
        public String logoUrl;
        public ButtonType leftButtonType;
        /**
         * Used only when leftButtonType is null.
         */
        public ButtonType leftButton;
        public String leftButtonImage;
        /**
         * Stored as the header's textSearchLink.
         */
        public String rightButtonUrl;
        public String rightButtonImage;
        public boolean floating;
        public boolean portrait;
        public boolean trailing;
        /**
         * Makes the left button BACK when no type was given and no key produced one.
         */
        public boolean showBack;
        public boolean mBackgroundImageVisible;

        public Builder backgroundColor(String key) {
            backgroundColorKey = key;
            return this;
        }

        /**
         * The set-prefixed methods and the other named variants all store into the same field as
         * their base setter.
         */
        public Builder setBackgroundColor(String key) {
            return backgroundColor(key);
        }

        public Builder backgroundImage(String key) {
            backgroundImageKey = key;
            return this;
        }

        public Builder setBackgroundImage(String key) {
            return backgroundImage(key);
        }

        /**
         * Sets both keys together. The type key is parsed with parseButtonType when the header is
         * built.
         */
        public Builder leftButton(String typeKey, String imageKey) {
            leftButtonTypeKey = typeKey;
            leftButtonImageKey = imageKey;
            return this;
        }

        public Builder setLeftButton(String typeKey, String imageKey) {
            return leftButton(typeKey, imageKey);
        }

        public Builder title(String key) {
            titleKey = key;
            return this;
        }

        public Builder setTitle(String key) {
            return title(key);
        }

        public Builder titleText(String key) {
            return title(key);
        }

        public Builder setTitleText(String key) {
            return title(key);
        }

        public Builder titleStyle(String key) {
            titleStyleKey = key;
            return this;
        }

        public Builder setTitleStyle(String key) {
            return titleStyle(key);
        }

        public Builder titleTextStyle(String key) {
            return titleStyle(key);
        }

        public Builder subject(String key) {
            subjectKey = key;
            return this;
        }

        public Builder subjectText(String key) {
            return subject(key);
        }

        public Builder setSubjectText(String key) {
            return subject(key);
        }

        public Builder subjectStyle(String key) {
            subjectStyleKey = key;
            return this;
        }

        public Builder subjectTextStyle(String key) {
            return subjectStyle(key);
        }

        public Builder setSubjectStyle(String key) {
            return subjectStyle(key);
        }

        public Builder notificationEnabled(boolean enabled) {
            notificationEnabled = enabled;
            return this;
        }

        /**
         * Creates the header, which reads AppContext.config at this point.
         */
        public HeaderConfig build() {
            return new HeaderConfig(this);
        }
    }

    /**
     * Adds nothing, so it builds exactly like Builder.
     */
    public static class HeaderConfigBuilder extends Builder {
    }
}
