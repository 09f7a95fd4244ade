/*
 * Sends a JSON log as a suspending call and reports which of three error kinds are enabled.
 */
package app.sync.model;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public interface ChatDiagnostics {
    Object sendLog(JSONObject json, Continuation continuation);
    boolean isChatFetchErrorEnabled();
    boolean isDuplicatedTokenErrorEnabled();
    boolean isMqttErrorEnabled();
}
