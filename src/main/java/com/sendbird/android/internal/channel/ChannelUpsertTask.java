/*
 * Wraps a bulk channel write as a Callable so it can be handed to an executor: calling it upserts
 * the held channels through the channel manager's cache manager.
 */
package com.sendbird.android.internal.channel;

import com.sendbird.android.internal.caching.DataSourceUpsertMode;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChannelUpsertTask implements Callable {
    public final ChannelManager channelManager;
    public final ArrayList channels;

    public ChannelUpsertTask(ChannelManager channelManager, ArrayList channels) {
        this.channelManager = channelManager;
        this.channels = channels;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ChannelManager channelManager = this.channelManager;
        // Uses DB mode only and returns the upsert's result as the task's value.
        return channelManager.getChannelCacheManager().upsert(this.channels, DataSourceUpsertMode.DB);
    }
}
