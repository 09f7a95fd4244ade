/*
 * Empty intent subtype marking setup-screen actions; it declares no members of its own.
 */
package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface SetupAction extends MviIntent {
}
