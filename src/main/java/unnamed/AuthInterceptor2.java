package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AuthInterceptor2 implements Interceptor {

    public final PreferenceHolder store;

    public AuthInterceptor2(PreferenceHolder store) {
        this.store = store;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String refreshToken = ((PrefsWrapper) store).preferences.getString("refresh-token", null);
        if (Strings2.isNotEmpty(refreshToken)
                && response.code() == 401) {
            ContinuumSdk.api
                    .refreshToken(new Token(refreshToken))
                    .toBlocking().value();
            PrefsWrapper preferenceStore = (PrefsWrapper) store;
            preferenceStore.editor.putString("token", null);
            preferenceStore.editor.apply();
            preferenceStore.editor.putString("refresh-token", null);
            preferenceStore.editor.apply();
            response = chain.proceed(chain.request());
        }
        return response;
    }

}
