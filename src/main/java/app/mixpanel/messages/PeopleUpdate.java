/*
 * Properties message that also records a distinct id and a second JSONObject, payload, which the
 * constructor stores without filtering.
 */
package app.mixpanel.messages;

import org.json.JSONObject;

public final class PeopleUpdate extends JsonMessage {
    public final String distinctId;
    public final JSONObject payload;

    public PeopleUpdate(String distinctId, JSONObject properties, String token, JSONObject payload) {
        super(properties, token);
        this.distinctId = distinctId;
        this.payload = payload;
    }
}
