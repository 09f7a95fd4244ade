/*
 * When invoked, wraps the captured item in one of four sending-state actions chosen by index,
 * passes it to the callback and returns Unit. OnClickCancelSending is sent for indices 0, 1, 2, 7
 * and 9, and OnClickTranslateSendingMention for 3, 6, 8, 10 and any index outside 0 to 10.
 * OnClickSendingMention is sent for 4 and OnClickRetrySending for 5.
 */
package app.chat.dispatch;

import kotlin.Unit;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickCancelSending;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickRetrySending;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickSendingMention;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickTranslateSendingMention;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.chat.model.ChatItem;
import com.mimeza.fromm.core.model.chat.SendingChatMessage;

// Sends the action selected by index for a message that is being sent.
public final class ChatRoomStateInvoker implements Function0 {
    /**
     * target is a ChatItem, which only indices 4 and 5 narrow to SendingChatMessage; all other
     * branches pass it unchanged.
     */
    public final int index; public final Function1 callback; public final ChatItem target;

    /**
     * index is the last constructor argument; for example, index 5 with a SendingChatMessage
     * target sends OnClickRetrySending.
     */
    public ChatRoomStateInvoker(Function1 callback, ChatItem target, int index) {
        this.index = index;
        this.callback = callback;
        this.target = target;
    }

    @Override public final Object invoke() {
        switch(this.index) {
            case 0: {
                OnClickCancelSending action = new OnClickCancelSending(this.target);
                this.callback.invoke(action);
                break;
            }
            case 1: {
                OnClickCancelSending action = new OnClickCancelSending(this.target);
                this.callback.invoke(action);
                break;
            }
            case 2: {
                OnClickCancelSending action = new OnClickCancelSending(this.target);
                this.callback.invoke(action);
                break;
            }
            case 3: {
                OnClickTranslateSendingMention action = new OnClickTranslateSendingMention(this.target);
                this.callback.invoke(action);
                break;
            }
            case 4: {
                // The cast to SendingChatMessage throws ClassCastException for an item of another
                // class; case 5 has the same requirement.
                OnClickSendingMention action = new OnClickSendingMention((SendingChatMessage)this.target);
                this.callback.invoke(action);
                break;
            }
            case 5: {
                OnClickRetrySending action = new OnClickRetrySending((SendingChatMessage)this.target);
                this.callback.invoke(action);
                break;
            }
            case 6: {
                OnClickTranslateSendingMention action = new OnClickTranslateSendingMention(this.target);
                this.callback.invoke(action);
                break;
            }
            case 7: {
                OnClickCancelSending action = new OnClickCancelSending(this.target);
                this.callback.invoke(action);
                break;
            }
            case 8: {
                OnClickTranslateSendingMention action = new OnClickTranslateSendingMention(this.target);
                this.callback.invoke(action);
                break;
            }
            case 9: {
                OnClickCancelSending action = new OnClickCancelSending(this.target);
                this.callback.invoke(action);
                break;
            }
            case 10: {
                OnClickTranslateSendingMention action = new OnClickTranslateSendingMention(this.target);
                this.callback.invoke(action);
                break;
            }
            // Negative indices and any above 10, for example 11, land here and send the translate
            // action, so every index produces some action.
            default: {
                OnClickTranslateSendingMention action = new OnClickTranslateSendingMention(this.target);
                this.callback.invoke(action);
            }
        }
        return Unit.INSTANCE;
    }
}
