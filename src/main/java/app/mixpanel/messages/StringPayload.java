/*
 * Message holding raw text with a token; toString returns that text unchanged, null included.
 */
package app.mixpanel.messages;

public final class StringPayload extends BaseMessage {
    public final String text;

    @Override
    public final String toString() {
        return this.text;
    }

    public StringPayload(String text, String token) {
        super(token);
        this.text = text;
    }
}
