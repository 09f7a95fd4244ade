package com.mimeza.fromm.feature.live.screen.playback;

/**
 * Stateless singleton effect: the live ended as expected (the viewer was banned). Equality checks
 * only the type, so the constant hash matches it.
 */
public final class ExpectedlyEnded implements PlaybackEffect {

	public static final ExpectedlyEnded instance = new ExpectedlyEnded();

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ExpectedlyEnded)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return 739009842;
	}

	@Override
	public final String toString() {
		return "ExpectedlyEnded";
	}

	private ExpectedlyEnded() {
	}
}
