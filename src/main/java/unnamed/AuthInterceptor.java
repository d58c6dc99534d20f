package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored token with each request; without one the request goes as it is.
 */
public class AuthInterceptor implements Interceptor {

    public final PrefsWrapper store;

    public AuthInterceptor(PrefsWrapper store) {
        this.store = store;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = store.preferences.getString("token", null);
        if (token != null) {
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}
