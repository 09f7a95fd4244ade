/*
 * Root of the message types, holding the token each subclass constructor passes up.
 */
package app.mixpanel.messages;

public abstract class BaseMessage {
    public final String token;

    public BaseMessage(String token) {
        this.token = token;
    }
}
