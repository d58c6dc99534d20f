package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The network interceptor of every client that KioskNetwork builds; it sees only the requests
 * that reach the network, and hands their responses on unchanged.
 */
public class ResponseNetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
