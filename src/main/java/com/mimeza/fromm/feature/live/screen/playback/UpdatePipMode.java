/*
 * Playback reducer that carries the picture-in-picture flag. It gives the base an inner reducer
 * built from the flag and compares instances by the flag only.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

public final class UpdatePipMode extends IndexedStateReducer {
	public final boolean pipMode;

	public UpdatePipMode(final boolean pipMode) {
		// The base receives androidx.media3.exoplayer.u_2 built with 20 and pipMode, and index 9.
		super(new androidx.media3.exoplayer.u_2(20, pipMode), 9);
		this.pipMode = pipMode;
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof UpdatePipMode)) {
			return false;
		}
		final UpdatePipMode that = (UpdatePipMode) other;
		// UpdatePipMode(true) equals any other UpdatePipMode(true).
		return pipMode == that.pipMode;
	}

	@Override
	public final int hashCode() {
		return Boolean.hashCode(pipMode);
	}

	@Override
	public final String toString() {
		return b0.e_2.j("UpdatePipMode(pipMode=", ")", pipMode);
	}
}
