package com.mimeza.fromm.feature.live.screen.access;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

/**
 * This marker interface extends MviIntent; it names the guides the access screen shows (the state
 * itself is AccessUiState).
 */
public interface AccessState extends MviIntent {
    /** Why the viewer may not enter: banned from the room, or already in a live elsewhere. */
    enum GuideType { Banned, Duplicated }
}
