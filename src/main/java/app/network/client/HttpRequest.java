package app.network.client;

import com.sendbird.android.auth.network.client.OkHttpType;

import java.util.Map;

/**
 * Describes one outgoing HTTP call. Each implementation sets every flag itself, and headers come
 * as an untyped map.
 */
public interface HttpRequest {
    Map getHeaders();

    String getMethod();

    String getUrl();

    String getContentType();

    boolean isCompressed();

    boolean isRetryable();

    boolean isCacheEnabled();

    boolean isCancelable();

    boolean isAuthRequired();

    boolean isSecure();

    OkHttpType getHttpType();
}
