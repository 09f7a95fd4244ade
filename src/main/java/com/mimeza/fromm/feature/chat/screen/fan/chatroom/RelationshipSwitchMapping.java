/*
 * Static holder whose initializer fills an int table sized by the number of Host.Relationship
 * constants. It then publishes that table in the one public array field, so switch code can index
 * it by ordinal.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import app.chat.model.ChatRoomDetail;
import app.chat.model.Host;

public abstract class RelationshipSwitchMapping {
    public static final int[] $SwitchMap$com$mimeza$fromm$core$model$chat$Host$Relationship;

    // Ordinal lookup tables used by switch statements over the enums
    static {
        int[] relationshipMap = new int[Host.Relationship.values().length];
        try {
            // Slots 0, 1 and 2 receive 1, 2 and 3 in turn. The enum must have at least three
            // constants: an ArrayIndexOutOfBoundsException is not caught by the NoSuchFieldError
            // handlers and would make class initialization fail.
            relationshipMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Host.Relationship relationship = Host.Relationship.NORMAL_FRIEND;
            relationshipMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Host.Relationship relationship = Host.Relationship.NORMAL_FRIEND;
            relationshipMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] noticeMap = new int[ChatRoomDetail.Notice.values().length];
        try {
            noticeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ChatRoomDetail.Notice notice = ChatRoomDetail.Notice.EXPIRED;
            noticeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mimeza$fromm$core$model$chat$Host$Relationship = relationshipMap;
    }
}
