/*
 * Composable entry points that forward stored arguments to one of three screens picked by kind:
 * kind 0 to MediaMessage, kind 1 to AudioSliderItem and kind 2 to AudioSliderScreen. Each
 * constructor fixes its kind and fills the shared fields, whose meaning changes per kind. invoke
 * checks that its second argument is an Integer but ignores its value, and passes on a flags value
 * computed from a fixed constant.
 */
package com.mimeza.fromm.feature.chat.component.message;

import com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderState;

import java.util.Date;
import java.util.List;

public final class AudioSliderLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Set only by the constructors: 0 from the Date/List one, 1 from the PlayingState one and 2
     * from the controller one. Any other value would run the AudioSliderScreen branch.
     */
    public final int kind;
    public final String title;
    public final long duration;
    public final String subtitle;
    /**
     * Holds a String for kind 0, an AudioSliderState.PlayingState for kind 1 and a
     * MediaPlayerController for kind 2.
     */
    public final Object payload;
    /**
     * A Date for kinds 0 and 1, and the Function1 cancel callback for kind 2.
     */
    public final Object date;
    /**
     * A List for kind 0, the next-item Function0 for kind 1 and the seek Function1 for kind 2.
     */
    public final Object list;
    /**
     * Typed as kotlin.Function so it can hold the Function0 click callback of kinds 0 and 1 or the
     * Function1 delete callback of kind 2.
     */
    public final kotlin.Function onClick;
    /**
     * A Function0 for kinds 0 and 1, and the AudioSliderViewModel for kind 2.
     */
    public final Object onSeek;

    public AudioSliderLambda(String str1, long duration, String str2, String str3, Date date, List list, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onSeek, int changed) {
        this.kind = 0;
        this.title = str1;
        this.duration = duration;
        this.subtitle = str2;
        this.payload = str3;
        this.date = date;
        this.list = list;
        this.onClick = onClick;
        this.onSeek = onSeek;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                String str3 = (String) this.payload;
                Date date = (Date) this.date;
                List list = (List) this.list;
                kotlin.jvm.functions.Function0 onClickCallback = (kotlin.jvm.functions.Function0) this.onClick;
                kotlin.jvm.functions.Function0 onSeekCallback = (kotlin.jvm.functions.Function0) this.onSeek;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).getClass();
                // The flags come from D(7), not from obj2. The Integer cast above only makes a
                // non-Integer second argument fail.
                int changed = androidx.compose.runtime.b_2.D(7);
                com.mimeza.fromm.feature.chat.component.message.MessageComposablesKt.MediaMessage(this.title, this.duration, this.subtitle, str3, date, list, onClickCallback, onSeekCallback, composer, changed);
                break;
            }
            case 1: {
                AudioSliderState.PlayingState state = (AudioSliderState.PlayingState) this.payload;
                Date date = (Date) this.date;
                kotlin.jvm.functions.Function0 onClickCallback = (kotlin.jvm.functions.Function0) this.onClick;
                kotlin.jvm.functions.Function0 onSeekCallback = (kotlin.jvm.functions.Function0) this.onSeek;
                kotlin.jvm.functions.Function0 onNextCallback = (kotlin.jvm.functions.Function0) this.list;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).getClass();
                int changed = androidx.compose.runtime.b_2.D(1);
                // The argument order differs from the constructor: duration moves after the date.
                com.mimeza.fromm.feature.mediabox.component.AudioSliderComponents.AudioSliderItem(this.title, this.subtitle, state, date, this.duration, onClickCallback, onSeekCallback, onNextCallback, composer, changed);
                break;
            }
            default: {
                com.mimeza.fromm.core.platform.media.MediaPlayerController controller = (com.mimeza.fromm.core.platform.media.MediaPlayerController) this.payload;
                kotlin.jvm.functions.Function1 onCancel = (kotlin.jvm.functions.Function1) this.date;
                kotlin.jvm.functions.Function1 onSeek = (kotlin.jvm.functions.Function1) this.list;
                kotlin.jvm.functions.Function1 onDelete = (kotlin.jvm.functions.Function1) this.onClick;
                com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderViewModel viewModel = (com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderViewModel) this.onSeek;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).getClass();
                int changed = androidx.compose.runtime.b_2.D(4097);
                // duration is passed first here, unlike in the other two branches.
                com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderScreenKt.AudioSliderScreen(this.duration, this.title, this.subtitle, controller, onCancel, onSeek, onDelete, viewModel, composer, changed);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public AudioSliderLambda(long duration, String str1, String str2, com.mimeza.fromm.core.platform.media.MediaPlayerController player, kotlin.jvm.functions.Function1 onCancel, kotlin.jvm.functions.Function1 onSeek, kotlin.jvm.functions.Function1 onDelete, com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderViewModel viewModel, int changed) {
        this.kind = 2;
        this.duration = duration;
        this.title = str1;
        this.subtitle = str2;
        this.payload = player;
        this.date = onCancel;
        this.list = onSeek;
        this.onClick = onDelete;
        this.onSeek = viewModel;
    }

    public AudioSliderLambda(String str1, String str2, AudioSliderState.PlayingState state, Date date, long duration, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onSeek, kotlin.jvm.functions.Function0 onNext, int changed) {
        this.kind = 1;
        this.title = str1;
        this.subtitle = str2;
        this.payload = state;
        this.date = date;
        this.duration = duration;
        this.onClick = onClick;
        this.onSeek = onSeek;
        this.list = onNext;
    }
}
