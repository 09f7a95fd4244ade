package com.sendbird.android.auth.stat

internal class StatCollectorManager {
    /**
     * Declaration order fixes the ordinals; reordering changes any ordinal-based comparison.
     */
    enum class State {
        PENDING, ENABLED, DISABLED, COLLECT_ONLY
    }
}
