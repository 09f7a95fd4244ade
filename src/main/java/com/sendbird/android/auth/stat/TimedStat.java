/*
 * Abstract BaseStat subclass that only passes its stat type to the base class.
 */
package com.sendbird.android.auth.stat;

public abstract class TimedStat extends BaseStat {
    public TimedStat(StatType type) {
        super(type);
    }
}
