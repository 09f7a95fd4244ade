/*
 * Clears stale typing indicators: each retry scans the cached channels, keeps the group channels,
 * and under each channel's lock removes typing entries at least ten seconds old. A channel that
 * lost an entry then gets a refresh task dispatched through the channel manager once its lock is
 * released.
 */
package com.sendbird.android.internal.channel;

import com.sendbird.android.auth.internal.utils.Retryable;
import com.sendbird.android.channel.GroupChannel2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

public final class TypingStatusExpiryTask implements Retryable {
    public final ChannelManager channelManager;

    public TypingStatusExpiryTask(ChannelManager channelManager) {
        this.channelManager = channelManager;
    }

    @Override
    public final void retry() {
        ChannelManager channelManager = this.channelManager;
        Iterable cachedChannels = channelManager.getChannelCacheManager().channelDataSource.cachedChannels.values();
        // Group channels are gathered first, so the expiry pass below walks a separate list rather
        // than the cache's live values view.
        ArrayList groupChannels = new ArrayList();

        Iterator channelIterator = cachedChannels.iterator();
        while (channelIterator.hasNext()) {
            Object value = channelIterator.next();
            if (value instanceof GroupChannel2) {
                groupChannels.add(value);
            }
        }

        Iterator groupChannelIterator = groupChannels.iterator();
        while (groupChannelIterator.hasNext()) {
            GroupChannel2 groupChannel = (GroupChannel2) groupChannelIterator.next();
            boolean expired;

            synchronized (groupChannel) {
                // One clock reading per channel, so all its entries are judged against the same
                // instant.
                long currentTimeMillis = System.currentTimeMillis();
                Iterator entryIterator = groupChannel.typingStatuses.entrySet().iterator();
                expired = false;
                while (entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    // Example: an entry stamped 5000 ms and checked at 15000 ms differs by 10000,
                    // which meets the >= test and is removed.
                    String key = (String) entry.getKey();
                    // typing entries older than 10 seconds are dropped
                    if (currentTimeMillis - ((Number) ((Pair) entry.getValue()).c()).longValue() >= TimeUnit.SECONDS.toMillis(10L)) {
                        groupChannel.typingStatuses.remove(key);
                        expired = true;
                    }
                }
            }
            // Dispatched outside the synchronized block and only when something was removed, so
            // untouched channels trigger no refresh.
            if (expired) {
                channelManager.dispatchMemoryTask(new ChannelManager$refreshTypingStatus$1$1$1(groupChannel));
            }
        }
    }
}
