/*
 * Built once at class load, maps LATEST_LAST_MESSAGE to 1 and METADATA_VALUE_ALPHABETICAL to 2 by
 * ordinal; other list orders read 0.
 */
package com.sendbird.android.internal.channel;

import com.sendbird.android.channel.query.GroupChannelListQueryOrder;

public abstract class GroupChannelListOrderSwitchMapA {
    public static final int[] orderOrdinals;

    static {
        int[] ordinals = new int[GroupChannelListQueryOrder.values().length];
        ordinals[GroupChannelListQueryOrder.LATEST_LAST_MESSAGE.ordinal()] = 1;
        ordinals[GroupChannelListQueryOrder.METADATA_VALUE_ALPHABETICAL.ordinal()] = 2;
        orderOrdinals = ordinals;
    }
}
