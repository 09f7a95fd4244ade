/*
 * Wraps ChatTopBar.content1 as sendButtonLambda and content2 as attachButtonLambda in
 * ComposableLambdaImpl instances, held in static fields that every caller shares.
 */
package app.chat.dispatch;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

// Composable lambdas created once at class initialization.
public abstract class ChatRoomLambdas {

    public static final ComposableLambdaImpl attachButtonLambda;
    public static final ComposableLambdaImpl sendButtonLambda;

    static {
        ChatTopBar content = ChatTopBar.content1;
        sendButtonLambda = new ComposableLambdaImpl(
                -1951788710,
                false,
                content
        );
        // The local variable is reused for the second wrapper.
        content = ChatTopBar.content2;
        attachButtonLambda = new ComposableLambdaImpl(
                -2065057953,
                false,
                content
        );
    }
}
