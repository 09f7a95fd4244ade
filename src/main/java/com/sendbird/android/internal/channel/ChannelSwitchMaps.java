/*
 * Builds four tables once, at class load, each turning enum ordinals into 1-based case numbers for
 * int switches over channel type, cache upsert mode, channel event category and user event
 * category. Each array is sized by its enum's value count, so a constant left unlisted reads 0,
 * outside every range assigned here.
 */
package com.sendbird.android.internal.channel;

import com.sendbird.android.auth.user.UserEventCategory;
import com.sendbird.android.channel.ChannelType;
import com.sendbird.android.internal.caching.DataSourceUpsertMode;

public abstract class ChannelSwitchMaps {
    public static final int[] channelEventCategoryMap;
    public static final int[] channelTypeMap;
    public static final int[] upsertModeMap;
    public static final int[] userEventCategoryMap;

    static {
        // OPEN, GROUP and FEED map to 1, 2 and 3; for example channelTypeMap[GROUP.ordinal()] is 2
        // wherever GROUP sits in the enum's declaration.
        int[] typeOrdinals = new int[ChannelType.values().length];
        typeOrdinals[ChannelType.OPEN.ordinal()] = 1;
        typeOrdinals[ChannelType.GROUP.ordinal()] = 2;
        typeOrdinals[ChannelType.FEED.ordinal()] = 3;
        channelTypeMap = typeOrdinals;

        // DB, MEMORY and MEMORY_AND_DB become 1 to 3, independent of their declaration order.
        int[] modeOrdinals = new int[DataSourceUpsertMode.values().length];
        modeOrdinals[DataSourceUpsertMode.DB.ordinal()] = 1;
        modeOrdinals[DataSourceUpsertMode.MEMORY.ordinal()] = 2;
        modeOrdinals[DataSourceUpsertMode.MEMORY_AND_DB.ordinal()] = 3;
        upsertModeMap = modeOrdinals;

        // Twenty-one channel events get 1 to 21 in the order listed here, invites first and
        // operator change last; a lookup of CHANNEL_FREEZE yields 13.
        int[] channelEventOrdinals = new int[ChannelEventCategory.values().length];
        channelEventOrdinals[ChannelEventCategory.CHANNEL_INVITE.ordinal()] = 1;
        channelEventOrdinals[ChannelEventCategory.CHANNEL_DECLINE_INVITE.ordinal()] = 2;
        channelEventOrdinals[ChannelEventCategory.CHANNEL_JOIN.ordinal()] = 3;
        channelEventOrdinals[ChannelEventCategory.CHANNEL_LEAVE.ordinal()] = 4;
        channelEventOrdinals[ChannelEventCategory.TYPING_START.ordinal()] = 5;
        channelEventOrdinals[ChannelEventCategory.TYPING_END.ordinal()] = 6;
        channelEventOrdinals[ChannelEventCategory.CHANNEL_ENTER.ordinal()] = 7;
        channelEventOrdinals[ChannelEventCategory.CHANNEL_EXIT.ordinal()] = 8;
        channelEventOrdinals[ChannelEventCategory.USER_CHANNEL_MUTE.ordinal()] = 9;
        channelEventOrdinals[ChannelEventCategory.USER_CHANNEL_UNMUTE.ordinal()] = 10;
        channelEventOrdinals[ChannelEventCategory.USER_CHANNEL_BAN.ordinal()] = 11;
        channelEventOrdinals[ChannelEventCategory.USER_CHANNEL_UNBAN.ordinal()] = 12;
        channelEventOrdinals[ChannelEventCategory.CHANNEL_FREEZE.ordinal()] = 13;
        channelEventOrdinals[ChannelEventCategory.CHANNEL_UNFREEZE.ordinal()] = 14;
        channelEventOrdinals[ChannelEventCategory.CHANNEL_PROP_CHANGED.ordinal()] = 15;
        channelEventOrdinals[ChannelEventCategory.CHANNEL_META_DATA_CHANGED.ordinal()] = 16;
        channelEventOrdinals[ChannelEventCategory.CHANNEL_META_COUNTERS_CHANGED.ordinal()] = 17;
        channelEventOrdinals[ChannelEventCategory.CHANNEL_PINNED_MESSAGE_UPDATED.ordinal()] = 18;
        channelEventOrdinals[ChannelEventCategory.CHANNEL_HIDDEN.ordinal()] = 19;
        channelEventOrdinals[ChannelEventCategory.CHANNEL_UNHIDDEN.ordinal()] = 20;
        channelEventOrdinals[ChannelEventCategory.CHANNEL_OPERATOR_CHANGED.ordinal()] = 21;
        channelEventCategoryMap = channelEventOrdinals;

        // Only USER_BLOCK (1) and USER_UNBLOCK (2) are numbered; any other user event category
        // stays 0.
        int[] userEventOrdinals = new int[UserEventCategory.values().length];
        userEventOrdinals[UserEventCategory.USER_BLOCK.ordinal()] = 1;
        userEventOrdinals[UserEventCategory.USER_UNBLOCK.ordinal()] = 2;
        userEventCategoryMap = userEventOrdinals;
    }
}
