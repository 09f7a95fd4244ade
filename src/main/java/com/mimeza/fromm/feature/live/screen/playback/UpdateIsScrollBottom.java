/*
 * Playback reducer that carries whether auto-scroll to the bottom is allowed. It builds its inner
 * reducer from that flag and keeps the flag for equality, hashing and text.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

public final class UpdateIsScrollBottom extends IndexedStateReducer {
	public final boolean canAutoScrollBottom;

	public UpdateIsScrollBottom(final boolean canAutoScrollBottom) {
		// The base receives androidx.media3.exoplayer.u_2 built with 18 and the flag, plus index
		// 9. UpdatePipMode uses the same class with 20.
		super(new androidx.media3.exoplayer.u_2(18, canAutoScrollBottom), 9);
		this.canAutoScrollBottom = canAutoScrollBottom;
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof UpdateIsScrollBottom)) {
			return false;
		}
		final UpdateIsScrollBottom that = (UpdateIsScrollBottom) other;
		// Equal flags mean equal reducers, whatever inner reducer the base holds.
		return canAutoScrollBottom == that.canAutoScrollBottom;
	}

	@Override
	public final int hashCode() {
		return Boolean.hashCode(canAutoScrollBottom);
	}

	@Override
	public final String toString() {
		return b0.e_2.j("UpdateIsScrollBottom(canAutoScrollBottom=", ")", canAutoScrollBottom);
	}
}
