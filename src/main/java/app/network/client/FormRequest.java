/*
 * Adds parameter and form-field maps to the shared request contract.
 */
package app.network.client;

import java.util.Map;

public interface FormRequest extends HttpRequest {
    Map getParams();
    Map getFormFields();
}
