/*
 * Abstract, clearable channel store in which subclasses decide how channels are cached, looked up
 * by URL, filtered, counted, bulk-upserted, dated and given list-query metadata.
 */
package com.sendbird.android.internal.channel;

import com.sendbird.android.channel.BaseChannel;
import app.message.Clearable;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class ChannelDataSource implements Clearable {
    public abstract int countChannels(List channels);

    public abstract List filterChannels(List unsortedChannels);

    public abstract List getCachedChannels();

    public abstract BaseChannel getChannel(String channelUrl);

    /**
     * Per-channel last-update time as a long, with its units set by the subclass.
     */
    public abstract long getLastUpdated(BaseChannel channel);

    public abstract boolean upsertChannels(Collection channels);

    public abstract void updateMetadata(Map listQuery);
}
