package com.mimeza.fromm.feature.fan.home.screen.home;

import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.core.architecture.mvi.Reducer;

import app.chat.model.ArtiChatMessage;
import app.chat.model.ChatMessage3;
import app.chat.model.ChatRoom;
import java.util.ArrayList;

import java.util.List;
import java.util.Map;

/**
 * Applies one batch of chat changes, keyed by host chat room id, to the home chat rooms. Equality
 * and hashing use only the two fields.
 */
public final class UpdateLatestMessage implements Reducer {
    public final Map changed;
    public final boolean deleted;

    public UpdateLatestMessage(Map changed, boolean deleted) {
        this.changed = changed;
        this.deleted = deleted;
    }

    /**
     * Counts ArtiChatMessage entries, and a null or empty list gives 0. Every element must be a
     * ChatMessage3, or the cast throws.
     */
    public static final int countMessages(List messages) {
        if (messages == null || messages.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (Object next : messages) {
            if (((ChatMessage3) next) instanceof ArtiChatMessage) {
                count++;
                // The count only goes negative after passing Integer.MAX_VALUE. Then f0() runs and
                // the method throws.
                if (count < 0) {
                    kotlin.collections.CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        return count;
    }

    /**
     * Rooms without messages in changed stay as they are. New messages make the last one the
     * room's latest and add the artist messages among them to the unread count; deleted messages
     * take their artist messages off the count (not below 0) and clear the latest message when it
     * is one of them (by message id: a deleted message comes as what is left of it).
     */
    @Override
    public final MviState reduce(MviState state) {
        HomeState s = (HomeState) state;
        List<ChatRoom> rooms = new ArrayList<>();
        for (ChatRoom room : s.getChatRooms()) {
            List messages = (List) this.changed.get(room.getHostChatRoomId());
            if (messages == null || messages.isEmpty()) {
                rooms.add(room);
            } else if (this.deleted) {
                ChatMessage3 latest = room.getLatestMessage();
                for (Object message : messages) {
                    if (latest != null && ((ChatMessage3) message).getMessageId().equals(latest.getMessageId())) {
                        latest = null;
                    }
                }
                rooms.add(ChatRoom.copy(room, Math.max(0, room.getUnReadMessageCount() - countMessages(messages)), latest));
            } else {
                rooms.add(ChatRoom.copy(room, room.getUnReadMessageCount() + countMessages(messages),
                        (ChatMessage3) messages.get(messages.size() - 1)));
            }
        }
        return new HomeState(s.getProfile(), s.getStoreUrl(), s.getPurchaseTicket(), s.getBestFriends(), s.getNormalFriends(), s.getReservedBestFriends(), s.getFavoriteStars(), rooms, s.getChatBadge(), s.getMarketingBanner(), s.getMarketingAd(), s.isLoading(), s.getHomeTheme());
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateLatestMessage other2)) {
            return false;
        }
        if (!this.changed.equals(other2.changed) || this.deleted != other2.deleted) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines changed and deleted with a multiplier of 31, matching the fields that equals
        // compares.
        int result = this.changed.hashCode() * 31;
        result += Boolean.hashCode(this.deleted);
        return result;
    }

    @Override
    public final String toString() {
        return "UpdateLatestMessage(changed=" + this.changed + ", deleted=" + this.deleted + ")";
    }
}
