/*
 * Empty MviIntent subtype with no members, grouping setup-screen events by type.
 */
package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface SetupEvent extends MviIntent {
}
