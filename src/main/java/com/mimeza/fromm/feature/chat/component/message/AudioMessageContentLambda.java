/*
 * Composable bodies for chat message content, chosen by an integer kind fixed at construction:
 * kinds 0 and 2 draw the audio player row with different colors, kind 1 wraps a kind-0 instance in
 * a received-message bubble whose background follows the playback mode, and kind 3 draws
 * expandable message text. Each invoke takes the composer as its first argument and an Integer
 * flags value as its second. The untyped fields are shared between kinds: for kind 3 the
 * playbackState field holds the text, onPause holds the ChatTextStyle and onStop holds the Z_2
 * state handed to SetFlagAction.
 */
package com.mimeza.fromm.feature.chat.component.message;

public final class AudioMessageContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke. The first constructor takes it as an argument, and the other
     * two fix it at 1 and 3. Any value other than 0, 1 and 2 runs the default text branch.
     */
    public final int kind;
    /**
     * For kind 3 this long is both the fallback text color when no chat text color is set and a
     * later argument to ExpandableText. For the audio kinds it goes to AudioMessageContent as its
     * first argument.
     */
    public final long time;
    /**
     * Typed Object because it holds an AudioPlaybackState for kinds 0 to 2 and a String for kind
     * 3. A null state is allowed and is read as IDLE with no time left.
     */
    public final Object playbackState;
    public final kotlin.jvm.functions.Function0 onPlay;
    public final Object onPause;
    public final Object onStop;

    public AudioMessageContentLambda(long time, AudioPlaybackState playbackState, kotlin.jvm.functions.Function0 onPlay, kotlin.jvm.functions.Function0 onPause, kotlin.jvm.functions.Function0 onStop, int kind) {
        this.kind = kind;
        this.time = time;
        this.playbackState = playbackState;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onStop = onStop;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                androidx.compose.runtime.n_2 composerImpl;
                // When the low two bits of the flags equal 2 and y() on the composer returns true,
                // only O() is called and nothing below runs. Any other flags value, for example 3,
                // takes the drawing branch.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.n_2) composer).y()) {
                    composerImpl.O();
                } else {
                    AudioPlaybackState playbackState = (AudioPlaybackState) this.playbackState;
                    // A missing state draws as IDLE with 0 time left rather than failing.
                    long playTimeLeft = playbackState != null ? playbackState.playTimeLeft : 0L;
                    AudioPlaybackState$Mode mode = playbackState != null ? playbackState.mode : AudioPlaybackState$Mode.IDLE;
                    androidx.compose.runtime.O0_2 themeLocal = app.typography.ThemeLocal.LocalColors;
                    androidx.compose.runtime.n_2 composerCast = (androidx.compose.runtime.n_2) composer;
                    // Both colors are read from the LocalColors theme through k on the composer.
                    // Kind 2 uses a different first color for the same call.
                    long primaryContainerColor = ((app.colors.ThemeColors) composerCast.k(themeLocal)).primaryContainer();
                    long outlineVariantColor = ((app.colors.ThemeColors) composerCast.k(themeLocal)).outlineVariant();
                    kotlin.jvm.functions.Function0 onPauseCallback = (kotlin.jvm.functions.Function0) this.onPause;
                    kotlin.jvm.functions.Function0 onStopCallback = (kotlin.jvm.functions.Function0) this.onStop;
                    // Passes the incoming composer itself and 0 as the final flags argument.
                    com.mimeza.fromm.feature.chat.component.message.MessageComposablesKt.AudioMessageContent(this.time, playTimeLeft, mode, primaryContainerColor, outlineVariantColor, this.onPlay, onPauseCallback, onStopCallback, composer, 0);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                androidx.compose.runtime.n_2 composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.n_2) composer).y()) {
                    composerImpl.O();
                } else {
                    androidx.compose.runtime.x_2 chatColorsLocal = com.mimeza.fromm.feature.chat.component.ChatThemeKt.LocalChatColors;
                    androidx.compose.runtime.n_2 composerCast = (androidx.compose.runtime.n_2) composer;
                    com.mimeza.fromm.feature.chat.component.ChatThemeColors chatThemeColors = (com.mimeza.fromm.feature.chat.component.ChatThemeColors) composerCast.k(chatColorsLocal);
                    // A chat-level received background wins. Only when ChatThemeColors is absent,
                    // or has no such value, does the playback mode pick the color.
                    androidx.compose.ui.graphics.q_2 receivedMessageBackground = chatThemeColors != null ? chatThemeColors.receivedMessageBackground : null;
                    // This U call is closed by the p(false) after the branch, and each inner U is
                    // closed by its own p(false), so the calls stay paired whichever branch runs.
                    composerCast.U(1161747946);
                    long colorValue;
                    if (receivedMessageBackground != null) {
                        colorValue = receivedMessageBackground.a;
                    } else {
                        AudioPlaybackState playbackState = (AudioPlaybackState) this.playbackState;
                        // PAUSE and PLAYING both choose activeBackground, while IDLE, any other
                        // mode and a null state choose idleBackground. For example, a state in
                        // PAUSE with no chat color gives activeBackground.
                        if ((playbackState != null ? playbackState.mode : null) != AudioPlaybackState$Mode.PAUSE && (playbackState != null ? playbackState.mode : null) != AudioPlaybackState$Mode.PLAYING) {
                            composerCast.U(1161756581);
                            colorValue = ((app.colors.ThemeColors) composerCast.k(app.typography.ThemeLocal.LocalColors)).idleBackground();
                            composerCast.p(false);
                        } else {
                            composerCast.U(1161754819);
                            colorValue = ((app.colors.ThemeColors) composerCast.k(app.typography.ThemeLocal.LocalColors)).activeBackground();
                            composerCast.p(false);
                        }
                    }
                    composerCast.p(false);
                    androidx.compose.ui.graphics.q_2 backgroundColor = new androidx.compose.ui.graphics.q_2(colorValue);
                    kotlin.jvm.functions.Function0 onPauseCallback = (kotlin.jvm.functions.Function0) this.onPause;
                    kotlin.jvm.functions.Function0 onStopCallback = (kotlin.jvm.functions.Function0) this.onStop;
                    // The bubble content is a fresh kind-0 instance built from the same time,
                    // state and callbacks and passed through g_2.d with the constant 2136625826.
                    // The inner player row therefore uses the primaryContainer and outlineVariant
                    // colors.
                    com.mimeza.fromm.feature.chat.component.message.MessageComposablesKt.ReceivedMessageBubble(null, 0.0f, backgroundColor, androidx.compose.runtime.internal.g_2.d(2136625826, new com.mimeza.fromm.feature.chat.component.message.AudioMessageContentLambda(this.time, (AudioPlaybackState) this.playbackState, this.onPlay, onPauseCallback, onStopCallback, 0), composerCast), composerCast, 3072, 3);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                androidx.compose.runtime.n_2 composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.n_2) composer).y()) {
                    composerImpl.O();
                } else {
                    AudioPlaybackState playbackState = (AudioPlaybackState) this.playbackState;
                    long playTimeLeft = playbackState != null ? playbackState.playTimeLeft : 0L;
                    AudioPlaybackState$Mode mode = playbackState != null ? playbackState.mode : AudioPlaybackState$Mode.IDLE;
                    androidx.compose.runtime.x_2 chatColorsLocal = com.mimeza.fromm.feature.chat.component.ChatThemeKt.LocalChatColors;
                    androidx.compose.runtime.n_2 composerCast = (androidx.compose.runtime.n_2) composer;
                    com.mimeza.fromm.feature.chat.component.ChatThemeColors chatThemeColors = (com.mimeza.fromm.feature.chat.component.ChatThemeColors) composerCast.k(chatColorsLocal);
                    // The text color comes from the chat theme's sendMessageText when present,
                    // otherwise from the defaultText theme color. The U and p(false) calls around
                    // this choice must stay paired.
                    androidx.compose.ui.graphics.q_2 sendMessageText = chatThemeColors != null ? chatThemeColors.sendMessageText : null;
                    composerCast.U(2079554540);
                    long textColor;
                    if (sendMessageText == null) {
                        textColor = ((app.colors.ThemeColors) composerCast.k(app.typography.ThemeLocal.LocalColors)).defaultText();
                    } else {
                        textColor = sendMessageText.a;
                    }
                    composerCast.p(false);
                    long outlineVariantColor = ((app.colors.ThemeColors) composerCast.k(app.typography.ThemeLocal.LocalColors)).outlineVariant();
                    kotlin.jvm.functions.Function0 onPauseCallback = (kotlin.jvm.functions.Function0) this.onPause;
                    kotlin.jvm.functions.Function0 onStopCallback = (kotlin.jvm.functions.Function0) this.onStop;
                    // Same call shape as kind 0, but with the text color in place of
                    // primaryContainer, and passing the cast composer.
                    com.mimeza.fromm.feature.chat.component.message.MessageComposablesKt.AudioMessageContent(this.time, playTimeLeft, mode, textColor, outlineVariantColor, this.onPlay, onPauseCallback, onStopCallback, composerCast, 0);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                int changed = ((Number) obj2).intValue();
                // In this branch the onPause field holds the text style, set by the String
                // constructor. Any other object there makes this cast throw ClassCastException.
                ChatTextStyle style = (ChatTextStyle) this.onPause;
                androidx.compose.runtime.n_2 composerImpl;
                if ((changed & 3) == 2 && (composerImpl = (androidx.compose.runtime.n_2) composer).y()) {
                    composerImpl.O();
                } else {
                    String text = (String) this.playbackState;
                    androidx.compose.ui.text.P_2 message = style.message;
                    androidx.compose.runtime.x_2 chatColorsLocal = com.mimeza.fromm.feature.chat.component.ChatThemeKt.LocalChatColors;
                    androidx.compose.runtime.n_2 composerCast = (androidx.compose.runtime.n_2) composer;
                    com.mimeza.fromm.feature.chat.component.ChatThemeColors chatThemeColors = (com.mimeza.fromm.feature.chat.component.ChatThemeColors) composerCast.k(chatColorsLocal);
                    androidx.compose.ui.graphics.q_2 sendMessageText = chatThemeColors != null ? chatThemeColors.sendMessageText : null;
                    // Without a chat sendMessageText color, the stored time value is used as the
                    // text color.
                    long textColor = sendMessageText != null ? sendMessageText.a : this.time;
                    androidx.compose.ui.text.P_2 messageStyle = style.message;
                    composerCast.U(-1720789601);
                    androidx.compose.runtime.Z_2 state = (androidx.compose.runtime.Z_2) this.onStop;
                    Object cached = composerCast.I();
                    // A new SetFlagAction with index 10, which writes TRUE to the state, is built
                    // only when I() returns the marker i.a, and it is then passed to f0. Otherwise
                    // the object I() returned becomes the tap callback.
                    if (cached == androidx.compose.runtime.i.a) {
                        cached = new SetFlagAction(state, 10);
                        composerCast.f0(cached);
                    }
                    kotlin.jvm.functions.Function0 onTap = (kotlin.jvm.functions.Function0) cached;
                    composerCast.p(false);
                    // The message style is passed twice, in the third and fifth positions. onPlay
                    // and the cached action are the two callbacks.
                    app.compose.util.ComposeHelpers.ExpandableText(text, null, message, textColor, messageStyle, this.time, null, 0, 0, this.onPlay, onTap, composerCast, 0, 6, 448);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind-1 constructor. Here playbackState comes before time, the reverse of the first
     * constructor.
     */
    public AudioMessageContentLambda(AudioPlaybackState playbackState, long time, kotlin.jvm.functions.Function0 onPlay, kotlin.jvm.functions.Function0 onPause, kotlin.jvm.functions.Function0 onStop) {
        this.kind = 1;
        this.playbackState = playbackState;
        this.time = time;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onStop = onStop;
    }

    /**
     * Kind-3 constructor: it packs the text, style and state into fields named for the audio case,
     * with onPause getting the style and onStop the state.
     */
    public AudioMessageContentLambda(String text, ChatTextStyle style, long time, kotlin.jvm.functions.Function0 onPlay, androidx.compose.runtime.Z_2 state) {
        this.kind = 3;
        this.playbackState = text;
        this.onPause = style;
        this.time = time;
        this.onPlay = onPlay;
        this.onStop = state;
    }
}
