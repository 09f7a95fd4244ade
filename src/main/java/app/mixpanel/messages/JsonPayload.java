/*
 * A properties message whose text form is the filtered JSONObject's own toString.
 */
package app.mixpanel.messages;

import org.json.JSONObject;

public final class JsonPayload extends JsonMessage {
    @Override
    public final String toString() {
        return this.properties.toString();
    }

    public JsonPayload(JSONObject properties, String token) {
        super(properties, token);
    }
}
