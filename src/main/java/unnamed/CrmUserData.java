package unnamed;

/**
 * The visitor's data that the CRM receives: who it is, its consents, its device and locale.
 */
public class CrmUserData {

    public final String source;
    public final String userId;
    public final String email;
    public final String password;
    public final int acceptedPrivacyPolicy;
    public final int acceptedNewsletter;
    public final String androidId;
    public final String locale;

    /**
     * The second argument is unused; callers pass null.
     */
    public CrmUserData(Builder builder, Object unused) {
        this.source = builder.source;
        this.userId = builder.userId;
        this.email = builder.email;
        this.password = builder.password;
        this.acceptedPrivacyPolicy = builder.acceptedPrivacyPolicy;
        this.acceptedNewsletter = builder.acceptedNewsletter;
        this.androidId = builder.androidId;
        this.locale = builder.locale;
    }

    public static class Builder {
        public String source;
        public String userId;
        public String email;
        public String password;
        public int acceptedPrivacyPolicy;
        public int acceptedNewsletter;
        public String androidId;
        public String locale;
    }
}
