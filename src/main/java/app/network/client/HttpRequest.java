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

    /** Most chat API calls carry the session key; a request that needs none says so. */
    default boolean isSessionKeyRequired() {
        return true;
    }

    default boolean isCurrentUserRequired() {
        return false;
    }

    default Object getCurrentUser() {
        return null;
    }

    default Map<String, String> getCustomHeaders() {
        return java.util.Collections.emptyMap();
    }

    /** Requests with the same key sent close together share one call (null: never shared). */
    default String getDedupKey() {
        return null;
    }

    default boolean getSkipApiDedup() {
        return false;
    }
}
