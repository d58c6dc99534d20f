package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in session that the login page hands on when it ends, read from its JSON.
 */
public class Session {

    public String token;
    @SerializedName("refresh-token")
    public String refreshToken;
}
