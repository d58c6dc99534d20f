/*
 * Retries a request once with a new access token when the server answers 401 and a refresh token
 * is stored. It exchanges the refresh token through the API, blocking the calling thread, saves
 * the new token under "token", and resends the original request with it as a Bearer header.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenRefreshInterceptor implements Interceptor {

    public final PreferenceHolder store;

    public TokenRefreshInterceptor(PreferenceHolder store) {
        this.store = store;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String refreshToken = ((PrefsWrapper) store).preferences.getString("refresh-token", null);
        if (Strings.isNotEmpty(refreshToken)
                && response.code() == 401) {
            ResponseBody refreshed = ContinuumSdk.api
                    .refreshToken(new Token(refreshToken))
                    .toBlocking().value();
            String token = ((Session) new JsonStringConverter().convert(refreshed.string())).token;
            PrefsWrapper preferenceStore = (PrefsWrapper) store;
            preferenceStore.editor.putString("token", token);
            preferenceStore.editor.apply();
            // The 401 response is closed before the retry so its connection is released. The
            // retried response is returned whatever its code.
            response.close();
            response = chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build());
        }
        return response;
    }

}
