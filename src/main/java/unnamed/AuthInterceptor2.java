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
        String refreshToken = ((SharedPreferenceStore) store).preferences.getString("refresh-token", null);
        if (Strings2.isNotEmpty(refreshToken)
                && response.code() == 401) {
            ApiClient.service
                    .refreshToken(new Token(refreshToken))
                    .toBlocking().value();
            SharedPreferenceStore preferenceStore = (SharedPreferenceStore) store;
            preferenceStore.editor.putString("token", null);
            preferenceStore.editor.apply();
            preferenceStore.editor.putString("refresh-token", null);
            preferenceStore.editor.apply();
            response = chain.proceed(chain.request());
        }
        return response;
    }

}
