/*
 * Adds an OkHttp RequestBody to the shared request contract.
 */
package app.network.client;

import okhttp3.RequestBody;

public interface BodyRequest extends HttpRequest {
    RequestBody getRequestBody();
}
