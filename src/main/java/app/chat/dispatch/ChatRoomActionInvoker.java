/*
 * When invoked, builds one action object from the captured target according to index, hands it to
 * the callback and returns Unit. Several indices map to the same action: OnClickDelete for 0, 5,
 * 13, 22, 25 and 28, and OnClickReply for 1, 2, 7, 8, 9, 17, 18, 21 and 26. OnClickCopy is sent
 * for 11, 24 and 27, each reading content from a different target type. Any index outside 0 to 28
 * falls to the default and sends CopyReply. The fields are set once in the constructor, so
 * repeated calls build a new action from the same inputs each time.
 */
package app.chat.dispatch;

import kotlin.Unit;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickPause;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickPlay;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickReply;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickReport;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickResume;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickTranslateMention;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickTranslateReply;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnSwipeReply;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickVideo;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.MentionAction;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickCopy;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickDelete;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickImage;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickMention;
import com.mimeza.fromm.feature.chat.screen.arti.reply.CopyReply;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.chat.model.ChatMessage;
import app.chat.model.ImageMessage2;
import app.chat.model.Mention;
import app.chat.model.SendContext;
import app.chat.model.Text;
import app.chat.model.Text2;
import app.chat.model.Video;

// Sends the chat room action selected by index for the captured message to the callback.
public final class ChatRoomActionInvoker implements Function0 {
    /**
     * index picks the switch branch, while target is passed unchanged for some actions and cast to
     * a narrower type for others, so its runtime class must match what the chosen index expects.
     */
    public final int index; public final Function1 callback; public final SendContext target;

    /**
     * Argument order differs from field order: callback and target come first and index last; for
     * example, index 14 with a Text2 target later sends OnClickReport for that target.
     */
    public ChatRoomActionInvoker(Function1 callback, SendContext target, int index) {
        this.index = index;
        this.callback = callback;
        this.target = target;
    }

    /**
     * Each call creates a new action and calls the callback exactly once before returning
     * Unit.INSTANCE; the callback's own return value is discarded.
     */
    @Override public final Object invoke() {
        switch(this.index) {
            case 0: {
                OnClickDelete action = new OnClickDelete(this.target);
                this.callback.invoke(action);
                break;
            }
            case 1: {
                OnClickReply action = new OnClickReply(this.target);
                this.callback.invoke(action);
                break;
            }
            case 2: {
                OnClickReply action = new OnClickReply(this.target);
                this.callback.invoke(action);
                break;
            }
            case 3: {
                // Casts target to Mention, so a target of another class throws ClassCastException
                // here, before the callback runs; every other cast below has the same requirement.
                MentionAction action = new MentionAction((Mention)this.target);
                this.callback.invoke(action);
                break;
            }
            case 4: {
                OnClickTranslateMention action = new OnClickTranslateMention((Mention)this.target);
                this.callback.invoke(action);
                break;
            }
            case 5: {
                OnClickDelete action = new OnClickDelete(this.target);
                this.callback.invoke(action);
                break;
            }
            case 6: {
                OnClickVideo action = new OnClickVideo((Video)this.target);
                this.callback.invoke(action);
                break;
            }
            case 7: {
                OnClickReply action = new OnClickReply(this.target);
                this.callback.invoke(action);
                break;
            }
            case 8: {
                OnClickReply action = new OnClickReply(this.target);
                this.callback.invoke(action);
                break;
            }
            case 9: {
                OnClickReply action = new OnClickReply(this.target);
                this.callback.invoke(action);
                break;
            }
            case 10: {
                // Cases 10, 19 and 20 cast target to ChatMessage for play, pause and resume; this
                // class keeps no playback state, so which action fires depends only on index.
                OnClickPlay action = new OnClickPlay((ChatMessage)this.target);
                this.callback.invoke(action);
                break;
            }
            case 11: {
                // Copy actions carry only the content field, not the message itself: it is read
                // from Text2 here, from Text in case 24 and from Mention in case 27.
                OnClickCopy action = new OnClickCopy(((Text2)this.target).content);
                this.callback.invoke(action);
                break;
            }
            case 12: {
                OnClickMention action = new OnClickMention((Text2)this.target);
                this.callback.invoke(action);
                break;
            }
            case 13: {
                OnClickDelete action = new OnClickDelete(this.target);
                this.callback.invoke(action);
                break;
            }
            case 14: {
                OnClickReport action = new OnClickReport(this.target);
                this.callback.invoke(action);
                break;
            }
            case 15: {
                OnClickTranslateReply action = new OnClickTranslateReply((Text2)this.target);
                this.callback.invoke(action);
                break;
            }
            case 16: {
                OnSwipeReply action = new OnSwipeReply((Text2)this.target);
                this.callback.invoke(action);
                break;
            }
            case 17: {
                OnClickReply action = new OnClickReply(this.target);
                this.callback.invoke(action);
                break;
            }
            case 18: {
                OnClickReply action = new OnClickReply(this.target);
                this.callback.invoke(action);
                break;
            }
            case 19: {
                OnClickPause action = new OnClickPause((ChatMessage)this.target);
                this.callback.invoke(action);
                break;
            }
            case 20: {
                OnClickResume action = new OnClickResume((ChatMessage)this.target);
                this.callback.invoke(action);
                break;
            }
            case 21: {
                OnClickReply action = new OnClickReply(this.target);
                this.callback.invoke(action);
                break;
            }
            case 22: {
                OnClickDelete action = new OnClickDelete(this.target);
                this.callback.invoke(action);
                break;
            }
            case 23: {
                OnClickImage action = new OnClickImage((ImageMessage2)this.target);
                this.callback.invoke(action);
                break;
            }
            case 24: {
                OnClickCopy action = new OnClickCopy(((Text)this.target).content);
                this.callback.invoke(action);
                break;
            }
            case 25: {
                OnClickDelete action = new OnClickDelete(this.target);
                this.callback.invoke(action);
                break;
            }
            case 26: {
                OnClickReply action = new OnClickReply(this.target);
                this.callback.invoke(action);
                break;
            }
            case 27: {
                OnClickCopy action = new OnClickCopy(((Mention)this.target).content);
                this.callback.invoke(action);
                break;
            }
            case 28: {
                OnClickDelete action = new OnClickDelete(this.target);
                this.callback.invoke(action);
                break;
            }
            // Reached for any index below 0 or above 28, for example 29 or -1; it needs a Text2
            // target, so a Mention or Video target with such an index throws ClassCastException.
            default: {
                CopyReply action = new CopyReply(((Text2)this.target).content);
                this.callback.invoke(action);
            }
        }
        return Unit.INSTANCE;
    }
}
