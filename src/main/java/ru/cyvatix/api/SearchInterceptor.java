package ru.cyvatix.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports the search requests that fail: with the response when the server answered with an
 * error, with the exception when it could not be reached.
 */
public class SearchInterceptor implements Interceptor {

    /**
     * On failure exactly one of response and exception is non-null; the interceptor always passes
     * a request.
     */
    public interface Listener {
        void onNetworkError(@Nullable Request request, @Nullable Response response, @Nullable Exception exception);
    }

    private final Listener listener;

    public SearchInterceptor(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            listener.onNetworkError(request, null, e);
            // Rethrown after reporting, so the caller still gets the failure.
            throw e;
        }
        if (!response.isSuccessful()) {
            // The listener gets the response before the caller does; reading its body there would
            // consume it.
            listener.onNetworkError(request, response, null);
        }
        return response;
    }
}
