package unnamed;

/**
 * Reads and writes the visitor's profile.
 */
public interface ProfileAccessor {

    String getFirstName();

    void setFirstName(String firstName);

    String getLastName();

    void setLastName(String lastName);

    String getFullName();

    String getEmail();

    void setEmail(String email);

    String getAvatarPath();

    void setAvatarPath(String path);

    boolean isNeedSync();

    void setSynced(boolean synced);

    // For CrmLifecycleCallbacks: the visitor's account, as the CRM knows it.
    String getUserId();

    String getPassword();
}
