/*
 * Base for messages that carry a JSONObject of properties. The constructor walks the keys and
 * removes any whose value throws AssertionError from toString, logging through z_2.s. It changes
 * the caller's object in place and then stores that same object.
 */
package app.mixpanel.messages;

import androidx.work.z_2;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonMessage extends BaseMessage {
    public final JSONObject properties;

    public JsonMessage(JSONObject properties, String token) {
        super(token);
        if (properties.length() > 0) {
            Iterator<String> iterator = properties.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();

                // Drop properties whose values fail to convert to a string
                try {
                    // A JSONException from get leaves the key in place; only an AssertionError
                    // leads to removal, done through the iterator so the walk stays valid.
                    properties.get(key).toString();
                } catch (AssertionError e) {
                    iterator.remove();
                    z_2.s(
                            "MixpanelAPI.Messages",
                            "Removing people profile property from update (see https://github.com/mixpanel/mixpanel-android/issues/567)",
                            e);
                } catch (JSONException ignored) {
                }
            }
        }
        this.properties = properties;
    }
}
