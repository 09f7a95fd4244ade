package app.chat.dispatch;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

// Composable lambdas created once at class initialization.
public abstract class ChatRoomLambdas {

    public static final ComposableLambdaImpl attachButtonLambda;
    public static final ComposableLambdaImpl sendButtonLambda;

    static {
        // Reading ChatTopBar's fields initializes that class first. Its fields must already be
        // set, or the lambdas wrap null.
        ChatTopBar content = ChatTopBar.sendButtonContent;
        sendButtonLambda = new ComposableLambdaImpl(
                content,
                false,
                -1951788710
        );
        content = ChatTopBar.attachButtonContent;
        attachButtonLambda = new ComposableLambdaImpl(
                content,
                false,
                -2065057953
        );
    }
}
