/*
 * Declares a stats collector's operations: switching state under a config, checking a state
 * against a stat, returning up to a count of records, receiving failed records with their error,
 * flushing, stopping and attempting collection.
 */
package com.sendbird.android.auth.stat.collector;

import com.sendbird.android.auth.stat.StatCollectorManager$State;
import com.sendbird.android.auth.stat.BaseStat;
import com.sendbird.android.auth.stat.StatConfig;
import com.sendbird.android.exception.SendbirdException;

import java.util.List;
import java.util.Set;

public interface StatCollectorHandler {
    void changeState(StatCollectorManager$State newState, StatConfig config);

    void flush();

    List getRecords(int maxCount);

    boolean isStateAllowed(StatCollectorManager$State requestedState, BaseStat stat);

    void onCollectError(List records, SendbirdException e);

    void setCollectors(Set collectors);

    void stop();

    boolean tryCollect(StatConfig config, boolean forceFlush);
}
